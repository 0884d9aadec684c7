// Stand-in for the embedded IPFS node (gomobile-ipfs, ipfs.gomobile.android): one command to the
// node. Options are accepted; with no peers they change no answer.
package ipfs.gomobile.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class RequestBuilder {
    private final IPFS ipfs;
    private final String command;

    RequestBuilder(IPFS ipfs, String command) {
        this.ipfs = ipfs;
        this.command = command;
    }

    public RequestBuilder withOption(String option, boolean value) {
        return this;
    }

    public byte[] send() throws IOException, JSONException {
        return ipfs.answer(command);
    }

    /**
     * The answer read as one JSON object per line.
     */
    public ArrayList<JSONObject> sendToJSONList() throws IOException, JSONException {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (String line : new String(send(), StandardCharsets.UTF_8).split("\n")) {
            if (!line.trim().isEmpty()) {
                list.add(new JSONObject(line));
            }
        }
        return list;
    }
}
