/*
 * Couples one fragment at a time to the PhotoEditEvent stream on RxBus. bindEvent casts its target
 * and passes it to bindFragment, which subscribes once, and unBindEvent disposes that subscription
 * and drops the fragment. The atomic attached flag guards both directions, so a second bind before
 * an unbind is ignored and an unbind without a bind does nothing.
 */
package com.obmevel.camera.main.camera.video.ui;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.event.PhotoEditEvent;
import com.yy.android.sniper.api.event.EventBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Routes PhotoEditEvent from RxBus to the bound fragment's onPhotoEdited for as long as it is
 * bound.
 */
public class PhotoEditEventBinder<T extends VideoComposePreviewFragment> implements EventBinder {

    /**
     * Changed only through compareAndSet, so bind and unbind each act only on a real state change.
     * It is also checked on every event, so an event delivered after unbinding is dropped.
     */
    private final AtomicBoolean attached = new AtomicBoolean(false);
    private T fragment;
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    public PhotoEditEventBinder() {
    }

    @Override
    public void bindEvent(Object o /*target*/) {
        // Throws ClassCastException when the target is not a VideoComposePreviewFragment; the cast
        // to T is unchecked.
        bindFragment((T) (VideoComposePreviewFragment) o);
    }

    public void bindFragment(final T fragment) {
        if(attached.compareAndSet(false, true)) {
            this.fragment = fragment;
            disposables.add(RxBus.getDefault().observeWithScheduler(PhotoEditEvent.class, true).subscribe(new Consumer<PhotoEditEvent>() {
                @Override
                public void accept(PhotoEditEvent photoEditEvent) throws Exception {
                    if (attached.get()) {
                        fragment.onPhotoEdited(photoEditEvent);
                    }
                }
            }));
        }
    }

    @Override
    public void unBindEvent() {
        if(attached.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    final Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            fragment = null;
        }
    }

}
