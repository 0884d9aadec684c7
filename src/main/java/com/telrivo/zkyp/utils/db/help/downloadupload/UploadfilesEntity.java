/*
 * Maps one row of the Uploadfiles table to a serializable bean. Each field is bound by the Column
 * annotation to a column of the same name and exposed through plain getters and setters. No method
 * holds any logic, so each value is whatever the last setter or database load put there.
 */
package com.telrivo.zkyp.utils.db.help.downloadupload;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.Serializable;

@Table(name = "Uploadfiles")
public class UploadfilesEntity implements Serializable {
    /**
     * id is a boxed Long generated by the database (autoGen), so it can be null on an object that
     * has not been saved yet. isId makes it the table key.
     */
    @Column(name = "id", autoGen = true, isId = true)
    private Long id;
    @Column(name = "userId")
    private String userId;
    @Column(name = "superId")
    private String superId;
    @Column(name = "fileName")
    private String fileName;
    @Column(name = "filePath")
    private String filePath;
    @Column(name = "uploadId")
    private String uploadId;
    /**
     * This field holds an upload task object rather than plain data. Under a column scan like
     * TableUtils.findColumnMap, a Column field whose type ColumnConverterFactory does not support
     * is left out of the column map.
     */
    @Column(name = "cosxmlUploadTask")
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * complete, sign and target are primitive longs, so a new object starts them at 0 rather than
     * null. size, by contrast, is stored as a String.
     */
    @Column(name = "complete")
    private long complete;
    @Column(name = "sign")
    private long sign;
    @Column(name = "size")
    private String size;
    @Column(name = "target")
    private long target;
    @Column(name = "icon_imv")
    private String icon_imv;
    @Column(name = "fileUnit")
    private String fileUnit;
    @Column(name = "fileMinType")
    private String fileMinType;
    @Column(name = "fileMd5")
    private String fileMd5;


    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileMinType() {
        return fileMinType;
    }

    public void setFileMinType(String fileMinType) {
        this.fileMinType = fileMinType;
    }

    public COSXMLUploadTask getCosxmlUploadTask() {
        return cosxmlUploadTask;
    }

    public String getIcon_imv() {
        return icon_imv;
    }

    public void setIcon_imv(String icon_imv) {
        this.icon_imv = icon_imv;
    }

    public String getFileUnit() {
        return fileUnit;
    }

    public void setFileUnit(String fileUnit) {
        this.fileUnit = fileUnit;
    }

    public void setCosxmlUploadTask(COSXMLUploadTask cosxmlUploadTask) {
        this.cosxmlUploadTask = cosxmlUploadTask;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }


    public String getSuperId() {
        return superId;
    }

    public void setSuperId(String superId) {
        this.superId = superId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getSign() {
        return sign;
    }

    public void setSign(long sign) {
        this.sign = sign;
    }
}
