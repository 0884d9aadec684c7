// Stand-in for the Tencent COS Android SDK (not served by any registry).
package com.tencent.cos.xml.model;

public class PresignedUrlRequest extends CosXmlRequest {

    public PresignedUrlRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }

    /**
     * The store serves reads without keys, so a link is the same for every method.
     */
    public void setRequestMethod(String requestMethod) {
    }
}
