package com.telrivo.zkyp.bean;

/**
 * Answer of api/getLatelyList; its data is a list of DataBean.
 */
public class LatelyList {
    /**
     * A recently used file.
     */
    public static class DataBean {
        private long id;
        private String fileName;
        private String filePath;
        /**
         * The "type" sent to getFileById.
         */
        private int fileStatus;
        private String fileMinType;
        private int fileState;
        /**
         * The kind of use, a key of TypeMapUtlis.timeweek.
         */
        private int state;
        private String temporaryPath;
        private String updateTime;
        /**
         * The file's own id.
         */
        private long subscriptid;

        public long getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFileStatus() {
            return fileStatus;
        }

        public String getFileMinType() {
            return fileMinType;
        }

        public int getFileState() {
            return fileState;
        }

        public int getState() {
            return state;
        }

        public String getTemporaryPath() {
            return temporaryPath;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getSubscriptid() {
            return subscriptid;
        }

        public void setSubscriptid(long subscriptid) {
            this.subscriptid = subscriptid;
        }
    }
}
