package com.telrivo.zkyp.utils;

/**
 * Intent extra keys shared by the screens.
 */
public class Comm {
    /** The page path, or the whole address when allurl is "true". */
    public static final String urlparms = "urlparms";
    /** "true" when urlparms holds a whole address. */
    public static final String allurl = "allurl";
    /** Title shown above a web page. */
    public static final String webtitle = "webtitle";
}
