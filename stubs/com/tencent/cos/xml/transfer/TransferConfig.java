// Stand-in for the Tencent COS Android SDK (not served by any registry): transfer settings (the
// app keeps the defaults).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
