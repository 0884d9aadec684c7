package com.telrivo.zkyp.bean;

/**
 * Answer of api/clearFile; its data is one DataBean.
 */
public class ClearFile {
    /**
     * What remains to clean.
     */
    public static class DataBean {
        private String fileCount;
        /**
         * The space taken, with its unit.
         */
        private String fileUnit;

        public String getFileCount() {
            return fileCount;
        }

        public String getFileUnit() {
            return fileUnit;
        }
    }
}
