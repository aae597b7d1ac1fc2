package com.dalrora.dalrora_mp.data.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpHandler — single-class HTTP client.
 *
 * Design:
 * - Uses a fixed ExecutorService to perform network work off the UI thread.
 * - Provides a simple fluent API with common HTTP verbs and callbacks.
 * - Delivers callbacks on the main/UI thread automatically.
 */
public class HttpHandler {

    /* -------------------- Public API -------------------- */

    public interface Callback {
        /**
         * Called on UI thread with the response.
         */
        void onSuccess(Response response) throws JSONException;

        /**
         * Called on UI thread if request fails, or if onSuccess throws JSONException.
         */
        void onError(Exception error);
    }


    /**
     * Response with helpful accessors.
     */
    public static class Response {
        public final int code;                 // HTTP status code
        public final String raw;               // raw body (string)
        public final JSONObject json;          // parsed JSONObject (nullable if body isn't JSON)
        public final Map<String, List<String>> headers; // response headers

        Response(int code, String raw, Map<String, List<String>> headers) {
            this.code = code;
            this.raw = raw;
            this.headers = headers;

            JSONObject parsed = null;
            if (raw != null && !raw.trim().isEmpty()) {
                try {
                    parsed = new JSONObject(raw);
                } catch (JSONException ignored) { /* not a JSON body */ }
            }
            this.json = parsed;
        }

        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }

    /* -------------------- Internal fields -------------------- */

    private static final String CRLF = "\r\n";
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();

    private int connectTimeoutMs = 15000;
    private int readTimeoutMs = 20000;

    /* -------------------- Construction / builder -------------------- */

    public HttpHandler(String url) {
        this.url = url;
    }

    /**
     * Add a header. Chainable.
     */
    public HttpHandler header(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /**
     * Add a query/form parameter (appended to the URL as query params for requests without a body
     * and for multipart uploads; used as the form body by postForm).
     * Chainable.
     */
    public HttpHandler param(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Set timeouts (connect, read) in milliseconds. Chainable.
     */
    public HttpHandler timeouts(int connectMs, int readMs) {
        this.connectTimeoutMs = connectMs;
        this.readTimeoutMs = readMs;
        return this;
    }

    /**
     * Perform a GET request async and deliver the callback on the UI thread.
     */
    public void get(Callback cb) {
        enqueue("GET", null, null, cb);
    }

    /**
     * Perform a POST with JSON body string.
     */
    public void postJson(String jsonBody, Callback cb) {
        enqueue("POST", jsonBody, "application/json; charset=utf-8", cb);
    }

    /**
     * Perform a PUT with JSON body string.
     */
    public void putJson(String jsonBody, Callback cb) {
        enqueue("PUT", jsonBody, "application/json; charset=utf-8", cb);
    }

    /**
     * Perform a DELETE request.
     */
    public void delete(Callback cb) {
        enqueue("DELETE", null, null, cb);
    }

    /**
     * Perform a POST with application/x-www-form-urlencoded form body built from current params.
     */
    public void postForm(Callback cb) {
        String formBody = encodeParams();
        // clear params after copying for this request; user can reuse handler if desired
        params.clear();
        enqueue("POST", formBody, "application/x-www-form-urlencoded; charset=utf-8", cb);
    }

    /**
     * Upload an image (multipart/form-data) to the configured URL.
     * The 'file' parameter is required; 'fileField' is the form field name.
     * 'fields' are optional additional text fields (id, name, etc).
     */
    public void uploadImage(String fileField, File imageFile, Map<String, String> fields, Callback cb) {
        enqueue(new Task() {
            @Override public Response run() throws IOException {
                return executeMultipart("POST", fileField, imageFile, fields);
            }
        }, cb);
    }

    /* -------------------- Internal enqueue & execution -------------------- */

    private void enqueue(final String method, final String body, final String contentType, final Callback cb) {
        enqueue(new Task() {
            @Override public Response run() throws IOException {
                return execute(method, body, contentType);
            }
        }, cb);
    }

    private interface Task { Response run() throws IOException; }

    private void enqueue(final Task task, final Callback cb) {
        EXECUTOR.execute(new Runnable() {
            @Override public void run() {
                try {
                    final Response r = task.run();
                    if (cb != null) {
                        MAIN.post(new Runnable() {
                            @Override public void run() {
                                try {
                                    cb.onSuccess(r);
                                } catch (JSONException e) {
                                    cb.onError(e);
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (cb != null) MAIN.post(new Runnable() { @Override public void run() { cb.onError(e); } });
                }
            }
        });
    }

    /* -------------------- Core execution methods -------------------- */

    /**
     * Execute a standard HTTP request (non-multipart).
     */
    public Response execute(String method, String body /*nullable*/, String contentType /*nullable*/) throws IOException {
        String fullUrl = url;
        // append params as query string only when there is no body
        if (!params.isEmpty() && body == null) {
            fullUrl = fullUrl + (fullUrl.contains("?") ? "&" : "?") + encodeParams();
        }

        HttpURLConnection conn = open(method, fullUrl);
        try {
            // write body if present
            if (body != null) {
                byte[] out = body.getBytes(UTF8);
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(out.length);
                if (contentType != null) conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(out);
                    os.flush();
                }
            }
            return readResponse(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Execute multipart/form-data with file and optional form fields.
     * Implemented streaming-style to avoid loading large files into memory.
     */
    public Response executeMultipart(String method, String fileField, File file, Map<String, String> fields) throws IOException {
        if (file == null || !file.isFile()) throw new IOException("File not found: " + file);

        String fullUrl = url;
        if (!params.isEmpty()) fullUrl = fullUrl + (fullUrl.contains("?") ? "&" : "?") + encodeParams();

        String boundary = "----HttpHandler" + System.currentTimeMillis();
        // Build only the pre-content (fields + file headers). We'll compute Content-Length as head + file + tail
        ByteArrayOutputStream pre = new ByteArrayOutputStream();

        // write other fields
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                String v = e.getValue() == null ? "" : e.getValue();
                String part = "--" + boundary + CRLF
                        + "Content-Disposition: form-data; name=\"" + esc(e.getKey()) + "\"" + CRLF
                        + "Content-Type: text/plain; charset=utf-8" + CRLF
                        + CRLF;
                pre.write(part.getBytes(UTF8));
                pre.write(v.getBytes(UTF8));
                pre.write(CRLF.getBytes(UTF8));
            }
        }

        // file part header
        String filename = file.getName();
        String mime = URLConnection.guessContentTypeFromName(filename);
        if (mime == null) mime = "application/octet-stream";
        String filePartHeader = "--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + esc(fileField) + "\"; filename=\"" + esc(filename) + "\"" + CRLF
                + "Content-Type: " + mime + CRLF
                + CRLF;
        pre.write(filePartHeader.getBytes(UTF8));

        byte[] preBytes = pre.toByteArray();
        byte[] tailBytes = (CRLF + "--" + boundary + "--" + CRLF).getBytes(UTF8);

        long contentLength = preBytes.length + file.length() + tailBytes.length;

        HttpURLConnection conn = open(method, fullUrl);
        try {
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode((int) contentLength); // set fixed-length to avoid chunking
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(preBytes); // fields + file part header

                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int r;
                    while ((r = in.read(buf)) != -1) {
                        os.write(buf, 0, r);
                    }
                }

                os.write(tailBytes);
                os.flush();
            }
            return readResponse(conn);
        } finally {
            conn.disconnect();
        }
    }

    /* -------------------- Internals: open conn, read result, helpers -------------------- */

    private HttpURLConnection open(String method, String fullUrl) throws IOException {
        URL u = new URL(fullUrl);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(connectTimeoutMs);
        conn.setReadTimeout(readTimeoutMs);
        conn.setRequestProperty("Accept", "application/json");
        // apply user headers
        for (Map.Entry<String, String> h : headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        return conn;
    }

    private static Response readResponse(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        InputStream is = (code >= 400) ? conn.getErrorStream() : conn.getInputStream();
        String body = (is == null) ? "" : readAll(is);
        return new Response(code, body, conn.getHeaderFields());
    }

    private static String esc(String s) {
        // Very simple escaping for quotes and CR/LF (adequate for typical filenames/keys)
        return s.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }

    private String encodeParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {}
        return sb.toString();
    }

    private static String readAll(InputStream is) throws IOException {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        }
    }
}
