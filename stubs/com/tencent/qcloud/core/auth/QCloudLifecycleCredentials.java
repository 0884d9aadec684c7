// Stand-in for the Tencent QCloud core SDK (not served by any registry): credentials with a
// lifetime.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {

    String getSecretId();

    String getSecretKey();

    String getToken();

    /**
     * True while the expiry time (seconds since the epoch) lies in the future.
     */
    boolean isValid();
}
