/*
 * Holds the getUserBackupList answer as days, each with its backed-up pictures. Selection lives on
 * two levels: a day's select and selectedNum, and each picture's select. The class links neither
 * level to the other, so whoever toggles a picture must adjust its day's count and flag as well.
 */
package com.telrivo.zkyp.bean;

import java.util.ArrayList;

/**
 * Answer of api/getUserBackupList; its data is a list of DataBean.
 */
public class UserBackupList {
    /**
     * The backed-up pictures of one day.
     */
    public static class DataBean {
        /**
         * The day's label, kept as text and used as is.
         */
        private String time;
        /**
         * getList returns this same ArrayList, not a copy, so edits to the returned list change
         * this day.
         */
        private ArrayList<ListBean> list;
        private boolean select;
        /**
         * Starts at 0 and is never recounted here. After picking 2 of 5 pictures it must be set to
         * 2, and a value equal to list.size() means the whole day is picked.
         */
        private int selectedNum;

        public String getTime() {
            return time;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getSelectedNum() {
            return selectedNum;
        }

        public void setSelectedNum(int selectedNum) {
            this.selectedNum = selectedNum;
        }

        /**
         * A backed-up picture.
         */
        public static class ListBean {
            /**
             * The record's id, a long, kept beside fileId, which is an int.
             */
            private long id;
            private int fileId;
            private String fileName;
            private String filePath;
            private String fileSize;
            private String fileUnit;
            /**
             * Like a favourite's temporaryPath; nothing here says how long it stays usable.
             */
            private String temporaryPath;
            private boolean select;

            public long getId() {
                return id;
            }

            public int getFileId() {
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
