/*
 * Downloads one URL when run() is called, buffering the whole body in memory and optionally
 * mirroring it into a pipe for a concurrent reader. It also caches header and data files on disk,
 * named by a hash of the URL. run() connects through HttpResourceRetriever, checks the MIME type
 * with the subclass's isCacheableMimeType, and streams 2 KB chunks into cacheBuffer and pipedOut
 * under a shared lock, then saves to cache and reports finish. Each lifecycle event passes through
 * the task's own DownloadListener methods, which log, set the errored and finished flags and
 * forward to the optional external listener. intercept and cancel stop the read loop from another
 * thread.
 */
package com.obmevel.jswebview.lighten.download;

import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSource;
import okio.Okio;

public abstract class HttpDownloadTask implements DownloadListener, Runnable {
    /**
     * Guards cacheBuffer and pipedOut together, so a reader attaching through getInputStream
     * receives the backlog and then each later chunk exactly once.
     */
    private final Object lock = new Object();
    private BufferedInputStream inputStream;
    private HttpResourceRetriever retriever;
    /**
     * Mode 1 also makes run() ask the retriever for a timestamped URL; 2 is the default.
     */
    private int cacheMode = 2;

    final String url;
    final String cacheDir;
    final String cacheKey;
    final DownloadListener listener;

    String contentType;
    String charset;
    Map<String, String> headers;
    PipedOutputStream pipedOut;
    PipedInputStream pipedIn;
    ByteArrayOutputStream cacheBuffer;
    boolean errored = false;
    boolean finished = false;
    /**
     * Set by intercept() from any thread. The read loop checks it before each read, and after
     * streaming run() calls notifyAll on this object for any thread waiting on it.
     */
    AtomicBoolean intercepted = new AtomicBoolean(false);

    public HttpDownloadTask(final String url, final String cacheDir, DownloadListener listener) {
        if (LightenWebUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be EMPTY.");
        }
        this.url = url;
        this.cacheDir = cacheDir;
        // The url's hash names both cache files, so equal urls share one cache entry.
        this.cacheKey = LightenWebUtils.hashKey(url);
        this.listener = listener;
    }

    abstract boolean isCacheableMimeType(final String mimeType);

    public void setCacheMode(final int mode) {
        // finished is set only by onFinish, so this rejects changes after the task has ended, not
        // while it is running.
        if (finished) {
            throw new IllegalStateException("cache mode must be set before execute.");
        }
        // mode 1 bypasses the local cache, mode 2 (default) reads and writes it
        int validMode;
        switch (mode) {
            case 1:
            case 2:
                validMode = mode;
                break;
            // Any other value is ignored silently and the current mode is kept.
            default:
                return;
        }
        if (validMode != cacheMode) {
            cacheMode = validMode;
        }
    }

    @Override
    public void run() {
        // Returns immediately once the task has ended or been intercepted, so calling run() again
        // after completion does nothing.
        if (finished || errored || intercepted.get()) {
            return;
        }
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        onStart(url);

        // Re-checked because the listener's onStart, or another thread, may have intercepted the
        // task in the meantime.
        if (finished || errored || intercepted.get()) {
            return;
        }

        // Passing true when cacheMode is 1 makes the retriever append a _ts query parameter to the
        // URL.
        retriever = new HttpResourceRetriever(url, cacheMode == 1);
        int connectState = retriever.connect();
        // 257 is the retriever's connected code; any other code (4096, 4097 or 4098) is passed on
        // as the error code.
        if (257 != connectState) {
            onError(url, connectState, "connect " + url + " failed.");
            return;
        }
        contentType = retriever.getContentType();
        charset = retriever.getCharset();
        headers = retriever.getHeaders();

        // A rejected type is reported with connectState as its error code, which at this point is
        // always 257.
        if (!isCacheableMimeType(contentType)) {
            onError(url, connectState, contentType + " isn't the target.");
            return;
        }
        // The retriever returns null when the body stream could not be opened; that case is
        // reported with code 4099.
        inputStream = retriever.getInputStream();
        if (inputStream == null) {
            onError(url, 4099, "read " + url + " failed.");
            return;
        }

        final BufferedSource streamSource = Okio.buffer(Okio.source(inputStream));
        try {
            byte[] buffer = new byte[2048];
            int readBytes = -1;
            // URLConnection gives -1 when the length is unknown; for any value of 0 or below, no
            // intermediate progress is sent.
            int contentLength = retriever.getContentLength();
            int progressBytes = 0;
            int progress;
            // A new buffer on each run; getData and getInputStream read it while this thread
            // writes to it.
            cacheBuffer = new ByteArrayOutputStream();
            onProgress(url, 0);
            while (!intercepted.get()) {
                readBytes = streamSource.read(buffer);
                if (-1 == readBytes) {
                    break;
                }
                MLog.debug("HttpDownloadTask", "read():" + readBytes);
                // pipedOut.write blocks when the pipe's buffer is full, which holds the lock until
                // the reader drains the pipe; getInputStream and onFinish wait for it meanwhile.
                synchronized (lock) {
                    cacheBuffer.write(buffer, 0, readBytes);
                    if (pipedOut != null) {
                        pipedOut.write(buffer, 0, readBytes);
                    }
                }
                MLog.debug("HttpDownloadTask", "write():" + readBytes);

                if (contentLength > 0) {
                    progressBytes += readBytes;
                    // Integer percent of bytes read so far; for example, 3072 bytes of 10240 gives
                    // 3072 * 100 / 10240 = 30.
                    progress = (progressBytes * 100) / contentLength;
                    onProgress(url, progress);
                }
            }
            // Finishing requires both end of stream and no intercept. An intercepted task only
            // releases the stream and connection, without calling onFinish, so isFinished stays
            // false for it.
            if (-1 == readBytes && !intercepted.get()) {
                onProgress(url, 100);
                saveToCache(url, contentType, charset, headers, cacheBuffer.toByteArray());
                onFinish(url);
            } else if (!intercepted.get()) {
                onError(url, 4100, "buffer " + url + " failed.");
            } else {
                LightenWebUtils.closeQuietly(inputStream);
                retriever.disconnect();
            }
        } catch (Exception e) {
            MLog.error("HttpDownloadTask", e.getMessage());
            onError(url, 4100, "buffer " + url + " failed.");
        }
        // Reached only after the streaming phase; the early returns above exit without this
        // notify.
        synchronized (intercepted) {
            intercepted.notifyAll();
        }
    }

    /**
     * finished is set on both the success and the error paths, so the errored flag tells them
     * apart.
     */
    public boolean isSuccess() {
        return finished && !errored;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isError() {
        return errored;
    }

    /**
     * Only sets the flag. The read loop sees it before its next read, so a read already blocked on
     * the network completes first.
     */
    public void intercept() {
        if (finished) {
            return;
        }
        MLog.debug("HttpDownloadTask", "tryIntercept():" + url);
        intercepted.set(true);
    }

    /**
     * Returns a copy of the bytes buffered so far. While run is still reading this may be partial,
     * and it is empty before streaming starts.
     */
    public byte[] getData() {
        if (cacheBuffer == null) {
            return new byte[0];
        }
        return cacheBuffer.toByteArray();
    }

    /**
     * Attaches a pipe that first receives everything already buffered and then each later chunk
     * from run. The pipe's capacity is the backlog size with a minimum of 1024, so writing the
     * backlog here fills at most the capacity; for example, 5000 buffered bytes make a 5000-byte
     * pipe. Returns null once the task has finished or errored. A second call replaces pipedOut,
     * so only the latest reader gets further chunks.
     */
    public InputStream getInputStream() {
        if (errored || finished) {
            return null;
        }
        synchronized (lock) {
            pipedOut = new PipedOutputStream();
            try {
                byte[] backlog = cacheBuffer == null ? new byte[0] : cacheBuffer.toByteArray();
                pipedIn = new PipedInputStream(pipedOut, Math.max(1024, backlog.length));
                pipedOut.write(backlog);
            } catch (IOException e) {
                MLog.error("HttpDownloadTask", e);
            }
            return pipedIn;
        }
    }

    @Override
    public void onStart(String url) {
        MLog.debug("HttpDownloadTask", "onStart():" + url);
        if (listener != null) {
            listener.onStart(url);
        }
    }

    @Override
    public void onProgress(String url, int progress) {
        MLog.debug("HttpDownloadTask", "onProgress():" + url + ", progress:" + progress);
        if (listener != null) {
            listener.onProgress(url, progress);
        }
    }

    /**
     * Marks errored and then calls onFinish in every case, so the listener always sees onError
     * followed by onFinish.
     */
    @Override
    public void onError(String url, int errorCode, String errorMsg) {
        MLog.debug("HttpDownloadTask", "onError():" + url + ", code:" + errorCode + ", message:" + errorMsg);
        errored = true;
        if (listener != null) {
            listener.onError(url, errorCode, errorMsg);
        }
        onFinish(url);
    }

    /**
     * Runs on success and, through onError, on each failure. It sets finished first, then closes
     * the body stream and the connection. It closes pipedOut under the lock so an attached reader
     * reaches end of stream after the bytes already piped.
     */
    @Override
    public void onFinish(String url) {
        MLog.debug("HttpDownloadTask", "onFinish():" + url);
        finished = true;
        if (listener != null) {
            listener.onFinish(url);
        }
        if (inputStream != null) {
            LightenWebUtils.closeQuietly(inputStream);
        }
        if (retriever != null) {
            retriever.disconnect();
        }
        synchronized (lock) {
            if (pipedOut != null) {
                try {
                    pipedOut.close();
                } catch (IOException e) {
                    MLog.error("HttpDownloadTask", e);
                }
            }
        }
    }

    protected boolean isCacheable() {
        if (LightenWebUtils.isEmpty(contentType)) {
            return false;
        }
        return contentType.startsWith("image/") || contentType.startsWith("audio/mp4");
    }

    /**
     * 从本地缓存文件中加载资源缓存
     *
     * @param url HTTP请求地址
     * @return 是否加载成功
     */
    protected boolean loadFromCache(final String url) {
        MLog.debug("HttpDownloadTask", "fromCache() start:" + url);
        long start = System.currentTimeMillis();
        // Only this task's own url can be served, and nothing is ever served when cacheMode is 1.
        if (!this.url.equals(url)) {
            return false;
        }
        if (cacheMode == 1) {
            return false;
        }
        final File headerFile = getHeaderFile();
        // Success depends on the header file alone; the data file is read only in the branch
        // further below.
        if (!headerFile.exists() || (headerFile.length() <= 0)) {
            return false;
        }
        headers = LightenWebUtils.readHeaders(headerFile);
        // contentType
        contentType = headers.get("Content-Type");
        // isEmpty(contentType) use text/html
        if (LightenWebUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }
        // charset
        charset = headers.get("Content-Charset");
        // isEmpty(charset) : use UTF-8
        if (LightenWebUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        // cacheBuffer: only normal data.
        if (!isCacheable() && (cacheBuffer == null)) {
            cacheBuffer = LightenWebUtils.readToStream(getDataFile());
        }
        MLog.debug("HttpDownloadTask", "fromCache() end:" + url + ", ts=" + (System.currentTimeMillis() - start));
        return true;
    }

    protected File getHeaderFile() {
        // Both files use the hashed key in cacheDir, as <key>.header and <key>.data.
        return new File(cacheDir, cacheKey + ".header");
    }

    protected File getDataFile() {
        return new File(cacheDir, cacheKey + ".data");
    }

    /**
     * 保存HTTP资源到本地缓存文件
     *
     * @param url          HTTP请求地址
     * @param contentType  ContentType
     * @param charset      ContentCharset
     * @param headers      header信息
     * @param dataContent  数据内容
     */
    protected void saveToCache(final String url, final String contentType, final String charset, final Map<String, String> headers, final byte[] dataContent) {
        MLog.debug("HttpDownloadTask", "toCache() start:" + url);
        final long start = System.currentTimeMillis();
        // Same guards as loadFromCache: a foreign url or cacheMode 1 writes nothing.
        if (!this.url.equals(url)) {
            return;
        }
        if (cacheMode == 1) {
            return;
        }
        // Type and charset are stored as pseudo-headers so loadFromCache can restore them. This
        // changes the caller's map, which in run is the task's own headers field.
        headers.put("Content-Type", contentType);
        headers.put("Content-Charset", charset);

        LightenWebUtils.writeHeaders(getHeaderFile(), headers);
        // The header file is always written but the data file only for a non-empty body, so an
        // empty response leaves a header file with no data file.
        if (!LightenWebUtils.isEmptyBytes(dataContent)) {
            LightenWebUtils.writeBytesIfNotEmpty(getDataFile(), dataContent);
        }
        MLog.debug("HttpDownloadTask", "toCache() end:" + url + ", ts=" + (System.currentTimeMillis() - start));
    }

    /**
     * cancel current HTTP download task
     */
    public void cancel() {
        // Delegates to intercept; after the task has finished, this does nothing.
        if (finished) {
            return;
        }
        intercept();
    }
}
