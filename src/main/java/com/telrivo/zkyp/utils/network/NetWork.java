package com.telrivo.zkyp.utils.network;

/**
 * Addresses and the version the app sends with its requests.
 */
public class NetWork {

    /** Sent as "ver" with the requests; the manifest's versionName. */
    public static final String VersionNumber = "1.0";

    /**
     * The web host of notices, update notes and pages, without a trailing slash. The system
     * property zkyp.server, when set, points it at another server (the stand-in).
     */
    public static final String BaseUrl = System.getProperty("zkyp.server", "https://www.disk.example");

    /** The host of the agreement, preview and download pages, without a trailing slash. */
    public static final String BASE_WEB_URL = System.getProperty("zkyp.server", "https://www.disk.example");

    /** Asks for the SMS code of a code login; relative to the api host. */
    public static final String GET_CODE = "api/getVerifyCodeByTel";
}
