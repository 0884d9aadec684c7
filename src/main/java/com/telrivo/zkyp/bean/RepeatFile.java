/*
 * Holds the getRepeatFile answer in three levels: the totals, a list of groups of equal files, and
 * within each group the single copies. Only a copy carries a select flag with a setter, so the
 * choice of what to remove is kept per copy, not per group.
 */
package com.telrivo.zkyp.bean;

import java.util.List;

/**
 * Answer of api/getRepeatFile; its data is one DataBean.
 */
public class RepeatFile {
    /**
     * Files stored more than once.
     */
    public static class DataBean {
        /**
         * Text, not a number, and read as the server writes it rather than summed from the lists.
         */
        private String fileCount;
        /**
         * The space taken, with its unit.
         */
        private String fileUnit;
        /**
         * Stays null when the answer has no list; an empty list means there is no duplicate group
         * to show.
         */
        private List<FileListBean> fileList;

        public String getFileCount() {
            return fileCount;
        }

        public String getFileUnit() {
            return fileUnit;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        /**
         * One group of equal files.
         */
        public static class FileListBean {
            /**
             * One entry per copy of the same content; the group itself has no id or name.
             */
            private List<ListDetailBean> listDetail;

            public List<ListDetailBean> getListDetail() {
                return listDetail;
            }

            /**
             * One copy.
             */
            public static class ListDetailBean {
                /**
                 * Tells this copy apart from the others in its group.
                 */
                private long id;
                /**
                 * Spelled as the answer spells its key. No annotation renames it, so the field
                 * name must match that key.
                 */
                private String docmentName;
                private String relativePath;
                /**
                 * Size and unit are two texts, as in the totals above.
                 */
                private String fileSize;
                private String fileUnit;
                private int fileState;
                /**
                 * False until set; it is the only state the app changes on a copy.
                 */
                private boolean select;

                public long getId() {
                    return id;
                }

                public String getDocmentName() {
                    return docmentName;
                }

                public String getRelativePath() {
                    return relativePath;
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

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
