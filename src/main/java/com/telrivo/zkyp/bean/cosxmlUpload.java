/*
 * Keeps a file's MD5 string together with the COS XML SDK upload task for that file, so both can
 * be stored and passed as one object.
 */
package com.telrivo.zkyp.bean;

import com.tencent.cos.xml.transfer.COSXMLUploadTask;

public class cosxmlUpload {
    String filemd5;
    /**
     * Held by reference, so calls on the returned task act on the SDK upload itself.
     */
    COSXMLUploadTask cosxmlUploadTask;

    public String getFilemd5() {
        return filemd5;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public COSXMLUploadTask getCosxmlUploadTask() {
        return cosxmlUploadTask;
    }

    public void setCosxmlUploadTask(COSXMLUploadTask cosxmlUploadTask) {
        this.cosxmlUploadTask = cosxmlUploadTask;
    }
}
