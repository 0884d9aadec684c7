/*
 * An xUtils3 table row for an upload that has ended, successfully or not, kept per user. Fields
 * map to same-named columns, and the database assigns id. The outcome is held in state as free
 * text rather than as a numeric code like the download tables use. userId and icon_imv are
 * write-only here, and id has no accessor.
 */
package com.telrivo.zkyp.utils.db.help.downloadupload;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A finished (or failed) upload, listed per user.
 */
@Table(name = "UploadtoComplete")
public class UploadtoComplete {
    /**
     * autoGen lets the database number the rows, so id stays unset on a row built in code before
     * it is saved.
     */
    @Column(name = "id", autoGen = true, isId = true)
    private Long id;
    @Column(name = "userId")
    private String userId;
    @Column(name = "fileName")
    private String fileName;
    @Column(name = "filePath")
    private String filePath;
    @Column(name = "fileMinType")
    private String fileMinType;
    @Column(name = "icon_imv")
    private String icon_imv;
    /** Size and unit as one text, e.g. "12.50MB". */
    @Column(name = "size")
    private String size;
    /**
     * Since state is text, any code that reads it must match the exact strings the writers store.
     */
    @Column(name = "state")
    private String state;
    /**
     * completetime is stored as text, so ordering by it follows characters rather than time.
     */
    @Column(name = "completetime")
    private String completetime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public String getFileMinType() {
        return fileMinType;
    }

    public void setFileMinType(String fileMinType) {
        this.fileMinType = fileMinType;
    }

    public void setIcon_imv(String icon_imv) {
        this.icon_imv = icon_imv;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCompletetime() {
        return completetime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }
}
