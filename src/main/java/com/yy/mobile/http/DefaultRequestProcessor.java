/*
 * Ties queueing to worker threads. add runs the intercepters on the caller's thread, stamps the
 * request with this processor and a sequence number, and puts it on one shared priority queue.
 * Each worker thread blocks on that queue and calls process for whatever it takes. start and stop
 * manage the worker set and may be called again; requests still waiting stay queued across a stop.
 * The byte pool and the delivery handler are shared by all requests and exposed through getters.
 */
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on a fixed number of worker threads, highest priority first. For each request: the
 * intercepters see it first (any false drops it); a canceled request is finished; a request that
 * may use the cache is answered from it when the cache controller (or, without one, an unexpired
 * entry) allows; otherwise its network performs it, the result is parsed, stored in the cache when
 * allowed, and delivered.
 */
public class DefaultRequestProcessor implements RequestProcessor {
    /**
     * The total bytes the shared buffer pool may hold, not the size of one buffer.
     */
    private static final int POOL_SIZE = 4096;

    private final PriorityBlockingQueue<Request> mQueue = new PriorityBlockingQueue<>();
    private final List<RequestIntercepter> mIntercepters = new CopyOnWriteArrayList<>();
    private final AtomicInteger mSequence = new AtomicInteger();
    private final ByteArrayPool mPool = new ByteArrayPool(POOL_SIZE);
    private final int mThreadCount;
    private final String mNamePrefix;
    private final List<Worker> mWorkers = new ArrayList<>();
    private volatile Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mDebug;

    public DefaultRequestProcessor(int threadCount, String namePrefix) {
        // A threadCount of zero or less still gives one worker.
        mThreadCount = Math.max(1, threadCount);
        mNamePrefix = namePrefix == null ? "Http_" : namePrefix;
    }

    @Override
    public void add(Request request) {
        if (request == null) {
            return;
        }
        // Intercepters run in the order they were added, on the caller's thread. The first one to
        // return false finishes the request as "intercepted", and the request is never queued.
        for (RequestIntercepter intercepter : mIntercepters) {
            if (!intercepter.onIntercept(request)) {
                request.finish("intercepted");
                return;
            }
        }
        request.setRequestProcessor(this);
        // Numbers start at 1 and rise with each accepted request.
        request.setSequence(mSequence.incrementAndGet());
        mQueue.add(request);
    }

    @Override
    public void addRequestIntercepter(RequestIntercepter intercepter) {
        if (intercepter != null) {
            mIntercepters.add(intercepter);
        }
    }

    @Override
    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    @Override
    public synchronized void start() {
        // Stopping first means a repeated start replaces the old workers instead of adding to
        // them. With threadCount 3 and the default prefix, the threads are named Http_0, Http_1
        // and Http_2.
        stop();
        for (int i = 0; i < mThreadCount; i++) {
            Worker worker = new Worker(mNamePrefix + i);
            mWorkers.add(worker);
            worker.start();
        }
    }

    @Override
    public synchronized void stop() {
        for (Worker worker : mWorkers) {
            // quit interrupts a worker blocked on the queue; a worker inside process finishes that
            // request first. The queue is not cleared, so waiting requests run after the next
            // start.
            worker.quit();
        }
        mWorkers.clear();
    }

    @Override
    public void setHandler(Handler handler) {
        // A null handler falls back to one on the main thread's looper.
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public ByteArrayPool getByteArrayPool() {
        return mPool;
    }

    @Override
    public String dump() {
        StringBuilder sb = new StringBuilder("DefaultRequestProcessor{threads=").append(mWorkers.size())
                .append(", queued=").append(mQueue.size()).append('}');
        // The queue's iterator does not follow priority order, so the listing shows what is
        // waiting, not when it will run.
        for (Request r : mQueue) {
            sb.append("\n  ").append(r);
        }
        return sb.toString();
    }

    /** Carries one request through cache, network and delivery. */
    @SuppressWarnings("unchecked")
    protected void process(Request request) {
        if (request.isCanceled()) {
            request.finish("canceled-at-start");
            return;
        }
        try {
            Cache cache = request.getCache();
            if (request.shouldCache() && cache != null) {
                Cache.Entry entry = cache.get(request.getKey());
                CacheController controller = request.getCacheController();
                Cache.Entry usable = controller != null ? controller.onIntercept(request, entry)
                        : (entry != null && !entry.isExpired() ? entry : null);
                if (usable != null) {
                    // A cache hit is parsed as a 200 response built from the stored body and
                    // headers, so parseDataToResponse handles it like network data.
                    ResponseData cached = new ResponseData(200, usable.data, usable.responseHeaders, false);
                    request.parseDataToResponse(cached);
                    request.postResponse();
                    request.finish("cache-hit");
                    return;
                }
                // A stale entry still lets the server answer 304 Not Modified.
                request.setCacheEntry(entry);
            }
            ResponseData data = request.getNetwork().performRequest(request);
            // A request canceled while the network ran is finished without parsing, storing or
            // delivering what came back.
            if (request.isCanceled()) {
                request.finish("canceled-after-network");
                return;
            }
            // A 304 reuses data only when an entry was looked up before. The stored body and
            // headers then stand in for the empty reply as a 200, so parsing sees a full response.
            if (data.notModified && request.getCacheEntry() != null) {
                Cache.Entry entry = request.getCacheEntry();
                data = new ResponseData(200, entry.data, entry.responseHeaders, true);
            }
            request.parseDataToResponse(data);
            Response response = request.getResponse();
            // Stores only successful responses that produced a cache entry; errors and requests
            // with caching off leave the cache as it was.
            if (response != null && response.isSuccess() && request.shouldCache() && cache != null
                    && response.cacheEntry != null) {
                cache.put(request.getKey(), response.cacheEntry);
            }
            request.postResponse();
        } catch (RequestError error) {
            request.postError(error);
        } catch (Exception e) {
            // Any other exception is logged and wrapped as a RequestError, so one failing request
            // does not end the worker thread.
            HttpLog.e(e, "Unhandled exception for %s", request.getUrl());
            request.postError(new RequestError(e));
        }
        // Reached after both delivery and error posting; the early returns above call finish with
        // their own reason instead.
        request.finish("done");
    }

    private final class Worker extends Thread {
        private volatile boolean mQuit;

        Worker(String name) {
            super(name);
            // As daemon threads, the workers do not keep the process alive on their own.
            setDaemon(true);
        }

        void quit() {
            mQuit = true;
            interrupt();
        }

        @Override
        public void run() {
            while (!mQuit) {
                Request request;
                try {
                    request = mQueue.take();
                } catch (InterruptedException e) {
                    // An interrupt not caused by quit is ignored, and the worker waits on the
                    // queue again.
                    if (mQuit) {
                        return;
                    }
                    continue;
                }
                process(request);
            }
        }
    }
}
