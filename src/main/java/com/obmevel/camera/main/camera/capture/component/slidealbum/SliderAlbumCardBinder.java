/*
 * Forwards each GuideShownEvent posted on the default RxBus to one fragment while bound.
 * bindFragment subscribes only on the false-to-true switch of the atomic flag, so repeated binds
 * are ignored until unBindEvent disposes every subscription, clears the list and drops the
 * fragment.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideShownEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SliderAlbumCardBinder<T extends SliderAlbumCardFragment> implements EventBinder {
    private final ArrayList<Disposable> subscriptions = new ArrayList<>();
    private T fragment;
    private final AtomicBoolean bound = new AtomicBoolean(false);

    @Override
    public void bindEvent(Object o) {
        // The cast checks only against SliderAlbumCardFragment, so an object of another type
        // throws ClassCastException here.
        bindFragment((T) o);
    }

    public void bindFragment(final T fragment) {
        if (bound.compareAndSet(false, true)) {
            this.fragment = fragment;
            subscriptions.add(RxBus.getDefault().observeWithScheduler(GuideShownEvent.class, true)
                    .subscribe(new Consumer<GuideShownEvent>() {
                        @Override
                        public void accept(GuideShownEvent guideShownEvent) throws Exception {
                            // The consumer holds the fragment passed in, not the field that
                            // unBindEvent clears, so this flag check is what stops delivery once
                            // unbound.
                            if (bound.get()) {
                                fragment.onGuideEvent(guideShownEvent);
                            }
                        }
                    })
            );

        }
    }

    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            final ArrayList<Disposable> tasks = subscriptions;
            if (tasks != null) {
                for (int i = 0; i < tasks.size(); i++) {
                    Disposable task = tasks.get(i);
                    if (!task.isDisposed()) {
                        task.dispose();
                    }
                }
                tasks.clear();
            }
            fragment = null;
        }
    }
}
