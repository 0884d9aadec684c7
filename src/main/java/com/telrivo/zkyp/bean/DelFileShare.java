package com.telrivo.zkyp.bean;

/**
 * Answer of api/delFileShare; its data is a list of DataBean.
 */
public class DelFileShare {
    /**
     * A share after the change.
     */
    public static class DataBean {
        /**
         * Days the link stays valid, 0 for ever.
         */
        private int termValidity;

        public int getTermValidity() {
            return termValidity;
        }
    }
}
