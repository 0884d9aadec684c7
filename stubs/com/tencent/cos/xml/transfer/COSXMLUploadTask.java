// Stand-in for the Tencent COS Android SDK (not served by any registry): multipart upload of a
// local file in 1 MiB parts, so that a paused or restarted upload sends only the missing parts.
// Protocol: POST {url}?uploads -> uploadId; PUT {url}?partNumber=N&uploadId=U (N from 1);
// GET {url}?uploadId=U -> lines "N size" (404 NoSuchUpload: start anew); POST {url}?uploadId=U
// joins the parts; DELETE {url}?uploadId=U aborts.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSXMLUploadTask extends COSXMLTask {
    /**
     * The part size is fixed at 1 MiB, and every file, however small, goes through the multipart
     * steps; the real SDK reads its part size, and the size below which it sends one simple
     * upload, from TransferConfig.
     */
    private static final int PART_SIZE = 1024 * 1024;
    private static final RequestBody EMPTY = RequestBody.create(null, new byte[0]);
    private final String srcPath;
    private final HttpUrl url;
    private volatile String uploadId;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request, String uploadId) {
        super(service, request);
        srcPath = request.getSrcPath();
        url = service.objectUrl(request.getBucket(), request.getCosPath());
        this.uploadId = uploadId;
    }

    /**
     * Null until the store has given one; kept across pause and resume.
     */
    public String getUploadId() {
        return uploadId;
    }

    /**
     * Pauses a running task; true when the task is paused afterwards.
     */
    public boolean pauseSafely() {
        pause();
        return getTaskState() == TransferState.PAUSED;
    }

    @Override
    protected CosXmlResult transfer(int run) throws Exception {
        File file = new File(srcPath);
        if (!file.isFile()) {
            throw new FileNotFoundException(srcPath);
        }
        long total = file.length();
        Map<Integer, Long> stored = new HashMap<>();
        if (uploadId != null) {
            try (Response response = execute(run, signed(uploadId).get().build(), 404)) {
                if (response.code() == 404) {
                    uploadId = null;
                } else {
                    for (String line : response.body().string().split("\n")) {
                        String[] part = line.trim().split(" ");
                        if (part.length == 2) {
                            stored.put(Integer.parseInt(part[0]), Long.parseLong(part[1]));
                        }
                    }
                }
            }
        }
        if (uploadId == null) {
            HttpUrl initiate = url.newBuilder().addQueryParameter("uploads", null).build();
            try (Response response = execute(run, service.signedRequest(initiate).post(EMPTY).build())) {
                // The upload id is the plain body text, whereas real COS answers this request with
                // an XML document that holds it.
                uploadId = response.body().string().trim();
            }
        }
        inProgress(run);
        int parts = (int) Math.max(1, (total + PART_SIZE - 1) / PART_SIZE);
        long complete = 0;
        byte[] buffer = new byte[PART_SIZE];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            for (int n = 1; n <= parts; n++) {
                int size = (int) Math.min(PART_SIZE, total - (long) (n - 1) * PART_SIZE);
                Long have = stored.get(n);
                if (have == null || have != size) {
                    in.seek((long) (n - 1) * PART_SIZE);
                    in.readFully(buffer, 0, size);
                    HttpUrl part = url.newBuilder().addQueryParameter("partNumber", String.valueOf(n))
                            .addQueryParameter("uploadId", uploadId).build();
                    execute(run, service.signedRequest(part).put(RequestBody.create(null, buffer, 0, size)).build()).close();
                }
                complete += size;
                progress(run, complete, total);
            }
        }
        // The parts are joined with an empty body; real COS expects an XML list of each part
        // number with its ETag.
        execute(run, signed(uploadId).post(EMPTY).build()).close();
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = url.toString();
        return result;
    }

    @Override
    protected void onCanceled() {
        final String id = uploadId;
        if (id == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    service.client().newCall(signed(id).delete().build()).execute().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "cos-abort").start();
    }

    private Request.Builder signed(String id) throws Exception {
        return service.signedRequest(url.newBuilder().addQueryParameter("uploadId", id).build());
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        /**
         * The object's address, {host}/{bucket}.cos.{region}.myqcloud.com/{key}.
         */
        public String accessUrl;
    }
}
