/* Stand-in for JsonRequestLogger (cn.dlc.commonlibrary): when enabled, logs each request and its
 * answer to logcat, a JSON answer pretty-printed and cut after maxLines lines. */
package cn.dlc.commonlibrary.okgo.logger;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpParams;

public class JsonRequestLogger {

    private static final String TAG = "OkGo";
    private final boolean mEnabled;
    private final int mMaxLines;

    public JsonRequestLogger(boolean enabled, int maxLines) {
        mEnabled = enabled;
        mMaxLines = maxLines;
    }

    public void logRequest(String method, String url, HttpParams params) {
        if (mEnabled) {
            Log.d(TAG, method + " " + url + " " + params.getParams());
        }
    }

    public void logResponse(String url, int code, String body) {
        if (!mEnabled) {
            return;
        }
        String text;
        try {
            text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(body));
        } catch (RuntimeException notJson) {
            text = body;
        }
        String[] lines = text.split("\n");
        StringBuilder out = new StringBuilder(url).append(" -> ").append(code);
        for (int i = 0; i < lines.length && i < mMaxLines; i++) {
            out.append('\n').append(lines[i]);
        }
        Log.d(TAG, out.toString());
    }
}
