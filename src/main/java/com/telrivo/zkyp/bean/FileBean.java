package com.telrivo.zkyp.bean;

/**
 * A document on the device, to be offered for upload.
 */
public class FileBean {
    private String path;
    private String name;
    /**
     * Last change, "yyyy-MM-dd HH:mm:ss".
     */
    private String time;
    /**
     * Bytes as text, as MediaStore gives them.
     */
    private String size;
    /**
     * Drawable of the file type.
     */
    private int icon;
    /**
     * Picked for upload in FileActivity.
     */
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
