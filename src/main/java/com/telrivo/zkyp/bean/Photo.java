package com.telrivo.zkyp.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A picture or video on the device, read from MediaStore.
 */
public class Photo {
    private String fileName;
    private String filePath;
    private String thumbPath;
    /**
     * Bytes as text, as MediaStore gives them.
     */
    private String size;
    /**
     * DATE_ADDED, in seconds.
     */
    private long time;
    /**
     * Running index over all photos of one query.
     */
    private int sign;
    /**
     * Play time of a video in milliseconds.
     */
    private long duration;
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The day the picture was added, e.g. "2021年06月01日", which titles its group.
     */
    public String getDate() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time * 1000L));
    }
}
