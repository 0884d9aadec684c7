package com.telrivo.zkyp.bean;

/**
 * Answer of api/getBatchFilePathByMd5 and getBatchBackupFilePathByMd5; its data is a list
 * of DataBean, one per file sent, in the same order.
 */
public class BatchFilePathByMd5 {
    /**
     * The stored copy of a file: an empty filePath means the bytes must be uploaded.
     */
    public static class DataBean {
        /**
         * The name to store the file under.
         */
        private String fileName;
        /**
         * The COS address of an existing copy, or empty.
         */
        private String filePath;
        /**
         * 2 when the server could not take the file.
         */
        private int fileType;

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFileType() {
            return fileType;
        }
    }
}
