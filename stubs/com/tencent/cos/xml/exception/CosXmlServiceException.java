// Stand-in for the Tencent COS Android SDK (not served by any registry): an error answer of the
// object store, e.g. 403 AccessDenied or 404 NoSuchKey.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(int statusCode, String errorCode) {
        super(statusCode + " " + errorCode);
    }
}
