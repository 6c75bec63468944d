/*
 * Subscribes an AlbumComponent to three RxBus event types (video item, photo item and timestamp
 * holders) and forwards each event to the matching handler on the component. An AtomicBoolean
 * makes binding and unbinding idempotent: only the first bind after an unbind subscribes, and only
 * a bound instance disposes. Each consumer also checks the flag, so events still in flight after
 * an unbind are dropped.
 */
package com.obmevel.camera.main.camera.album.component2;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.album.holder.PhotoItemHolder;
import com.obmevel.camera.main.camera.album.holder.TimestampHolder;
import com.obmevel.camera.main.camera.album.holder.VideoItemHolder;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumEventBinder<T extends AlbumComponent> implements EventBinder {

    /**
     * Holds the disposables from the current bind; unbinding empties it so a later bind starts
     * fresh.
     */
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private T boundComponent;
    /**
     * False until a bind wins the compare-and-set; each consumer reads it before forwarding an
     * event.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object t) {
        // The cast erases to AlbumComponent, so any other object throws ClassCastException here.
        bind((T)t);
    }

    public void bind(final T component) {
        // Only the call that flips false to true subscribes, so a second bind without an unbind
        // registers nothing twice.
        if (bound.compareAndSet(false, true)) {
            this.boundComponent = component;
            // Each consumer forwards to the component captured as the final parameter, not to the
            // boundComponent field.
            subscriptions.add(RxBus.getDefault().observeWithScheduler(VideoItemHolder.class, true).subscribe(
                    new Consumer<VideoItemHolder>() {
                        @Override
                        public void accept(VideoItemHolder videoItemHolder) throws Exception {
                            handleVideoItem(videoItemHolder);
                        }

                        public void handleVideoItem(VideoItemHolder videoItem) throws Exception {
                            // Drops events that arrive after unBindEvent has cleared the flag.
                            if(bound.get()) {
                                component.onVideoItemClick(videoItem);
                            }
                        }

                    }
            ));
            subscriptions.add(RxBus.getDefault().observeWithScheduler(PhotoItemHolder.class, true).subscribe(
                    new Consumer<PhotoItemHolder>() {
                        @Override
                        public void accept(PhotoItemHolder photoItemHolder) throws Exception {
                            handlePhotoItem(photoItemHolder);
                        }

                        public void handlePhotoItem(PhotoItemHolder photoItem) throws Exception {
                            if(bound.get()) {
                                component.onPhotoItemClick(photoItem);
                            }
                        }

                    }
            ));
            subscriptions.add(RxBus.getDefault().observeWithScheduler(TimestampHolder.class, true).subscribe(
                    new Consumer<TimestampHolder>() {
                        @Override
                        public void accept(TimestampHolder TimestampHolder) throws Exception {
                            handleTimestamp(TimestampHolder);
                        }

                        public void handleTimestamp(TimestampHolder timestamp) throws Exception {
                            if(bound.get()) {
                                component.onAlbumChanged2(timestamp);
                            }
                        }

                    }
            ));
        }
    }

    @Override
    public void unBindEvent() {
        // Only a bound binder tears down, so calling this twice or before any bind does nothing.
        if (bound.compareAndSet(true, false)) {
            if(subscriptions != null) {
                for(int i = 0; i < subscriptions.size(); ++i) {
                    Disposable subscription = subscriptions.get(i);
                    // Disposables that are already disposed are skipped, and the list is cleared
                    // afterwards so a rebind never touches them again.
                    if(!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                subscriptions.clear();
            }

            boundComponent = null;
        }
    }

}
