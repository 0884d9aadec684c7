package com.telrivo.zkyp.utils.cos;

import com.telrivo.zkyp.utils.db.help.downloadupload.UploadfilesEntity;

/**
 * Reports upload progress as progress and max, and success with an access URL.
 */
public interface COSCallback {
    void onProgress(long progress, long max);

    void onSuccess(UploadfilesEntity photo, String accessUrl);
}
