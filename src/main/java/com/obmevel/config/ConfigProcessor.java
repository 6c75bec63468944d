/*
 * Sends config requests one at a time from a background thread. enqueue puts a config on a
 * blocking queue. RequestThread takes each config, builds its request through getRequest and hands
 * it to ConfigRepository. A successful response is posted on the bus as a ProtocolResponseEvent
 * for ConfigCore to pick up; errors are only logged. start must be called once; configs queued
 * before it wait in the queue.
 */
package com.obmevel.config;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;

import com.obmevel.basesdk.RxBus;
import com.obmevel.config.api.ConfigRepository;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.ent.event.ProtocolResponseEvent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigProcessor {
    /**
     * Unbounded, so enqueue never blocks; a config queued several times is requested several
     * times.
     */
    protected final BlockingQueue<Config> requestQueue = new LinkedBlockingQueue<Config>();
    /**
     * RequestThread waits on this object's monitor while the flag is false.
     */
    private final AtomicBoolean ready = new AtomicBoolean(false);

    private RequestThread requestThread;
    private HandlerThread handlerThread;
    private Handler handler;


    public ConfigProcessor(String name) {
        requestThread = new RequestThread(name, this, requestQueue);
        // With the name ConfigCore passes, the threads are "ConfigProcessorRequest" and
        // "ConfigProcessorCache".
        handlerThread = new HandlerThread(name + "Cache");
    }

    public void start() {
        // Set before the request thread starts, so the thread finds the processor ready.
        ready.set(true);
        requestThread.start();
        handlerThread.start();
        // HandlerThread.getLooper waits until the thread has prepared its looper, so this line
        // must follow start.
        handler = new SafeDispatchHandler(handlerThread.getLooper());
    }

    public AtomicBoolean getReady() {
        return ready;
    }

    public void enqueue(Config config) {
        requestQueue.add(config);

    }

    @SuppressLint("CheckResult")
    private void sendRequest(final ConfigProtocol.MobConfigRequestMsg request) {
        // The response is not applied here; success and failure go to separate callbacks.
        ConfigRepository.getInstance().fetchMobConfig(request).subscribe(new Consumer<ConfigProtocol.MobConfigResponseMsg>() {
            @Override
            public void accept(ConfigProtocol.MobConfigResponseMsg response) throws Exception {
               deliverResponse(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logError(throwable);
            }
        });
    }
    private static void logError(Throwable error) throws Exception{
                MLog.error("ConfigProcessor", "Response Error!: ", error);
    }

    private static void deliverResponse(ConfigProtocol.MobConfigResponseMsg response) throws Exception {
        MLog.info("ConfigProcessor", "request Config Response! " + response);
        // Goes through the bus, so it reaches ConfigCore only while ConfigEventBinder is bound.
        RxBus.getDefault().post(new ProtocolResponseEvent(response));
    }

    private class RequestThread extends Thread {
        private BlockingQueue<Config> queue;
        ConfigProcessor owner;

        RequestThread(String name, ConfigProcessor owner, BlockingQueue<Config> queue) {
            super(name+"Request");
            this.owner = owner;
            this.queue = queue;
        }

        @Override
        public void run() {

            Config config = null;

            while (true) {
                try {
                    // Blocks until a config is available.
                    config = queue.take();
                } catch (InterruptedException e1) {
                    MLog.error("ConfigProcessor", "take from queue error! " + e1);
                }
                if (config == null) {
                    continue;
                }
                // When not ready, waits on the flag's monitor before sending.
                synchronized (owner.getReady()) {
                    if (!owner.getReady().get()) {
                        try {
                            owner.getReady().wait();
                        } catch (InterruptedException ex) {
                            MLog.error("ConfigProcessor", "processor wait error! " + ex);
                        }
                    }
                }
                MLog.info("ConfigProcessor", "ConfigProcessor send " + config.getAppName());
                // getRequest must return a MobConfigRequestMsg, as BaseConfig does, or the cast
                // throws and ends this thread.
                sendRequest((ConfigProtocol.MobConfigRequestMsg) config.getRequest());
            }
        }


    }
}
