/* Part of the server stand-in (stubs/server): the COS object store. Objects live under the path
 * "{bucket}.cos.{region}.myqcloud.com/{key}" of the app's one bucket. Writes need the temporary
 * keys of api/getTxCosUserKey ("Authorization: id:key" and "x-cos-security-token"); a GET or HEAD
 * without an Authorization header is a public read. */
package server;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps objects and unfinished multipart uploads in memory and routes each request by method and
 * query to an upload step, a store or a ranged read.
 */
final class Cos {

    static final Pattern HOST = Pattern.compile("[^/]+\\.cos\\.[^/]+\\.myqcloud\\.com/.+");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** A multipart upload: its object's path and the parts stored so far, by number. */
    private static final class Upload {
        final String path;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();

        Upload(String path) {
            this.path = path;
        }
    }

    private final Accounts accounts;
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    Cos(Accounts accounts) {
        this.accounts = accounts;
    }

    byte[] object(String path) {
        return objects.get(path);
    }

    /** Stores an object, as a PUT with the keys would. */
    void put(String path, byte[] data) {
        objects.put(path, data);
    }

    void handle(Req r) {
        boolean read = r.method.equals("GET") || r.method.equals("HEAD");
        String authorization = r.header("Authorization");
        if (!r.path.startsWith(StubServer.BUCKET + "/")) {
            r.text(404, "NoSuchBucket");
        } else if (!(read && authorization == null) && !accounts.cosAllowed(authorization, r.header("x-cos-security-token"))) {
            r.text(403, "AccessDenied");
        } else if (r.method.equals("POST") && r.params.containsKey("uploads")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            uploads.put(uploadId, new Upload(r.path));
            // Answers the bare upload id, where COS answers XML.
            r.text(200, uploadId);
        } else if (r.params.containsKey("uploadId")) {
            multipart(r, uploads.get(r.param("uploadId")));
        } else if (r.method.equals("PUT")) {
            store(r, r.body);
        } else if (read) {
            get(r, objects.get(r.path));
        } else {
            r.text(405, "MethodNotAllowed");
        }
    }

    private void multipart(Req r, Upload upload) {
        if (upload == null || !upload.path.equals(r.path)) {
            r.text(404, "NoSuchUpload");
            return;
        }
        switch (r.method) {
            case "PUT":
                upload.parts.put(Integer.parseInt(r.param("partNumber")), r.body);
                r.text(200, "");
                break;
            case "GET":
                StringBuilder list = new StringBuilder();
                upload.parts.forEach((number, part) -> list.append(number).append(' ').append(part.length).append('\n'));
                r.text(200, list.toString());
                break;
            case "POST":
                ByteArrayOutputStream joined = new ByteArrayOutputStream();
                // Joins every stored part by number and ignores the body, where COS joins only the
                // parts its body lists.
                upload.parts.values().forEach(joined::writeBytes);
                uploads.remove(r.param("uploadId"));
                store(r, joined.toByteArray());
                break;
            case "DELETE":
                uploads.remove(r.param("uploadId"));
                r.text(200, "");
                break;
            default:
                r.text(405, "MethodNotAllowed");
        }
    }

    private void store(Req r, byte[] data) {
        objects.put(r.path, data);
        r.header("ETag", md5(data));
        r.text(200, "");
    }

    private void get(Req r, byte[] data) {
        if (data == null) {
            r.text(404, "NoSuchKey");
            return;
        }
        String range = r.header("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        // A suffix range like "bytes=-500" gets the whole object here, where HTTP gives its last
        // 500 bytes.
        if (m == null || !m.matches()) {
            r.header("Content-Length", String.valueOf(data.length));
            r.send(200, "application/octet-stream", data);
            return;
        }
        int start = Integer.parseInt(m.group(1));
        int end = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
        if (start > end) {
            r.text(416, "InvalidRange");
            return;
        }
        r.header("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        r.header("Content-Length", String.valueOf(end - start + 1));
        r.send(206, "application/octet-stream", Arrays.copyOfRange(data, start, end + 1));
    }

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
