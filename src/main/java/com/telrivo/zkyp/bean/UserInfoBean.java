package com.telrivo.zkyp.bean;

import java.io.Serializable;

/**
 * Answer of api/getUserInfo; its data is one DataBean.
 */
public class UserInfoBean {
    /**
     * The user and the use of the drive; passed to Activity_Personal as the "data" extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String nickName;
        private String headImg;
        private String phone;
        private String inviteCode;
        /**
         * The folder that backups go to.
         */
        private long fileContentsId;
        /**
         * Used space as text, e.g. "1.20GB".
         */
        private String capacityAvailableStr;
        /**
         * Total space as text.
         */
        private String capacitySumStr;
        /**
         * Free share of the space in percent, as a number text such as "30".
         */
        private String percentage;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getPhone() {
            return phone;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public long getFileContentsId() {
            return fileContentsId;
        }

        public String getCapacityAvailableStr() {
            return capacityAvailableStr;
        }

        public String getCapacitySumStr() {
            return capacitySumStr;
        }

        public String getPercentage() {
            return percentage;
        }
    }
}
