package com.telrivo.zkyp.bean;

/**
 * Answer of api/getRecycleBinList; its data is a list of DataBean.
 */
public class RecycleBinList {
    /**
     * A deleted file or folder.
     */
    public static class DataBean {
        private long fileId;
        private String fileName;
        /**
         * 1 folder, 2 file.
         */
        private int type;
        private int fileState;
        private String delTime;
        /**
         * Time left before it is cleared.
         */
        private String validTime;
        private boolean choose;

        public long getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public int getType() {
            return type;
        }

        public int getFileState() {
            return fileState;
        }

        public String getDelTime() {
            return delTime;
        }

        public String getValidTime() {
            return validTime;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
