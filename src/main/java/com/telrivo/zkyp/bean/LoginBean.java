package com.telrivo.zkyp.bean;

/**
 * Answer of the login calls: code 0 with the user in data, or a message in msg.
 */
public class LoginBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        private long userid;
        private String phone;
        private String nickname;
        private String avatar;
        private String token;
        /**
         * Null when the server leaves it out.
         */
        private Integer authStatus;
        private String reserved5;

        public long getUserid() {
            return userid;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public Integer getAuthStatus() {
            return authStatus;
        }

        public String getReserved5() {
            return reserved5;
        }
    }
}
