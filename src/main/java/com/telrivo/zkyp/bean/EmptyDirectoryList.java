/*
 * Holds the getEmptyDirectoryList answer: a count as text plus the empty folders, each with a
 * select mark that only the app sets.
 */
package com.telrivo.zkyp.bean;

import java.util.List;

/**
 * Answer of api/getEmptyDirectoryList; its data is one DataBean.
 */
public class EmptyDirectoryList {
    /**
     * The empty folders found.
     */
    public static class DataBean {
        /**
         * Text, not a number, and not derived from the list's size here, so any arithmetic needs
         * parsing first.
         */
        private String fileCount;
        /**
         * Nothing here sets it, so it stays null when the answer has no such field.
         */
        private List<DirectyListBean> directyList;

        public String getFileCount() {
            return fileCount;
        }

        public List<DirectyListBean> getDirectyList() {
            return directyList;
        }

        /**
         * An empty folder.
         */
        public static class DirectyListBean {
            private long id;
            private String directoryName;
            private String relativePath;
            /**
             * The only field with a setter: a local selection mark, false until set.
             */
            private boolean select;

            public long getId() {
                return id;
            }

            public String getDirectoryName() {
                return directoryName;
            }

            public String getRelativePath() {
                return relativePath;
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
