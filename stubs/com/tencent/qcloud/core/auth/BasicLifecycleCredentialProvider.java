// Stand-in for the Tencent QCloud core SDK (not served by any registry): keeps the credentials
// that the app's subclass fetches, and fetches again once they have expired.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            try {
                credentials = fetchNewCredentials();
            } catch (RuntimeException e) {
                // e.g. the key response has not arrived yet
                throw new QCloudClientException(e);
            }
        }
        return credentials;
    }
}
