/*
 * Subscribes an ExpressComponent to four RxBus event types and forwards each event to the matching
 * handler. subscribeEvents runs only when the bound flag flips from false to true, so repeated
 * binds create no duplicate subscriptions. unBindEvent flips the flag back, disposes every stored
 * subscription and empties the list, which allows a fresh bind afterwards. Every subscriber
 * rechecks the flag before forwarding, so an event delivered after unbinding has begun is dropped.
 */
package com.obmevel.camera.main.camera.capture.component.express;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.capture.component.express.event.FaceDetectStartEvent;
import com.obmevel.camera.main.camera.capture.component.express.event.FaceDetectStopEvent;
import com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent;
import com.obmevel.camera.main.camera.record.game.event.GuideShowEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RxEventBinder<T extends ExpressComponent> implements EventBinder {

    /**
     * Guards both binding and unbinding with compareAndSet, so only one caller of each runs the
     * body.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private final ArrayList<Disposable> disposables = new ArrayList<>(); //所有需要解绑的订阅者都放到数组中，方便本类统一解绑
    /**
     * Held while bound and cleared on unbind. The subscribers use the captured parameter t
     * instead.
     */
    private T mT;

    @Override
    public void bindEvent(Object o) {
        // Because T erases to ExpressComponent, an argument of any other type throws
        // ClassCastException here.
        subscribeEvents((T) o);
    }

    public void subscribeEvents(final T t) {
        if (bound.compareAndSet(false, true)) {
            mT = t;
            // GameExpressionSelectEvent goes to onGameExpressionSelected. The same pattern sends
            // GuideShowEvent to onCancelGameExpression and the two face-detect events to their
            // start and stop handlers.
            disposables.add(RxBus.getDefault().observeWithScheduler(GameExpressionSelectEvent.class, true)
                    .subscribe(new Consumer() {

                        @Override
                        public void accept(Object o) throws Exception {
                            handleGameExpression((GameExpressionSelectEvent) o);
                        }

                        public void handleGameExpression(GameExpressionSelectEvent event) throws Exception {
                            if (bound.get()) {
                                t.onGameExpressionSelected(event);
                            }
                        }
                    }));
            disposables.add(RxBus.getDefault().observeWithOptions(GuideShowEvent.class, true, true)
                    .subscribe(new Consumer() {

                        @Override
                        public void accept(Object o) throws Exception {
                            handleGuideShow((GuideShowEvent) o);
                        }

                        public void handleGuideShow(GuideShowEvent event) throws Exception {
                            if (bound.get()) {
                                t.onCancelGameExpression(event);
                            }
                        }
                    }));
            disposables.add(RxBus.getDefault().observeWithScheduler(FaceDetectStartEvent.class, true)
                    .subscribe(new Consumer() {

                        @Override
                        public void accept(Object o) throws Exception {
                            handleFaceDetectStart((FaceDetectStartEvent) o);
                        }

                        public void handleFaceDetectStart(FaceDetectStartEvent event) throws Exception {
                            if (bound.get()) {
                                t.onFaceDetectStart(event);
                            }
                        }
                    }));
            disposables.add(RxBus.getDefault().observeWithScheduler(FaceDetectStopEvent.class, true)
                    .subscribe(new Consumer() {

                        @Override
                        public void accept(Object o) throws Exception {
                            handleFaceDetectStop((FaceDetectStopEvent) o);
                        }

                        public void handleFaceDetectStop(FaceDetectStopEvent event) throws Exception {
                            if (bound.get()) {
                                t.onFaceDetectStop(event);
                            }
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                // The size is read once and the list is not changed inside the loop. Entries that
                // are already disposed are skipped.
                final int size = disposables.size();
                for (int i = 0; i < size; i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            mT = null;
        }
    }
}
