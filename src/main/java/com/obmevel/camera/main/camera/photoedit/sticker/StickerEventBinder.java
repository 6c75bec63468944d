/*
 * Connects a StickerTypeFragment to four RxBus event types. IndexHolder goes to
 * onTypeSelectionChanged, CountHolder to onTypeDataChanged, RangeHolder to onItemUpdated and
 * Coordinate to onScrollToPosition. Subscriptions are made once per bind cycle and are torn down
 * together in unBindEvent. The bound flag gates both the subscribe and dispose steps and every
 * delivery, so an event already queued when unbinding happens reaches no fragment.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.sticker.model.Coordinate;
import com.obmevel.camera.main.camera.photoedit.sticker.model.CountHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.IndexHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.RangeHolder;
import com.yy.android.sniper.api.event.EventBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StickerEventBinder<T extends StickerTypeFragment> implements EventBinder {
    /**
     * Holds every subscription made in subscribeEvents so unBindEvent can dispose them together.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();
    private T fragment;
    /**
     * Set to true while subscribed. compareAndSet on it makes a second bind, or an unbind without
     * a bind, do nothing.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object target) {
        subscribeEvents((T) target);
    }

    /**
     * Only the first call after construction or after an unbind subscribes. Later calls return at
     * once, so the same event is never delivered twice. The handlers call the captured target
     * parameter rather than the fragment field.
     */
    public void subscribeEvents(T target) {
        if (this.bound.compareAndSet(false, true)) {
            fragment = target;
            disposables.add(RxBus.getDefault().observeWithScheduler(IndexHolder.class, true)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handle((IndexHolder) o);
                        }

                        public void handle(IndexHolder index) throws Exception {
                            // Checked again on delivery because an event may arrive after
                            // unBindEvent has flipped the flag but before disposal took effect.
                            if (bound.get()) {
                                target.onTypeSelectionChanged(index);
                            }
                        }
                    }));

            disposables.add(RxBus.getDefault().observeWithScheduler(CountHolder.class, true)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handle((CountHolder) o);
                        }

                        public void handle(CountHolder count) throws Exception {
                            if (bound.get()) {
                                target.onTypeDataChanged(count);
                            }
                        }
                    }));

            disposables.add(RxBus.getDefault().observeWithScheduler(RangeHolder.class, true)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handle((RangeHolder) o);
                        }

                        public void handle(RangeHolder range) throws Exception {
                            if (bound.get()) {
                                target.onItemUpdated(range);
                            }
                        }
                    }));
            disposables.add(RxBus.getDefault().observeWithScheduler(Coordinate.class, true)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handle((Coordinate) o);
                        }

                        public void handle(Coordinate coordinate) throws Exception {
                            if (bound.get()) {
                                target.onScrollToPosition(coordinate);
                            }
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        // Disposes each live subscription, then empties the list and drops the fragment. The flag
        // returns to false, so a later bindEvent can subscribe again from scratch.
        if (this.bound.compareAndSet(true, false)) {
            if (this.disposables != null) {
                for (int i = 0; i < this.disposables.size(); i++) {
                    Disposable d = this.disposables.get(i);
                    if (!d.isDisposed()) {
                        d.dispose();
                    }
                }
                this.disposables.clear();
            }
            fragment = null;
        }
    }
}
