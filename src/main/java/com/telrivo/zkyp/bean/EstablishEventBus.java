/*
 * Event payload that pairs a Msg with an optional list of upload entities.
 */
package com.telrivo.zkyp.bean;

import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;

import java.util.ArrayList;

public class EstablishEventBus {

    public ArrayList<UploadfilesEntity> getUploadfilesEntities() {
        return uploadfilesEntities;
    }

    public void setUploadfilesEntities(ArrayList<UploadfilesEntity> uploadfilesEntities) {
        this.uploadfilesEntities = uploadfilesEntities;
    }

    private ArrayList<UploadfilesEntity> uploadfilesEntities;
    /**
     * Stores the list reference as given, so later changes to that list are visible through the
     * event.
     */
    public EstablishEventBus(Msg msg, ArrayList<UploadfilesEntity> uploadfilesEntities) {
        this.msg = msg;
        this.uploadfilesEntities = uploadfilesEntities;
    }

    /**
     * Leaves uploadfilesEntities null, so consumers of the message-only form get null from
     * getUploadfilesEntities().
     */
    public EstablishEventBus(Msg msg) {
        this.msg = msg;
    }

    private Msg msg;

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }
}
