/*
 * Keeps the logged-in user's profile in memory as one UserInfo and mirrors it as Gson JSON in
 * default preferences under a single key. The sole instance is created when the class loads and
 * reads the stored JSON at once. Each setter changes one field and then rewrites the whole object.
 * Getters reload from preferences when the field they read is null, and they return empty strings
 * instead of null. Logout clears only the token and saves.
 */
package com.telrivo.zkyp.utils;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.telrivo.zkyp.bean.LoginBean;

public class UserHelper {
    private static final String USER_INFO = "jiuye_user_info";

    private UserInfo mUserInfo;
    private final Gson mGson;

    /**
     * Created eagerly, so preferences are read the first time the class is touched.
     */
    private static UserHelper instance = new UserHelper();

    /**
     * private constructor
     */
    private UserHelper() {
        //初始化gson
        mGson = new GsonBuilder()
                .serializeNulls()
                .create();
        // When nothing usable is stored, a blank UserInfo takes its place, so getters never
        // dereference a null mUserInfo.
        loadUserInfoFromFile();
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
    }

    public static UserHelper get() {
        return instance;
    }

    /**
     * 保存用户信息
     *
     * @param userInfo 用户信息
     */
    public void saveUserInfo(LoginBean userInfo) {
        // Fields are copied only when the login response carries data, but the object is saved
        // either way.
        mUserInfo.updateFrom(userInfo);
        saveUserInfoToFile();
    }

    /**
     * 将用户信息序列化，并保存到文件
     */
    private void saveUserInfoToFile() {
        // serializeNulls makes the stored JSON list null fields as well, not just the set ones.
        String value = mGson.toJson(mUserInfo);
        PrefUtil.getDefault().putString(USER_INFO, value).apply();
    }

    /**
     * 从文件加载用户信息
     */
    private void loadUserInfoFromFile() {
        //从sp中读取json
        String value = PrefUtil.getDefault().getString(USER_INFO, "");
        // Malformed JSON is caught and printed, and a parse that yields null leaves mUserInfo as
        // it was.
        try {
            //从json中反序列化成为
            UserInfo userInfo = mGson.fromJson(value, UserInfo.class);
            if (userInfo != null) {
                mUserInfo = userInfo;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录，清空用户信息
     */
    public void logout() {
        // Only the token is cleared; the name, the phone and the other fields stay stored.
        mUserInfo.reset();
        saveUserInfoToFile();
    }

    /**
     * A reload replaces mUserInfo with a newly parsed object, so a UserInfo obtained earlier from
     * getUserInfo may no longer be the live one.
     */
    private void checkEmptyAndLoad(Object o) {
        if (o == null) {
            loadUserInfoFromFile();
        }
    }

    private void checkEmptyAndLoad(int i) {
        if (i == 0) {
            loadUserInfoFromFile();
        }
    }

    private void checkEmptyAndLoad(float i) {
        if (i == 0) {
            loadUserInfoFromFile();
        }
    }

    public String getAvatar() {
        checkEmptyAndLoad(mUserInfo.avatar);
        return returnNotNull(mUserInfo.avatar);
    }

    public void setAvatar(String avatar) {
        mUserInfo.avatar = avatar;
        saveUserInfoToFile();
    }

    public Integer getAuthStatus() {
        // authStatus is an Integer, so this call resolves to the Object overload. Only null
        // triggers a reload, not 0, and the result can still be null.
        checkEmptyAndLoad(mUserInfo.authStatus);
        return mUserInfo.authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        mUserInfo.authStatus = authStatus;
        saveUserInfoToFile();
    }



    public String getId() {
        checkEmptyAndLoad(mUserInfo.userid);
        return returnNotNull(mUserInfo.userid);
    }

    /**
     * After logout the token is null, so this reloads, finds null stored as well, and returns an
     * empty string.
     */
    public String getToken() {
        checkEmptyAndLoad(mUserInfo.token);
        return returnNotNull(mUserInfo.token);
    }

    public String getReserved5() {
        checkEmptyAndLoad(mUserInfo.reserved5);
        return returnNotNull(mUserInfo.reserved5);
    }


    public String getPhone() {
        checkEmptyAndLoad(mUserInfo.phone);
        return returnNotNull(mUserInfo.phone);
    }

    public void setPhone(String phone) {
        mUserInfo.phone = phone;
        saveUserInfoToFile();
    }



    public String getNickname() {
        checkEmptyAndLoad(mUserInfo.nickname);
        return returnNotNull(mUserInfo.nickname);
    }

    public void saveName(String name) {
        this.mUserInfo.nickname = name;
        saveUserInfoToFile();
    }

    public UserInfo getUserInfo() {
        checkEmptyAndLoad(mUserInfo);
        return mUserInfo;
    }

    private static String returnNotNull(String value) {
        if (value == null) return "";
        return value;
    }

    /**
     * Gson fills these fields from the stored JSON, and updateFrom sets some of them. Most have no
     * accessor here and pass only through serialization.
     */
    public static class UserInfo {
        private String userid;
        private String token;
        private String nickname;
        private String avatar;
        private String phone;

        private Integer authType;
        private String realName;
        private String idCard;
        private Integer authStatus;
        private String frontPhotoUrl;
        private String reversePhotoUrl;
        private String handPhotoUrl;
        private Integer sex;
        private Integer status;
        private String openid;
        private Long createby;
        private String createtime;
        private Integer isCashOut;
        private String updateby;
        private String updatetime;
        private Integer isInvited;
        private String wxopenid;
        private String salt;
        private String reserved1;
        private String reserved2;
        private String reserved3;
        private String reserved5;
        private String inviteCode;
        private String userInviteCode;
        private Integer payChannel;
        private String backId;
        private String backCode;
        private String payAccount;
        private String password;
        private String money;

        private int grandsonCount;
        private int learnLevel;
        private int maxLevel;
        private int sonCount;
        private String maxLevelName;
        private int tlbc;
        private int countSize;

        public String getReserved5() {
            return reserved5;
        }

        public void setReserved5(String reserved5) {
            this.reserved5 = reserved5;
        }


        /**
         * Copies seven fields from the login data; userid is turned into a string with
         * String.valueOf.
         */
        public void updateFrom(LoginBean userInfo) {
            LoginBean.DataBean data = userInfo.data;
            if (data != null) {
                userid = String.valueOf(data.getUserid());

                phone = data.getPhone();
                nickname = data.getNickname();
                avatar = data.getAvatar();
                token = data.getToken();
                authStatus = data.getAuthStatus();
                reserved5 = data.getReserved5();
            }
        }





        public void reset() {
            token = null;
        }
    }




}
