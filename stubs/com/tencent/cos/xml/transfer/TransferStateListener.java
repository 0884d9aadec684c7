// Stand-in for the Tencent COS Android SDK (not served by any registry).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
