package com.telrivo.zkyp.bean;

/**
 * Answer of api/getFileList; its data is a list of DataBean.
 */
public class FileList {
    /**
     * A file of the file system.
     */
    public static class DataBean {
        private long id;
        private String fileName;
        private String filePath;
        private String fileSize;
        private String fileUnit;
        private int fileState;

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

        public int getFileState() {
            return fileState;
        }
    }
}
