package com.telrivo.zkyp.bean;

/**
 * A piece of music on the device. MusicUtils reads and rewrites song, singer and size
 * directly.
 */
public class Song {
    /**
     * The display name, or the part after "singer-".
     */
    public String song;
    public String singer;
    public String path;
    /**
     * Milliseconds.
     */
    public int duration;
    /**
     * Bytes.
     */
    public long size;
    public boolean select;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
