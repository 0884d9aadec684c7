// Stand-in for the Tencent COS Android SDK (not served by any registry): downloads an object into
// a local file. GET {url}; after a pause the run asks for "Range: bytes=N-" (N = bytes on disk)
// and appends a 206 answer (a 200 answer rewrites the file, 416 means nothing is left).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class COSXMLDownloadTask extends COSXMLTask {
    private static final long REPORT_STEP = 1024 * 1024;
    private final HttpUrl url;
    private final File file;
    /**
     * False for the first run, which starts the file afresh; later runs continue it.
     */
    private volatile boolean started;

    COSXMLDownloadTask(CosXmlService service, String bucket, String cosPath, File file) {
        super(service, new CosXmlRequest(bucket, cosPath));
        url = service.objectUrl(bucket, cosPath);
        this.file = file;
    }

    @Override
    protected CosXmlResult transfer(int run) throws Exception {
        long have = started && file.exists() ? file.length() : 0;
        started = true;
        Request.Builder get = service.signedRequest(url).get();
        if (have > 0) {
            get.header("Range", "bytes=" + have + "-");
        }
        try (Response response = execute(run, get.build(), 416)) {
            if (response.code() != 416) {
                boolean append = response.code() == 206;
                if (!append) {
                    have = 0;
                }
                long total = have + response.body().contentLength();
                file.getParentFile().mkdirs();
                inProgress(run);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[64 * 1024];
                    long reported = have;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (!isCurrent(run)) {
                            throw new IOException("stopped");
                        }
                        out.write(buffer, 0, n);
                        have += n;
                        if (have - reported >= REPORT_STEP) {
                            progress(run, have, total);
                            reported = have;
                        }
                    }
                }
                progress(run, have, total);
            }
        }
        return new COSXMLDownloadTaskResult();
    }

    @Override
    protected void onCanceled() {
        file.delete();
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
