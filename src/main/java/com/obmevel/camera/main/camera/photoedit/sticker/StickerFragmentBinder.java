/*
 * Connects a StickerFragment to StickerSlot events on the shared RxBus. bind stores the fragment
 * and subscribes, forwarding each slot to the fragment's onItemClickEvent. unBindEvent disposes
 * the subscription and clears the field. The atomic bound flag lets each call act only on a real
 * state change, so a second bind is ignored until unBindEvent runs, and unbinding twice does
 * nothing.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerSlot;
import com.yy.android.sniper.api.event.EventBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StickerFragmentBinder<T extends StickerFragment> implements EventBinder {
    private final ArrayList<Disposable> disposables = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T fragment;
    @Override
    public void bindEvent(Object target) {
        this.bind((T) target);
    }

    public void bind(T fragment){
        if(bound.compareAndSet(false, true)){
            this.fragment = fragment;
            disposables.add(RxBus.getDefault().observeWithScheduler(StickerSlot.class, true)
                    .subscribe(new Consumer() {

                        @Override
                        public void accept(Object o) throws Exception{
                            handleSlot((StickerSlot) o);

                        }
                        public void handleSlot(StickerSlot slot) throws Exception{
                            // The consumer holds the fragment passed to bind, not the field that
                            // unBindEvent clears. An event delivered after unbinding would still
                            // reach that fragment without this recheck of bound.
                            if(bound.get()){
                                fragment.onItemClickEvent(slot);
                            }
                        }
            }));

        }
    }

    @Override
    public void unBindEvent() {
        if(bound.compareAndSet(true, false)){
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if(!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }
            fragment= null;

        }

    }
}
