/*
 * Runs one HTTP request synchronously in connect2. The address gets a default scheme, and the
 * connection is opened with fixed timeouts, the configured method and the request headers, with an
 * optional certificate check. A body is written for method 3, then the response code and all
 * header values are recorded before the body is read for methods 2 and 3. Body writing and reading
 * go through the HttpRequestSpec held in callback.value, the cancelled flag is checked between
 * stages, and finish closes the connection once, whichever path ends the request.
 */
package app.events;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import enums.EnumOrdinals;
import util.Wrapper;

public abstract class HttpFetcher extends BaseTask {
    /**
     * Copied onto the connection as request properties before it connects.
     */
    public final HeaderMap requestHeaders = new HeaderMap();
    public int requestMethod;
    public Wrapper callback;
    /**
     * Checked between stages; once it is set, the next check stops the request through finish.
     */
    public boolean cancelled;
    /**
     * Makes finish disconnect at most once.
     */
    public boolean finished;
    /**
     * The request address; connect2 writes it back with the scheme added.
     */
    public String string;
    public HttpURLConnection connection;
    public final Object lock = new Object();
    public int pendingCount;
    public final HeaderMap responseHeaders = new HeaderMap();
    public final int connectTimeout = 10000;
    public final int readTimeout = 15000;
    public final boolean followRedirects = true;
    public long contentLength = -1L;
    /**
     * Stays -1 until the response code is read.
     */
    public int responseCode = -1;
    /**
     * When true, HTTPS connections are connected early and checked by SslVerifier before any body
     * is sent.
     */
    public boolean verifySsl = false;
    public final ResponseTracker helper = new ResponseTracker(this);

    /**
     * Dispatches outside the lock, and not at all when there is no callback or the request was
     * cancelled.
     */
    public final void notifyCallback() {
        if (this.callback == null) {
            return;
        }
        boolean shouldNotify = true;
        synchronized (this.lock) {
            if (this.cancelled) {
                shouldNotify = false;
            }
        }
        if (shouldNotify) {
            this.callback.dispatch();
        }
    }

    public final boolean isCancelled() {
        synchronized (this.lock) {
            return this.cancelled;
        }
    }

    /**
     * An invalid address throws MalformedURLException to the caller before the try, so finish is
     * not reached on that path.
     */
    public final void connect2() throws MalformedURLException {
        if (this.cancelled) {
            return;
        }
        String target = this.string;
        // addresses without a scheme default to plain http
        if (!TextUtils.isEmpty(target) && Uri.parse(target).getScheme() == null) {
            target = "http://".concat(String.valueOf(target));
        }
        this.string = target;
        URL url = new URL(target);

        try {
            this.connection = (HttpURLConnection) url.openConnection();
            this.connection.setConnectTimeout(this.connectTimeout);
            this.connection.setReadTimeout(this.readTimeout);
            this.connection.setRequestMethod(RequestMethods.nameOf(this.requestMethod));
            this.connection.setInstanceFollowRedirects(this.followRedirects);
            // Output is enabled only for the method whose body is written below.
            this.connection.setDoOutput(EnumOrdinals.same(3, this.requestMethod));
            this.connection.setDoInput(true);
            // Tags this thread's socket traffic so that network statistics can attribute it.
            TrafficStats.setThreadStatsTag(1234);

            for (Map.Entry header : this.requestHeaders.entries()) {
                this.connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }

            if (!EnumOrdinals.same(2, this.requestMethod) && !EnumOrdinals.same(3, this.requestMethod)) {
                // Requests whose body is not read below ask for no content encoding.
                this.connection.setRequestProperty("Accept-Encoding", "");
            }
            // A cancel that arrives during setup stops the request before any network I/O.
            if (this.cancelled) {
                finish();
                return;
            }
            if (this.verifySsl && this.connection instanceof HttpsURLConnection) {
                this.connection.connect();
                SslVerifier.verify((HttpsURLConnection) this.connection);
            }
            if (EnumOrdinals.same(3, this.requestMethod)) {
                BufferedOutputStream outputStream = null;
                OutputStream httpOutputStream = null;
                try {
                    httpOutputStream = this.connection.getOutputStream();
                    outputStream = new BufferedOutputStream(httpOutputStream);
                    if (this.callback != null) {
                        boolean wasCancelled;
                        synchronized (lock) {
                            wasCancelled = cancelled;
                        }
                        if (!wasCancelled) {
                            // The body is written only when both the body and its writer are set;
                            // both streams are closed even if writing throws.
                            HttpRequestSpec helper = (HttpRequestSpec) this.callback.value;
                            if (helper.requestBody != null && helper.requestWriter != null) {
                                helper.requestWriter.write(outputStream, helper.requestBody);
                            }
                        }
                    }
                } finally {
                    com.bumptech.glide.Closeables.closeQuietly(outputStream);
                    com.bumptech.glide.Closeables.closeQuietly(httpOutputStream);
                }
            }
            // Reading the code sends the request if that has not happened yet, and waits for the
            // reply.
            this.responseCode = this.connection.getResponseCode();

            this.helper.record();

            // Each value of each header is appended under its name in order; the entry that
            // HttpURLConnection reports with a null key is not stored.
            for (Map.Entry<String, List<String>> entry : this.connection.getHeaderFields().entrySet()) {
                Iterator<String> itr = ((List) entry.getValue()).iterator();
                while (itr.hasNext()) {
                    String value = (String) itr.next();
                    HeaderMap headers = this.responseHeaders;
                    String key = (String) entry.getKey();
                    if (key == null) {
                        headers.getClass();
                    } else {
                        List<String> values = (List<String>) headers.map.get(key);
                        if (values == null) {
                            values = new ArrayList<>();
                            headers.map.put(key, values);
                        }
                        values.add(value);
                    }
                }
            }

            if (EnumOrdinals.same(2, this.requestMethod) || EnumOrdinals.same(3, this.requestMethod)) {
                if (this.cancelled) {
                    finish();
                    return;
                }

                InputStream processingIS = null;
                InputStream errorIS = null;
                try {
                    // A code outside 2xx reads the error stream, not the input stream.
                    if (this.responseCode < 200 || this.responseCode > 299) {
                        errorIS = this.connection.getErrorStream();
                    } else {
                        errorIS = this.connection.getInputStream();
                    }
                    processingIS = new BufferedInputStream(errorIS);

                    // The reader's result is stored back on the spec as responseBody.
                    if (callback != null && !isCancelled()) {
                        HttpRequestSpec helper = (HttpRequestSpec) this.callback.value;
                        if (helper.responseReader != null) {
                            helper.responseBody = helper.responseReader.read(processingIS);
                        }
                    }
                } finally {
                    com.bumptech.glide.Closeables.closeQuietly(processingIS);
                    com.bumptech.glide.Closeables.closeQuietly(errorIS);
                }

            }
            finish();
        } catch (Exception e) {
            e.getLocalizedMessage();
            finish();
            return;
        } finally {
            // Runs on every exit from the try; the finished flag turns the repeated calls into
            // no-ops.
            finish();
        }
    }

    /**
     * Only the first call disconnects; the connection field keeps its reference.
     */
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }
}
