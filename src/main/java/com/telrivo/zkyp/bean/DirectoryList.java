/*
 * Models a directory listing response: a status code, a message and a list of entries. Each entry
 * describes a file or folder with size texts, child counts and ids, plus per-entry state such as
 * selection, local paths and a favorite flag. Every member is a plain getter or setter, with no
 * validation or derived values.
 */
package com.telrivo.zkyp.bean;

import java.util.List;

public class DirectoryList {

    /**
     * code : 200
     * msg : OK
     * data : [{"fileSize":"0B","nodeDirectoryCount":0,"nodeDocCount":0,"id":1041,"fileSizeCount":"85.00MB","fileName":"monero-x64-v0.17.2.1.zip","fileMinType":"file"}]
     */

    private int code;
    private String msg;
    /**
     * data stays null until set, so code that iterates getData() has to check for null first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The fields not in the sample response above (updateTime, fileUnit, fileUnitSort, select,
     * filePath, fileState, temporaryPath, isFavorites and subscriptid) keep their Java defaults of
     * null, false or 0 until something sets them.
     */
    public static class DataBean {
        /**
         * fileSize : 0B
         * nodeDirectoryCount : 0
         * nodeDocCount : 0
         * id : 1041
         * fileSizeCount : 85.00MB
         * fileName : monero-x64-v0.17.2.1.zip
         * fileMinType : file
         */

        private String fileSize;
        /**
         * nodeDirectoryCount and nodeDocCount are plain int counts, and the sample shows 0 for
         * both on an entry of type file.
         */
        private int nodeDirectoryCount;
        private int nodeDocCount;
        /**
         * id is an int, separate from the long subscriptid below, and only the long can hold
         * values beyond the int range.
         */
        private int id;
        /**
         * fileSizeCount and fileSize are text with a unit suffix, as in "85.00MB" and "0B", so
         * comparing them as strings does not order entries by size.
         */
        private String fileSizeCount;
        private String fileName;
        /**
         * fileMinType is a string tag whose sample value is "file", and nothing here limits it to
         * a fixed set.
         */
        private String fileMinType;
        private String updateTime;

        public String getFileUnit() {
            return fileUnit;
        }

        public void setFileUnit(String fileUnit) {
            this.fileUnit = fileUnit;
        }

        public String getFileUnitSort() {
            return fileUnitSort;
        }

        public void setFileUnitSort(String fileUnitSort) {
            this.fileUnitSort = fileUnitSort;
        }

        private String fileUnit;
        private String fileUnitSort;
        /**
         * select is false for each new entry and changes only through setSelect.
         */
        private boolean select;
        private String filePath;

        public int getFileState() {
            return fileState;
        }

        public void setFileState(int fileState) {
            this.fileState = fileState;
        }

        private int fileState;

        public String getTemporaryPath() {
            return temporaryPath;
        }

        public void setTemporaryPath(String temporaryPath) {
            this.temporaryPath = temporaryPath;
        }

        private String temporaryPath;//临时下载地址
        /**
         * isFavorites is an int rather than a boolean, so it starts at 0 and can hold any value.
         */
        private int isFavorites;//是否收藏

        public int getIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(int isFavorites) {
            this.isFavorites = isFavorites;
        }

        public long getSubscriptid() {
            return subscriptid;
        }

        public void setSubscriptid(long subscriptid) {
            this.subscriptid = subscriptid;
        }

        private long subscriptid;//节点的实际id

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public boolean isSelect() {

            return select;

        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getFileMinType() {
            return fileMinType;
        }

        public void setFileMinType(String fileMinType) {
            this.fileMinType = fileMinType;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileSizeCount() {
            return fileSizeCount;
        }

        public void setFileSizeCount(String fileSizeCount) {
            this.fileSizeCount = fileSizeCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNodeDirectoryCount() {
            return nodeDirectoryCount;
        }

        public void setNodeDirectoryCount(int nodeDirectoryCount) {
            this.nodeDirectoryCount = nodeDirectoryCount;
        }

        public int getNodeDocCount() {
            return nodeDocCount;
        }

        public void setNodeDocCount(int nodeDocCount) {
            this.nodeDocCount = nodeDocCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
