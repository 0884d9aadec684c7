/*
 * Read-only from app code: the class has getters and no setters, so the JSON reader fills its
 * fields and they come back unchanged.
 */
package com.telrivo.zkyp.bean;

/**
 * Answer of api/getDirectoryById; its data is one DataBean.
 */
public class DirectoryById {
    /**
     * Details of a folder or file.
     */
    public static class DataBean {
        private String fileName;
        /**
         * A text value that the class neither parses nor formats.
         */
        private String fileSizeCount;
        private String relativePath;
        /**
         * Both times are kept as text and handed out unchanged.
         */
        private String createTime;
        private String updateTime;

        public String getFileName() {
            return fileName;
        }

        public String getFileSizeCount() {
            return fileSizeCount;
        }

        public String getRelativePath() {
            return relativePath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
