/*
 * Plain holder that pairs one UploadfilesEntity with an UploadtoComplete value. It has no logic,
 * and both fields stay null until their setters are called.
 */
package com.telrivo.zkyp.utils.db.help.downloadupload;

public class Uploadfilestest {

    private UploadfilesEntity uploadfilesEntitytest;
    private UploadtoComplete uploadtoComplete;

    public UploadfilesEntity getUploadfilesEntitytest() {
        return uploadfilesEntitytest;
    }

    public void setUploadfilesEntitytest(UploadfilesEntity uploadfilesEntitytest) {
        this.uploadfilesEntitytest = uploadfilesEntitytest;
    }

    public UploadtoComplete getUploadtoComplete() {
        return uploadtoComplete;
    }

    public void setUploadtoComplete(UploadtoComplete uploadtoComplete) {
        this.uploadtoComplete = uploadtoComplete;
    }
}
