// Stand-in for the Tencent COS Android SDK (not served by any registry): a transfer that failed
// on this side (file, network, credentials).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
