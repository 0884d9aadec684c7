/*
 * Sends the app's account and version requests through one shared OkGoWrapper and passes each raw
 * String response to the caller's MyStringCallback. The POST calls go to API plus a path and send
 * ver from NetWork.VersionNumber. The notice and version-message reads are GETs against
 * NetWork.BaseUrl instead. getTxCosUserKey also reads the current token from UserHelper each time
 * it is called.
 */
package com.telrivo.zkyp.utils.http;

import android.text.TextUtils;

import cn.dlc.commonlibrary.okgo.OkGoWrapper;
import cn.dlc.commonlibrary.okgo.callback.MyStringCallback;

import com.lzy.okgo.model.HttpParams;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

public class LoginHttp {

    /** The system property zkyp.server, when set, points these calls at another server. */
    private static final String API = System.getProperty("zkyp.server", "https://api.disk.example") + "/";

    private final OkGoWrapper mOkGoWrapper;

    /**
     * Holder idiom: the single LoginHttp is created when get() first touches InstanceHolder, not
     * when LoginHttp itself loads.
     */
    private static class InstanceHolder {
        private static final LoginHttp sInstance = new LoginHttp();
    }

    private LoginHttp() {
        mOkGoWrapper = OkGoWrapper.instance();
    }

    public static LoginHttp get() {
        return LoginHttp.InstanceHolder.sInstance;
    }

    /**
     * 登录
     */
    public void login(String mobile, String code, String password, MyStringCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", mobile);
        httpParams.put("ver", NetWork.VersionNumber);
        // password and verifyCode are sent only when non-empty, so the same call serves both
        // password login and code login. With both empty, only phone and ver are sent.
        if (!TextUtils.isEmpty(password)) {
            httpParams.put("password", password);
        }
        if (!TextUtils.isEmpty(code)) {
            httpParams.put("verifyCode", code);
        }

        mOkGoWrapper.post(API + "api/login", null, httpParams, String.class, callback);
    }

    /**
     * 注册登陆
     */
    public void registrationLogin(String mobile, String code, MyStringCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", mobile);
        httpParams.put("ver", NetWork.VersionNumber);
        // Unlike login, the code is put here even when it is empty or null.
        httpParams.put("verifyCode", code);
        mOkGoWrapper.post(API + "api/registrationLogin", null, httpParams, String.class, callback);
    }
    public void getTxCosUserKey(MyStringCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", UserHelper.get().getToken());
        httpParams.put("ver", NetWork.VersionNumber);
        mOkGoWrapper.post(API + "api/getTxCosUserKey", null, httpParams, String.class, callback);
    }


    /**
     * 检测更新版本
     */
    public void getCheckVersion(MyStringCallback callback) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("ver", NetWork.VersionNumber);
        mOkGoWrapper.post(API + "api/checkappversion", null, httpParams, String.class, callback);
    }


    /**
     * 获取公告信息
     */
    public void getZzbnotice(MyStringCallback callback) {
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.get(NetWork.BaseUrl.concat("/notice/zzbnotice.txt"), null, httpParams, String.class, callback);
    }


    public void getCheckVersionMsg(MyStringCallback callback) {
        HttpParams httpParams = new HttpParams();
        mOkGoWrapper.get(NetWork.BaseUrl.concat("/down/vermsg.txt"), null, httpParams, String.class, callback);
    }

    /**
     * The endpoint path comes from NetWork.GET_CODE rather than from a literal.
     */
    public void getCode(String mobile, MyStringCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", mobile);
        httpParams.put("ver", NetWork.VersionNumber);
        mOkGoWrapper.post(API + NetWork.GET_CODE, null, httpParams, String.class, callback);
    }
}
