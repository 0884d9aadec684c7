/*
 * Holds the device pictures of one day under a title and keeps the group's selection state.
 * select, allSelect and selectedNum are set from outside, and the class does not keep them in step
 * with the photos' own select flags.
 */
package com.telrivo.zkyp.bean;

import java.util.ArrayList;

/**
 * The device pictures of one day.
 */
public class PhotoGroup {
    private String title;
    private ArrayList<Photo> photoArrayList;
    private boolean select;
    /**
     * Write-only here: it has a setter but no getter.
     */
    private boolean allSelect;
    /**
     * Starts at 0. Nothing here recounts it from photoArrayList, so whoever toggles a photo must
     * update it.
     */
    private int selectedNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Photo> getPhotoArrayList() {
        return photoArrayList;
    }

    public void setPhotoArrayList(ArrayList<Photo> photoArrayList) {
        this.photoArrayList = photoArrayList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }
}
