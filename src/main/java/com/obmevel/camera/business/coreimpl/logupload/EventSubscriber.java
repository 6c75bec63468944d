/*
 * Forwards bus events to a LogUploadCoreImpl target. Binding subscribes to request, result, login
 * and logout events on the default RxBus and to five log-collection events on a plugin bus, and
 * each subscriber passes its event to one handler on the target. An AtomicBoolean guards the
 * lifecycle, so binding takes effect once until the next unbind, and every forward checks it
 * again. All subscriptions sit in one list, which unBindEvent disposes and clears before dropping
 * the target, so bind and unbind must alternate to get a fresh set.
 */
package com.obmevel.camera.business.coreimpl.logupload;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.upload.log.payload.LogBatch;
import com.obmevel.camera.upload.log.payload.LogHeaders;
import com.obmevel.camera.upload.log.payload.LogMessage;
import com.obmevel.camera.upload.log.payload.LogPayload;
import com.obmevel.camera.upload.log.payload.LogReport;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventBinder;
import com.garvato.core.ent.event.EntRequestEvent;
import com.garvato.core.ent.event.EntResultEvent;
import com.garvato.core.ent.event.LoginEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 订阅事件的处理者。
 */

public class EventSubscriber<T extends LogUploadCoreImpl> implements EventBinder {

    /**
     * Holds every subscription made by bindTarget and is emptied on unbind; it is only touched
     * inside the compareAndSet-guarded bind and unbind blocks.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    /**
     * True from a successful bindTarget until unBindEvent; it gates both lifecycle transitions and
     * every event forward.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    /**
     * Receiver of all forwarded events; set on bind and cleared to null on unbind.
     */
    private T target;

    /**
     * Entry point used through EventBinder; the object is cast unchecked to T, so callers are
     * expected to pass the LogUploadCoreImpl being bound.
     */
    @Override
    public void bindEvent(Object object) {
        bindTarget((T) object);
    }

    /**
     * Only the first call while unbound does anything: compareAndSet turns later calls into
     * no-ops, so subscriptions are never doubled and the first target stays until unBindEvent.
     */
    public void bindTarget(T target) {
        if (bound.compareAndSet(false, true)) {
            this.target = target;
            // Request events come through observeWithScheduler, unlike the other subscriptions
            // here, which use observeWithOptions.
            disposables.add(com.obmevel.basesdk.RxBus.getDefault().observeWithScheduler(EntRequestEvent.class, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    dispatch((EntRequestEvent) o);
                }

                public void dispatch(EntRequestEvent message) throws Exception {
                    // Checked on each event, so anything delivered after unBindEvent has cleared
                    // the flag is dropped instead of reaching a target that is being released.
                    if (bound.get()) {
                        target.onEntProtocol(message);
                    }
                }
            }));

            disposables.add(com.obmevel.basesdk.RxBus.getDefault().observeWithOptions(EntResultEvent.class, true, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    dispatch((EntResultEvent) o);
                }

                public void dispatch(EntResultEvent message) throws Exception {
                    if (bound.get()) {
                        target.onEntResult(message);
                    }
                }
            }));

            disposables.add(com.obmevel.basesdk.RxBus.getDefault().observeWithOptions(LoginEvent.class, true, true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    dispatch((LoginEvent) o);
                }

                public void dispatch(LoginEvent message) throws Exception {
                    if (bound.get()) {
                        target.onLoginSucceed(message);
                    }
                }
            }));

            // Logout events go to onEntNotify rather than to a logout-specific handler.
            disposables.add(com.obmevel.basesdk.RxBus.getDefault().observeWithOptions(com.garvato.core.ent.event.LogoutEvent.class, true, true).subscribe(new Consumer() {

                @Override
                public void accept(Object o) throws Exception {
                    dispatch((com.garvato.core.ent.event.LogoutEvent) o);
                }

                public void dispatch(com.garvato.core.ent.event.LogoutEvent message) throws Exception {
                    if (bound.get()) {
                        target.onEntNotify(message);
                    }
                }
            }));

            /**
             * 以下为日志采集相关事件
             */

            if (EventApi.getPluginBus("plugin_entshenqu") != null && EventApi.getPluginBus("plugin_entshenqu") instanceof RxBus) {
                // The log-collection events come from the plugin bus named plugin_entshenqu, not
                // the default bus. When that bus is missing or is not an RxBus at bind time, this
                // block and the four after it are skipped. They are only tried again after an
                // unbind followed by a new bind.
                disposables.add(((RxBus) EventApi.getPluginBus("plugin_entshenqu"))
                        .observeWithOptions(LogHeaders.class, true, true).subscribe(new Consumer() {

                            @Override
                            public void accept(Object o) throws Exception {
                                dispatch((LogHeaders) o);
                            }

                            public void dispatch(LogHeaders message) throws Exception {
                                if (bound.get()) {
                                    target.onLogCollectNotify(message);
                                }
                            }
                        }));
            }

            if (EventApi.getPluginBus("plugin_entshenqu") != null && EventApi.getPluginBus("plugin_entshenqu") instanceof RxBus) {
                // Each block looks the plugin bus up again instead of reusing one reference;
                // LogPayload acks go to onLogCollectNotifyAckResult.
                disposables.add(((RxBus) EventApi.getPluginBus("plugin_entshenqu"))
                        .observeWithOptions(LogPayload.class, true, true).subscribe(new Consumer() {

                            @Override
                            public void accept(Object o) throws Exception {
                                dispatch((LogPayload) o);
                            }

                            public void dispatch(LogPayload message) throws Exception {
                                if (bound.get()) {
                                    target.onLogCollectNotifyAckResult(message);
                                }
                            }
                        }));
            }

            if (EventApi.getPluginBus("plugin_entshenqu") != null && EventApi.getPluginBus("plugin_entshenqu") instanceof RxBus) {
                disposables.add(((RxBus) EventApi.getPluginBus("plugin_entshenqu"))
                        .observeWithOptions(LogReport.class, true, true).subscribe(new Consumer() {

                            @Override
                            public void accept(Object o) throws Exception {
                                dispatch((LogReport) o);
                            }

                            public void dispatch(LogReport message) throws Exception {
                                if (bound.get()) {
                                    target.onLogCollectUploadResult(message);
                                }
                            }
                        }));
            }

            if (EventApi.getPluginBus("plugin_entshenqu") != null && EventApi.getPluginBus("plugin_entshenqu") instanceof RxBus) {
                disposables.add(((RxBus) EventApi.getPluginBus("plugin_entshenqu"))
                        .observeWithOptions(LogBatch.class, true, true).subscribe(new Consumer() {

                            @Override
                            public void accept(Object o) throws Exception {
                                dispatch((LogBatch) o);
                            }

                            public void dispatch(LogBatch message) throws Exception {
                                if (bound.get()) {
                                    target.onLogCollectProtocol(message);
                                }
                            }
                        }));
            }

            if (EventApi.getPluginBus("plugin_entshenqu") != null && EventApi.getPluginBus("plugin_entshenqu") instanceof RxBus) {
                // The payload-class-to-handler mapping is fixed by these blocks, so a new payload
                // type needs its own block of the same shape.
                disposables.add(((RxBus) EventApi.getPluginBus("plugin_entshenqu"))
                        .observeWithOptions(LogMessage.class, true, true).subscribe(new Consumer() {

                            @Override
                            public void accept(Object o) throws Exception {
                                dispatch((LogMessage) o);
                            }

                            public void dispatch(LogMessage message) throws Exception {
                                if (bound.get()) {
                                    target.onUploadUrl(message);
                                }
                            }
                        }));
            }

        }
    }


    /**
     * Undoes bindTarget only while bound; a repeated call, or one made before any bind, does
     * nothing.
     */
    @Override
    public void unBindEvent() {
        // The flag is cleared before disposing, so an event that arrives during teardown fails the
        // bound check in dispatch and is ignored.
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                // Subscriptions that are already disposed are skipped; the rest are disposed so
                // the buses stop delivering to this subscriber.
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable rxEvent = disposables.get(i);
                    if (!rxEvent.isDisposed()) {
                        rxEvent.dispose();
                    }
                }
                // Emptying the list means a later bindTarget starts with only its own
                // subscriptions.
                disposables.clear();
            }
            // Releases the target; the next bindTarget must supply one again.
            target = null;
        }
    }
}
