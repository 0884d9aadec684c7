/*
 * Holds a set of temporary storage credentials and the window in which they hold. All fields are
 * read-only from app code.
 */
package com.telrivo.zkyp.bean;

/**
 * Temporary COS keys: valid from startTime to expiredTime (seconds since the epoch).
 */
public class Msg {

    private CredentialsBean credentials;
    /**
     * Both values are seconds, so compare them with System.currentTimeMillis() / 1000, not with
     * milliseconds: for example, 1600000000 seconds is 1600000000000 ms.
     */
    private int startTime;
    private int expiredTime;

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    /**
     * The id, the key and the session token form one set and are used together.
     */
    public static class CredentialsBean {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
