/*
 * An xUtils3 table row for a finished download, kept per user. The annotations map each field to a
 * column of the same name and let the database number the rows. userId and filePath are write-only
 * here; the other stored fields have getters and setters, except id, which has neither.
 */
package com.telrivo.zkyp.utils.db.help.downloadupload;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A finished download, listed per user.
 */
@Table(name = "DownloadComplete")
public class DownloadComplete {
    /**
     * autoGen lets the database assign the id on insert, so a row built in code leaves it unset.
     */
    @Column(name = "id", autoGen = true, isId = true)
    private Long id;
    @Column(name = "userId")
    private String userId;
    @Column(name = "fileName")
    private String fileName;
    @Column(name = "filePath")
    private String filePath;
    @Column(name = "fileState")
    private int fileState;
    /** Size and unit as one text, e.g. "12.50MB". */
    @Column(name = "size")
    private String size;
    /**
     * completetime is plain text in whatever form the writer chose, so sorting by it is text
     * order, not time order.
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

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCompletetime() {
        return completetime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }
}
