/* Part of the server stand-in (stubs/server): one request, with its parameters read from the query
 * string and a form body, and the answer a handler sets, written once the handler is done. */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    static final Gson GSON = new Gson();

    final HttpExchange ex;
    final String method;
    /** The decoded path without its leading "/", e.g. "api/login". */
    final String path;
    final Map<String, String> params = new HashMap<>();
    final byte[] body;

    int status = 404;
    private String type = "text/plain; charset=utf-8";
    private byte[] out = "Not Found".getBytes(StandardCharsets.UTF_8);
    /** The answer as text, for the log; null for bytes. */
    String shown = "Not Found";

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath().substring(1);
        body = ex.getRequestBody().readAllBytes();
        // Queries encode a space as %20, so a '+' in them is a plus; forms may use '+' for a space.
        parse(ex.getRequestURI().getRawQuery(), true);
        String contentType = header("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), false);
        }
    }

    private void parse(String encoded, boolean plusIsPlus) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name, plusIsPlus), decode(value, plusIsPlus));
        }
    }

    private static String decode(String s, boolean plusIsPlus) {
        return URLDecoder.decode(plusIsPlus ? s.replace("+", "%2B") : s, StandardCharsets.UTF_8);
    }

    /** The parameter, or "" when it is missing. */
    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The entries of the 1-based page pageIndex of pagesize entries (10 when not given). */
    <T> List<T> page(List<T> all) {
        int index = param("pageIndex").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(param("pageIndex"))) : 1;
        int size = param("pagesize").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(param("pagesize"))) : 10;
        long from = (long) (index - 1) * size;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    void header(String name, String value) {
        ex.getResponseHeaders().set(name, value);
    }

    /** The app's envelope (bean HttpResult): code 0 is success. */
    void envelope(int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        json(answer);
    }

    void ok(String message, Object data) {
        envelope(0, message, data);
    }

    void fail(String message) {
        envelope(1, message, null);
    }

    void json(Object answer) {
        text(200, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    void text(int status, String text) {
        text(status, "text/plain; charset=utf-8", text);
    }

    void text(int status, String type, String text) {
        send(status, type, text.getBytes(StandardCharsets.UTF_8));
        shown = text;
    }

    void send(int status, String type, byte[] out) {
        this.status = status;
        this.type = type;
        this.out = out;
        shown = null;
    }

    /** Writes the answer. A HEAD answer, or an empty one, has no body; its Content-Length may be set. */
    void finish() throws IOException {
        header("Content-Type", type);
        boolean empty = out == null || out.length == 0 || "HEAD".equals(method);
        ex.sendResponseHeaders(status, empty ? -1 : out.length);
        if (!empty) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }
}
