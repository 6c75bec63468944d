/*
 * Subscribes a StickerContainerFragment to sticker-selection and sticker-clear events on the RxBus
 * and drops those subscriptions on unbind. An atomic bound flag lets bindEvent act only when
 * unbound and unBindEvent only when bound, so they can alternate with the view lifecycle without
 * duplicate subscriptions. Each consumer rechecks the flag, so an event arriving after unbind is
 * not forwarded.
 */
package com.obmevel.camera.main.camera.photoedit.stickercontainer;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerClearEvent;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerExpression;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class StickerEventBinder<T extends StickerContainerFragment> implements EventBinder {

    private final ArrayList<Disposable> disposables = new ArrayList();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T target;

    @Override
    public void bindEvent(Object target) {
        // Throws ClassCastException for any target that is not a StickerContainerFragment.
        subscribeEvents((T) (StickerContainerFragment) target);
    }

    public void subscribeEvents(final T target) {
        if (bound.compareAndSet(false, true)) {
            this.target = target;
            disposables.add(RxBus.getDefault().observeWithScheduler(StickerExpression.class, true).subscribe(new Consumer<StickerExpression>() {
                @Override
                public void accept(StickerExpression sticker) throws Exception {
                    // An event still in flight when unbinding happens is dropped here rather than
                    // reaching the fragment.
                    if (bound.get()) {
                        target.onExpressionSelected(sticker);
                    }
                }
            }));
            disposables.add(RxBus.getDefault().observeWithScheduler(StickerClearEvent.class, true).subscribe(new Consumer<StickerClearEvent>() {
                @Override
                public void accept(StickerClearEvent clear) throws Exception {
                    if (bound.get()) {
                        target.onClearEvent(clear);
                    }
                }
            }));
        }
    }

    @Override
    public void unBindEvent() {
        // The list is cleared after disposing, so a later bind starts from an empty list.
        if (bound.compareAndSet(true, false)) {
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            this.target = null;
        }
    }
}
