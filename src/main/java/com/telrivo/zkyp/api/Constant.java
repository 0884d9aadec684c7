package com.telrivo.zkyp.api;

import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;

/**
 * Shared constants for the API layer.
 */
public class Constant {

    /**
     * The system property zkyp.server, when set, points the app at another server (the stand-in).
     * Retrofit requires the base URL to end with "/", and the relative paths in RetrofitService
     * are resolved against it.
     */
    public static final String BASE_URL = System.getProperty("zkyp.server", "https://backend.service.example") + "/";

    //网络请求异常返回码
    public final static Integer UN_TOKEN = -1; //未登陆过期

    /**
     * This is read once, when the class loads, so DemoApplication's context must exist before
     * Constant is first touched.
     */
    public static final String name = DemoApplication.getContext().getResources().getString(R.string.app_name);

    public static final String BAIDU_PUSHINFO = "baidu_pushinfo";
    public static final String LOGIN_CODE = "login_code";
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_URL_NUMBER = "video_url_number";
    public static final String COMMENT_INFO = "comment_info";
    public static final String OTHER_USERID = "other_userid";

}
