// Stand-in for the Tencent COS Android SDK (not served by any registry).
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, COMPLETED, FAILED, CANCELED
}
