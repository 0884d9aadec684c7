/*
 * Holds one stored document from the server's document list. Every server field has a getter.
 * isFavorites and subscriptid also have setters, as does the local select flag, so a screen can
 * update an entry in place instead of reading the list again. fileMinType is kept as the raw type
 * name and is mapped through TypeMapUtlis.fileimagmap by its users.
 */
package com.telrivo.zkyp.bean;

/**
 * Answer of api/getUserDocmentList; its data is a list of DataBean.
 */
public class UserDocmentList {
    /**
     * A stored document.
     */
    public static class DataBean {
        private long id;
        private String fileName;
        private String filePath;
        /**
         * Text size without its unit; it is only meaningful when shown with fileUnit.
         */
        private String fileSize;
        private String fileUnit;
        /**
         * The type name, a key of TypeMapUtlis.fileimagmap.
         */
        private String fileMinType;
        private int fileState;
        /**
         * 2 when it is a favourite.
         */
        private int isFavorites;
        private String temporaryPath;
        /**
         * Kept as the text the server sent; nothing here parses it as a time.
         */
        private String updateTime;
        /**
         * The file's own id.
         */
        private long subscriptid;
        /**
         * Local selection state, false until setSelect(true) is called.
         */
        private boolean select;

        public long getId() {
            return id;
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

        public String getFileMinType() {
            return fileMinType;
        }

        public int getFileState() {
            return fileState;
        }

        public int getIsFavorites() {
            return isFavorites;
        }

        /**
         * Lets a favourite change be applied to the held entry, so the row can be redrawn without
         * a new request.
         */
        public void setIsFavorites(int isFavorites) {
            this.isFavorites = isFavorites;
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

        /**
         * Lets a screen store a new id on an entry it already holds. getSubscriptid then returns
         * that value.
         */
        public void setSubscriptid(long subscriptid) {
            this.subscriptid = subscriptid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
