package com.telrivo.zkyp.bean;

/**
 * Answer of api/getLocalPathList; its data is a list of DataBean.
 */
public class LocalPathList {
    /**
     * A device path that is already backed up.
     */
    public static class DataBean {
        private String localPath;

        public String getLocalPath() {
            return localPath;
        }
    }
}
