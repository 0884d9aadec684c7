/*
 * Holds one backed-up file from the server's backup list. The server fields have getters only. The
 * favourite flag and a local selection flag also have setters, so a list screen can change an
 * entry it already holds.
 */
package com.telrivo.zkyp.bean;

/**
 * Answer of api/getUserBackupList2; its data is a list of DataBean.
 */
public class UserBackupList2 {
    /**
     * A backed-up file.
     */
    public static class DataBean {
        private long id;
        private long fileId;
        private String fileName;
        private String filePath;
        /**
         * The size arrives as text with no unit, so it must be shown together with fileUnit.
         */
        private String fileSize;
        private String fileUnit;
        private String temporaryPath;
        private String createTime;
        /**
         * 2 when it is a favourite.
         */
        private int isFavorites;
        /**
         * Defaults to false, so an entry starts unselected until setSelect(true) is called.
         */
        private boolean select;

        public long getId() {
            return id;
        }

        public long getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getFileUnit() {
            return fileUnit;
        }

        public String getTemporaryPath() {
            return temporaryPath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsFavorites() {
            return isFavorites;
        }

        /**
         * Besides setSelect, this is the only way to change an entry after it has been read.
         */
        public void setIsFavorites(int isFavorites) {
            this.isFavorites = isFavorites;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
