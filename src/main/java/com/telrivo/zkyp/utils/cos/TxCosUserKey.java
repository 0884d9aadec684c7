/*
 * Fetches the COS user key through LoginHttp and passes it to a callback. The response's msg field
 * holds a second JSON text, which is parsed into Msg and handed to renew. On failure the message
 * is logged and shown as a toast, and the callback is not called.
 */
package com.telrivo.zkyp.utils.cos;

import android.content.Context;

import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;

import com.google.gson.Gson;
import com.telrivo.zkyp.bean.Msg;
import com.telrivo.zkyp.bean.getTxCosUserKey;
import com.telrivo.zkyp.utils.LogUili;
import com.telrivo.zkyp.utils.MyToast;
import com.telrivo.zkyp.utils.http.LoginHttp;

public class TxCosUserKey {
    private static Gson gson = new Gson();

    public static void getTxCosUserKey(Context context, TxcosuserKeyCallback _ticketChartCallback) {
        LoginHttp.get().getTxCosUserKey(new MyStringCallback() {

            public void onSuccess(String response) {
                getTxCosUserKey getTxCosUserKey = new Gson().fromJson(response,getTxCosUserKey.class);
                String msg = getTxCosUserKey.getMsg();
                Msg ticketLogin = gson.fromJson(msg, Msg.class);
                _ticketChartCallback.renew(ticketLogin);
            }

            public void onFailure(String message, Throwable e) {
                //显示通讯失败
                LogUili.getInstance().e(message);
                MyToast.showToast(message);
            }
        });
    }
}
