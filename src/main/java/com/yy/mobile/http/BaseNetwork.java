/*
 * Sends a `Request` over OkHttp and turns the reply into `ResponseData` or a typed `RequestError`,
 * adding conditional cache headers, shared common headers and per-request headers, decoding gzip
 * bodies and posting download progress. `performRequest` runs one attempt per loop pass: it builds
 * headers, calls `executeOkHttpRequest`, reads the body through `entityToBytes` and sorts the
 * status code into a result or an exception. Timeouts, "reset by peer" and 401/403 go through
 * `attemptRetryOnException`, and the loop runs again only when the request's `RetryPolicy` does
 * not throw. The static `COMMON_HEADERS` map is shared by all instances. The instance fields
 * `progressStep`, `mRequest` and `mCall` carry state between `needProgress` calls and between
 * `executeOkHttpRequest` and `abort`.
 */
package com.yy.mobile.http;

import android.os.SystemClock;

import com.yy.mobile.http.httpsparser.HttpsParser;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.Ticker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * 底层网络请求实现类 提供http/https
 */
public class BaseNetwork implements Network {

    /**
     * Static map merged into each attempt's headers by `addCommonHeaders`; `setCommonHeaders`
     * stores the caller's map reference itself. Request headers and params added later in
     * `executeOkHttpRequest` win over these on equal names.
     */
    protected static Map<String, String> COMMON_HEADERS; // 公共 header

    /**
     * Divisor for progress steps: a body of size N is reported about every N/100 bytes, so roughly
     * 100 updates per download.
     */
    protected static final long DEFAULT_PROGRESS_PERCENT = 100;

    /**
     * Bytes read since the last posted progress; it is reset only when `needProgress` returns
     * true, so it carries over between bodies read by the same instance.
     */
    protected long progressStep = 0;
    protected long progressPercent = DEFAULT_PROGRESS_PERCENT;

    /**
     * Substring looked for in `SocketException` messages by `handleSocketException` to decide on a
     * retry.
     */
    protected static final String SOCKET_ERR_RESET_BY_PEER = "Connection reset by peer";
    /**
     * Compared against the time since `performRequest` began, so time spent on retried attempts
     * counts too.
     */
    protected static int SLOW_REQUEST_THRESHOLD_MS = 3000;
    /**
     * 单纯存储查看用
     */
    protected okhttp3.Request mRequest;
    /**
     * Call of the latest attempt, replaced on each `executeOkHttpRequest`; `abort` cancels only
     * this one.
     */
    protected Call mCall;

    @Override
    public ResponseData performRequest(Request<?> request) throws RequestError {
        // Taken once before the loop, so the lifetime passed to `logSlowRequests` spans all
        // attempts.
        long requestStart = SystemClock.elapsedRealtime();
        Ticker ticker = null;
        boolean tickerOn = false;
        int loopcnt = 0;
        // Each pass is one attempt and ends by return or throw; falling out of a catch block
        // without throwing starts the next attempt.
        while (true) {
            Response okhttpResponse = null;
            ResponseData responseData = null;
            byte[] responseContents = null;
            Map<String, String> responseHeaders = new HashMap<String, String>();
            Map<String, String> headers = new HashMap<String, String>();
            try {
                // The ticker left by the previous attempt is logged with the attempt count, then
                // dropped; on the first pass it is null.
                if (ticker != null) {
                    HttpLog.v(Thread.currentThread().getName() + "loopcnt:" + (++loopcnt) + ticker.toString());
                    ticker = null;
                }
                // Cache validators go in before common headers, so a common header with the same
                // name replaces them.
                addCacheHeaders(headers, request.getCacheEntry());
                String url = request.getUrl();
                if (HttpLog.isDebug()) {
                    ticker = new Ticker(url);
                    tickerOn = true;
                }
                addCommonHeaders(headers);
                HttpLog.i("HttpRequestUrl:" + request.getUrl());
                if (tickerOn) {
                    ticker.start("executeRequest", false);
                }
                okhttpResponse = executeOkHttpRequest(request, headers);
                if (tickerOn) {
                    ticker.stop("executeRequest", false);
                }
                int statusCode = okhttpResponse.code();
                HttpLog.i("response:" + statusCode + " HttpRequestUrl:" + request.getUrl());
                HttpLog.v(Thread.currentThread().getName() + " Network status code is %d", statusCode);
                responseHeaders = convertHeaders(okhttpResponse.headers());
                // A 304 means the cached copy is still valid: the cache entry's bytes are returned
                // with the not-modified flag set and no body is read.
                if (statusCode == 304) {
                    responseData = new ResponseData(304, request.getCacheEntry().data,
                            responseHeaders, true);
                    if (tickerOn) {
                        HttpLog.v(Thread.currentThread().getName() + ticker.toString());
                    }
                    return responseData;
                }
                // A missing body becomes an empty array, so the non-2xx path below still has
                // contents and builds a `ServerError` rather than a `NetworkError`.
                if (okhttpResponse != null && okhttpResponse.body() != null) {
                    if (tickerOn) {
                        ticker.start("entityToBytes", false);
                    }
                    responseContents = entityToBytes(request, okhttpResponse);
                    if (tickerOn) {
                        ticker.stop("entityToBytes", false);
                    }
                } else {
                    responseContents = new byte[0];
                }
                long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
                logSlowRequests(requestLifetime, request, statusCode);
                // Non-2xx codes are signalled by a bare `IOException` so the catch below handles
                // them with `okhttpResponse` and `responseContents` already set. That is how it
                // tells them apart from failures before any response.
                if (statusCode < 200 || statusCode > 299) {
                    if (tickerOn) {
                        HttpLog.v(Thread.currentThread().getName() + " Seq=" + request.getSequence() + " "
                                + ticker.toString());
                    }
                    throw new IOException();
                }
                responseData = new ResponseData(statusCode, responseContents, responseHeaders, false);
                if (tickerOn) {
                    HttpLog.v(Thread.currentThread().getName() + ticker.toString());
                }

                return responseData;
            } catch (SocketTimeoutException e) {
                String sField = "Socket";
                String ip = NetworkUtils.getIpDnsInfo().getIp();
                HttpLog.e("guozhi," + "localIP:" + ip + " SocketTimeoutException " + e.getMessage() + ",url:" + request.getUrl());
                // Returns only if the retry policy allows another try, in which case the loop
                // repeats; otherwise the policy's `RequestError` leaves `performRequest`.
                attemptRetryOnException(sField, request, new TimeoutError(e));

            } catch (ConnectTimeoutException e) {
                String sField = "Connection";
                HttpLog.e("guozhi," + "localIP:" + NetworkUtils.getIpDnsInfo().getIp()
                        + " no connection error " + e.getMessage() + ",url:" + request.getUrl());
                attemptRetryOnException(sField, request, new TimeoutError(e));

            } catch (MalformedURLException e) {
                String ip = NetworkUtils.getIpDnsInfo().getIp();
                HttpLog.e(e, Thread.currentThread().getName() + " localIP:" + ip +
                        " Bad URL " + request.getUrl());
                // A bad URL is never retried and escapes as an unchecked exception, not as a
                // `RequestError`.
                throw new RuntimeException("localIP:" + ip + " Bad URL :" + request.getUrl(), e);

            } catch (IOException e) {
                int statusCode = 0;
                ResponseData response = null;
                // Only "reset by peer" socket errors that the policy agrees to retry continue the
                // loop; other socket errors fall through to the checks below.
                if (e instanceof SocketException) {
                    if (handleSocketException(request, (SocketException) e)) {
                        continue;
                    }

                }
                // No response object means the failure happened before any status was received,
                // for example during connect or DNS.
                if (okhttpResponse == null) {
                    HttpLog.e(Thread.currentThread().getName() + "guozhi, no connection error " + e.getMessage() + ",url:" + request.getUrl());
                    throw new NoConnectionError(e);
                } else {
                    statusCode = okhttpResponse.code();
                    HttpLog.e(e, Thread.currentThread().getName() + "guozhi, Unexpected response code %d for %s", statusCode, request.getUrl());
                    // Contents are still null when reading the body failed after the status
                    // arrived, for example the `IOException` that `entityToBytes` makes from an
                    // `OutOfMemoryError`.
                    if (responseContents == null) {
                        throw new NetworkError(e);
                    } else {
                        response = new ResponseData(statusCode, responseContents, responseHeaders, false);
                    }
                    // Auth failures are retried through the policy; every other status is final.
                    // Example: a 500 with a body throws `ServerError` carrying code 500 and those
                    // bytes.
                    if (statusCode == 401 || statusCode == 403) {
                        attemptRetryOnException("auth", request, new AuthFailureError(response));
                    } else {

                        String stringData = null;
                        // The body is logged as text only when it begins with a UTF-8 byte order
                        // mark. A BOM-less JSON body of 52 bytes logs "not utf8 format,
                        // length=52".
                        if (isUTF_8(response.data)) {
                            stringData = new String(response.data);
                        } else {
                            stringData = "not utf8 format, length=" + response.data.length;
                        }
                        String ip = NetworkUtils.getIpDnsInfo().getIp();
                        HttpLog.e(e, Thread.currentThread().getName() + " localIP:" + ip + " Server error code:" + response.statusCode + ", url:" + request.getUrl() + ", data:" + stringData);
                        throw new ServerError(response);
                    }
                }
            } finally {
                // Closing here runs after every attempt, including retries and the 304 return,
                // before the next pass opens a new call.
                if (okhttpResponse != null && okhttpResponse.body() != null) {
                    okhttpResponse.body().close();
                }
            }
        }

    }

    private void addCommonHeaders(Map<String, String> headers) {
        if (COMMON_HEADERS != null && !COMMON_HEADERS.isEmpty()) {
            headers.putAll(COMMON_HEADERS);
        }

    }

    public static void setCommonHeaders(Map<String, String> headers) {
        COMMON_HEADERS = headers;
    }

    /**
     * Returns true only after the policy accepted a retry. If the policy gives up, its error
     * propagates. A null or different message returns false.
     */
    protected boolean handleSocketException(Request request, SocketException e) throws RequestError {
        if (e.getMessage() != null && e.getMessage().contains(SOCKET_ERR_RESET_BY_PEER)) {
            String sField = SOCKET_ERR_RESET_BY_PEER;
            attemptRetryOnException(sField, request, new TimeoutError());
            return true;
        }
        return false;
    }

    /**
     * Logs requests that took over SLOW_REQUEST_THRESHOLD_MS to complete.
     */
    protected void logSlowRequests(long requestLifetime, Request<?> request, int statusCode) {
        // Logs in debug mode only and needs strictly more than the threshold: 3500 ms logs, 3000
        // ms does not.
        if (requestLifetime > SLOW_REQUEST_THRESHOLD_MS && HttpLog.isDebug()) {
            HttpLog.d("Slow request lifetime=%d, sc=%d, retryCount=%s, request=%s ", requestLifetime, statusCode,
                    request.getRetryPolicy().getCurrentRetryCount(), request);
        }
    }

    /**
     * `retry` either returns, letting the caller loop again, or throws to give up. The timeout is
     * read before it runs, so both log lines show the timeout of the attempt that just failed.
     */
    protected void attemptRetryOnException(String logPrefix, Request<?> request,
                                           RequestError exception) throws RequestError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        int oldTimeout = request.getTimeoutMs();

        try {
            retryPolicy.retry(request, exception);
        } catch (RequestError e) {
            HttpLog.e("%s timeout giveup,timeout=%s", logPrefix, oldTimeout);
            throw e;
        }
        HttpLog.v("%s %s retry,timeout=%s", Thread.currentThread().getName(), logPrefix, oldTimeout);
    }

    /**
     * A null entry adds nothing; an ETag becomes If-None-Match so the server can answer 304.
     */
    protected void addCacheHeaders(Map<String, String> headers, Cache.Entry entry) {
        if (entry == null) {
            return;
        }

        if (entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }

        // A serverDate of zero or less sends no If-Modified-Since. The zone is written as a
        // literal GMT, as some devices format "zzz" as GMT+00:00 and others as GMT.
        if (entry.serverDate > 0) {
            Date refTime = new Date(entry.serverDate);
            String format = DateUtils.formatDate(refTime, "EEE, dd MMM yyyy HH:mm:ss 'GMT'");
            headers.put("If-Modified-Since", format);
        }
    }

    /**
     * A body whose Content-Encoding is exactly "gzip" (case-sensitive) is fully inflated into a
     * plain `ByteArrayOutputStream` without the pool and without progress. Any other body is
     * copied raw through a pooled buffer, with progress posted per read.
     */
    public byte[] entityToBytes(Request<?> request, Response entity) throws IOException, ServerError {
        if (entity.header("Content-Encoding") != null && entity.header("Content-Encoding").equals("gzip")) {
            entity.body().contentLength();
            byte[] buf = new byte[4096];
            long now = SystemClock.uptimeMillis();
            InputStream unpackedInputStream = new GZIPInputStream(entity.body().byteStream());
            ByteArrayOutputStream unpackedBytes = new ByteArrayOutputStream();
            int len;
            while ((len = unpackedInputStream.read(buf)) != -1) {
                unpackedBytes.write(buf, 0, len);
            }
            unpackedInputStream.close();
            byte[] result = unpackedBytes.toByteArray();
            if (HttpLog.isDebug()) {
                long after = SystemClock.uptimeMillis();
                HttpLog.v("%s copy Gzip response body timecost=%d", Thread.currentThread().getName(), (after - now));
            }
            return result;
        }

        ByteArrayPool poolingByteArrayOutputStream = request.getRequestProcessor().getByteArrayPool();
        // The declared content length sizes the output; it is -1 when the server sends no length.
        PoolingByteArrayOutputStream bytes =
                new PoolingByteArrayOutputStream(poolingByteArrayOutputStream,
                        (int) entity.body().contentLength());

        byte[] buffer = null;
        InputStream in = null;

        try {
            in = entity.body().byteStream();

            if (in != null) {
                // Borrow a buffer from the pool
                buffer = poolingByteArrayOutputStream.getBuf(1024);
                int count;
                long total = 0;
                // A size of -1 makes `needProgress` report nothing for this body.
                long size = entity.body().contentLength();
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                    total += count;
                    if (needProgress(count, size, request, total)) {
                        request.postProgress(new ProgressInfo(total, size));
                    }
                }
            } else {
                /* 响应体没有输入流时按服务器错误处理 */
                throw new ServerError();
            }

            // On success the pooled buffer is still returned and the stream closed in the finally
            // block below.
            return bytes.toByteArray();
        } catch (OutOfMemoryError e) {
            HttpLog.e(e, "Bytes.toByteArray from network oom.");
            System.gc();
            throw new IOException("Bytes.toByteArray from network oom.", e);
        } finally {
            try {
                // Any failure while closing is only logged, so it cannot hide the result or the
                // original exception.
                entity.body().close();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        HttpLog.e(e, "InputStream close error.", e);
                    }
                }
            } catch (Exception e) {
                HttpLog.v("entity to bytes consumingContent error");
            }
            // Return buffers back to pool
            poolingByteArrayOutputStream.returnBuf(buffer);
            bytes.close();
        }
    }

    /**
     * Wraps the OkHttp body in a gzip decoder when Content-Encoding is exactly "gzip", otherwise
     * returns the raw stream.
     */
    private InputStream getContentStream(Response response) throws IOException {
        if (response.header("Content-Encoding") != null && response.header("Content-Encoding").equals("gzip")) {
            return new GZIPInputStream(response.body().byteStream());
        }
        return response.body().byteStream();
    }

    /**
     * Checks each element of the Apache Content-Encoding header, ignoring case, and decodes gzip
     * when any element matches.
     */
    protected InputStream getContentStream(HttpEntity entity) throws IOException {
        Header contentEncoding = entity.getContentEncoding();
        if (contentEncoding != null) {
            for (HeaderElement element : contentEncoding.getElements()) {
                if (element.getName().equalsIgnoreCase("gzip")) {
                    HttpLog.v("Use gzip decode");
                    return new GZIPInputStream(entity.getContent());
                }
            }
        }
        return entity.getContent();
    }

    /**
     * With size 10000 and percent 100 the step is 100 bytes. Reads of 40 bytes report on every
     * third read (120 > 100), while 1024-byte reads report every time. Once `sum` reaches `size`
     * the last read always reports.
     */
    protected boolean needProgress(long count, long size, Request<?> request, long sum) {
        if (request.getProgressListener() == null) {
            return false;
        }
        if (size < 0) {
            return false;
        }

        progressStep += count;

        if (progressStep <= size / progressPercent && sum < size) {
            return false;
        }

        progressStep = 0;

        return true;
    }

    /**
     * OkHttp's `Headers.get` gives the last value of a repeated name, so only one value per name
     * survives.
     */
    protected static Map<String, String> convertHeaders(Headers responseHeaders) {
        Map<String, String> result = new HashMap<String, String>();
        for (String name : responseHeaders.names()) {
            result.put(name, responseHeaders.get(name));
        }
        return result;
    }

    /**
     * `setHeader` replaces any earlier header of the same name instead of appending.
     */
    protected static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * Add extra parameters to request.
     */
    protected static void addHttpParams(HttpUriRequest httpRequest, Map<String, Object> httpParams) {
        for (String key : httpParams.keySet()) {
            httpRequest.getParams().setParameter(key, httpParams.get(key));
        }
    }

    /**
     * 发送okhttp请求
     */
    public Response executeOkHttpRequest(Request<?> request, Map<String, String> headers)
            throws IOException, AuthFailureError, IllegalStateException {
        // Method codes 0 to 3 map to GET, POST, PUT and DELETE; any other code is logged and sent
        // as GET.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        switch (request.getMethod()) {
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(request.getRequestBody());
                break;
            case 2:
                builder.put(request.getRequestBody());
                break;
            case 3:
                builder.delete();
                break;
            default:
                HttpLog.e("Unknown request method.");
                builder.get();
                break;
        }
        // Merge order sets precedence: given headers, then request headers, then http params as
        // strings, each overwriting equal keys. Example: common "UA=a" and request header "UA=b"
        // send "UA: b".
        Map<String, String> headerMap = new HashMap<String, String>();
        for (String key : headers.keySet()) {
            headerMap.put(key, headers.get(key));
        }
        for (String key : request.getHeaders().keySet()) {
            headerMap.put(key, request.getHeaders().get(key));
        }
        for (String key : request.getHttpParams().keySet()) {
            headerMap.put(key, request.getHttpParams().get(key).toString());
        }

        builder.url(request.getUrl());
        // A virtual-host param overrides any Host header gathered above with the host that
        // `HttpsParser` extracts from it.
        if (request.getHttpParams().containsKey("http.virtual-host")) {
            headerMap.put("Host",
                    HttpsParser.getHost(request.getHttpParams().get("http.virtual-host").toString()));
        }

        // Because of the map merge, each name is added once even though `addHeader` appends.
        for (String key : headerMap.keySet()) {
            builder.addHeader(key, headerMap.get(key));
        }
        // Stored before `execute()` blocks, so `abort()` can cancel the call while it is in
        // flight.
        mRequest = builder.build();
        mCall = BaseHttpClient.getOkHttpClient().newCall(mRequest);
        return mCall.execute();
    }

    /**
     * 含非可见ASCII字符时做url编码
     */
    public static String getValueEncoded(String value, String charsetName) {
        // A null value yields the four-letter text "null", not a null reference.
        if (value == null) {
            return "null";
        }
        final int len = value.length();
        int i = 0;
        // Scans for the first character outside 0x20–0x7E, then encodes the whole string, not just
        // that character. "a b" stays unchanged, while "abc中" is URL-encoded in full. If encoding
        // fails, the original value is returned.
        while (i < len) {
            char c = value.charAt(i);
            // printable ascii characters are left as they are.
            if (c > 0x001F && c < 0x007F) {
                i++;
            } else {
                try {
                    HttpLog.e("guozhi,URLEncoder.encode 中文 :" + value);
                    value = URLEncoder.encode(value, charsetName);
                    return value;
                } catch (Exception e) {
                    HttpLog.e("guozhi,URLEncoder.encode error :" + value);
                    return value;
                }
            }
        }
        return value;
    }

    /**
     * Builds the Apache HttpClient form of the request. Only POST and PUT carry the post entity,
     * and the headers argument is not applied in this method.
     */
    protected HttpUriRequest createHttpRequest(Request<?> request,
                                               Map<String, String> headers) throws AuthFailureError {
        switch (request.getMethod()) {
            case 0:
                return new HttpGet(request.getUrl());

            case 1: {
                HttpPost postRequest = new HttpPost(request.getUrl());
                postRequest.setEntity(request.getPostEntity());
                return postRequest;
            }

            case 2: {
                HttpPut putRequest = new HttpPut(request.getUrl());
                putRequest.setEntity(request.getPostEntity());
                return putRequest;
            }

            case 3:
                return new HttpDelete(request.getUrl());

            default:
                HttpLog.e("Unknown request method.");
                return new HttpGet(request.getUrl());
        }
    }

    @Override
    public void abort() {
        // Does nothing until a first call has been created on this instance.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Detects only the three-byte UTF-8 byte order mark. BOM-less UTF-8, or data shorter than
     * three bytes, returns false.
     */
    public static boolean isUTF_8(byte[] data) {
        if (data.length < 3) {
            return false;
        }
        return data[0] == (byte) 0xEF && data[1] == (byte) 0xBB && data[2] == (byte) 0xBF;
    }
}
