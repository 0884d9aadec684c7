package com.telrivo.zkyp.bean;

import java.io.Serializable;

/**
 * Answer of api/getFileShare; its data is a list of DataBean.
 */
public class FileShare implements Serializable {
    /**
     * A share of the user; passed to Activity_ShareDetails as the "data" extra.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String fileName;
        /**
         * 1 file, 2 folder.
         */
        private int fileType;
        private int fileState;
        /**
         * The link to hand on.
         */
        private String callLink;
        /**
         * The extraction code.
         */
        private String sharePwd;
        private String createTime;
        /**
         * 1 cancelled, 2 valid.
         */
        private int validType;
        /**
         * Shown as is, e.g. "7天" or "永久".
         */
        private String validTime;
        private int accessedNum;
        private int saveNum;
        private int downNum;
        private boolean choose;

        public long getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public int getFileType() {
            return fileType;
        }

        public int getFileState() {
            return fileState;
        }

        public String getCallLink() {
            return callLink;
        }

        public String getSharePwd() {
            return sharePwd;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getValidType() {
            return validType;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public int getAccessedNum() {
            return accessedNum;
        }

        public int getSaveNum() {
            return saveNum;
        }

        public int getDownNum() {
            return downNum;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
