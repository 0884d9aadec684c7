package com.telrivo.zkyp.bean;

/**
 * A file type to search by.
 */
public class Search_Bean {
    private String name;
    /**
     * The "type" sent to getUserDocmentList.
     */
    private int type;
    /**
     * Drawable of the type.
     */
    private int imgtype;

    public Search_Bean(String name, int type, int imgtype) {
        this.name = name;
        this.type = type;
        this.imgtype = imgtype;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getImgtype() {
        return imgtype;
    }
}
