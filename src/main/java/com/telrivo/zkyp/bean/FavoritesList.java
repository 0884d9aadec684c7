/*
 * Describes one favourite as the getFavoritesList answer gives it. fileFlag tells a folder, a
 * document and a backup apart, and choose, false by default, marks the entry in a multi-select.
 * The name and choose are the only fields with setters, so a rename and a selection can be shown
 * locally.
 */
package com.telrivo.zkyp.bean;

/**
 * Answer of api/getFavoritesList; its data is a list of DataBean.
 */
public class FavoritesList {
    /**
     * A favourite.
     */
    public static class DataBean {
        /**
         * The favourite entry's own id, a long, kept apart from fileId, which is an int.
         */
        private long favoritesId;
        private int fileId;
        /**
         * 1 folder, 2 document, 3 backup file.
         */
        private int fileFlag;
        private String fileName;
        private String filePath;
        /**
         * Size and unit are separate texts, and the class does not combine or parse them.
         */
        private String fileSize;
        private String fileUnit;
        private int fileState;
        /**
         * A temporary address to show or fetch the file.
         */
        private String temporaryPath;
        /**
         * Text, passed on as received.
         */
        private String updateTime;
        /**
         * Not set by the answer's reader here, so it is false until the list marks it.
         */
        private boolean choose;

        public long getFavoritesId() {
            return favoritesId;
        }

        public int getFileId() {
            return fileId;
        }

        public int getFileFlag() {
            return fileFlag;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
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

        public int getFileState() {
            return fileState;
        }

        public String getTemporaryPath() {
            return temporaryPath;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
