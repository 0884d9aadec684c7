/*
 * A database row and an in-memory record for one queued download. xUtils3 maps the annotated
 * fields to same-named columns, while the same object also holds its running COSXMLDownloadTask
 * beside them. The stored state is sign, with its codes from 1 to 5, plus the byte counters
 * complete and target. size and fileUnit are kept as separate texts, unlike the single size text
 * of DownloadComplete.
 */
package com.telrivo.zkyp.utils.db.help.downloadupload;

import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A file queued for download from COS, kept per user until it completes. sign: 1 waiting,
 * 2 paused, 3 downloading, 4 done, 5 failed; complete/target are the bytes done and total.
 */
@Table(name = "DownloadfilesEntity")
public class DownloadfilesEntity implements Serializable {
    /**
     * The database assigns id on insert. getId is the only accessor for it, which gives callers
     * the key of the stored row.
     */
    @Column(name = "id", autoGen = true, isId = true)
    private Long id;
    @Column(name = "userId")
    private String userId;
    @Column(name = "fileId")
    private String fileId;
    @Column(name = "fileName")
    private String fileName;
    /** The COS key, the part of the address after ".com/". */
    @Column(name = "filePath")
    private String filePath;
    @Column(name = "filetype")
    private String filetype;
    @Column(name = "fileState")
    private int fileState;
    @Column(name = "size")
    private String size;
    @Column(name = "fileUnit")
    private String fileUnit;
    /**
     * sign is stored as a long, but only the codes 1 to 5 carry meaning, and setSign accepts any
     * value.
     */
    @Column(name = "sign")
    private long sign;
    /**
     * complete and target are raw byte counts, so a share of progress is complete divided by
     * target, and the caller must handle target being zero.
     */
    @Column(name = "complete")
    private long complete;
    @Column(name = "target")
    private long target;
    /** The running task; not a storable type, so xUtils leaves it out of the table. */
    @Column(name = "cosxmlDownloadTask")
    private COSXMLDownloadTask cosxmlDownloadTask;

    public Long getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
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

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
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

    public String getFileUnit() {
        return fileUnit;
    }

    public void setFileUnit(String fileUnit) {
        this.fileUnit = fileUnit;
    }

    public long getSign() {
        return sign;
    }

    /**
     * No check is made here, so moving between sign codes is up to the callers.
     */
    public void setSign(long sign) {
        this.sign = sign;
    }

    public long getComplete() {
        return complete;
    }

    public void setComplete(long complete) {
        this.complete = complete;
    }

    public long getTarget() {
        return target;
    }

    public void setTarget(long target) {
        this.target = target;
    }

    /**
     * The task is not stored, so it is null on any entity read back from the table until a new
     * task is set.
     */
    public COSXMLDownloadTask getCosxmlDownloadTask() {
        return cosxmlDownloadTask;
    }

    public void setCosxmlDownloadTask(COSXMLDownloadTask cosxmlDownloadTask) {
        this.cosxmlDownloadTask = cosxmlDownloadTask;
    }
}
