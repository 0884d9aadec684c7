// Stand-in for the Tencent COS Android SDK (not served by any registry): builds object addresses
// and signs requests with the provider's temporary keys. With the system property zkyp.server
// (e.g. http://127.0.0.1:40123) the objects live at
// {zkyp.server}/{bucket}.cos.{region}.myqcloud.com/{key}, otherwise at
// https://{bucket}.cos.{region}.myqcloud.com/{key}.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.PresignedUrlRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CosXmlService {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /**
     * The object's address. Each key segment is percent-encoded (UTF-8, space as %20, '+' as %2B),
     * so URLDecoder on the part after ".com/" gives the key back.
     */
    public HttpUrl objectUrl(String bucket, String key) {
        String host = bucket + ".cos." + config.region + ".myqcloud.com";
        String server = System.getProperty("zkyp.server");
        HttpUrl.Builder url = server != null
                ? HttpUrl.get(server).newBuilder().addPathSegment(host)
                : new HttpUrl.Builder().scheme(config.https ? "https" : "http").host(host);
        try {
            for (String segment : key.split("/", -1)) {
                url.addEncodedPathSegment(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.build();
    }

    /**
     * A request to the object store carrying the auth headers.
     */
    public Request.Builder signedRequest(HttpUrl url) throws QCloudClientException {
        QCloudLifecycleCredentials credentials = credentialProvider.getCredentials();
        return new Request.Builder().url(url)
                .header("Authorization", credentials.getSecretId() + ":" + credentials.getSecretKey())
                .header("x-cos-security-token", credentials.getToken());
    }

    public OkHttpClient client() {
        return HTTP;
    }

    /**
     * Object reads need no keys on the store, so the link is the object's address.
     */
    public String getPresignedURL(PresignedUrlRequest request) throws CosXmlClientException {
        return objectUrl(request.getBucket(), request.getCosPath()).toString();
    }
}
