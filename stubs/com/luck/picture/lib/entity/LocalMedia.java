// Stand-in for PictureSelector v2 (com.luck.picture.lib, not served by any registry): one picked
// or previewed picture.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private long id;
    /**
     * A URL, a file path or a content:// URI.
     */
    private String path;
    /**
     * The file path on the device, for pictures picked from the gallery.
     */
    private String realPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }
}
