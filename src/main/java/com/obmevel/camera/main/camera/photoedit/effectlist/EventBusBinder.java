/*
 * Subscribes an EffectListPresenter to EffectListModel events on RxBus and forwards each one to
 * onEffectsLoaded. The attached flag makes binding idempotent: only the first bindEvent
 * subscribes, and later calls do nothing. unBindEvent disposes every subscription and resets the
 * flag, after which a new bind can subscribe again.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.photoedit.effectlist.event.EffectListModel;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventBusBinder<T extends EffectListPresenter> implements EventBinder {

    private final ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    private final AtomicBoolean attached = new AtomicBoolean(false);
    private T presenter;

    @Override
    public void bindEvent(Object target) {

        // This cast is unchecked, so the target must be an EffectListPresenter.
        T presenter = (T) target;
        attach(presenter);
    }

    public void attach(final T presenter) {
        if (this.attached.compareAndSet(false, true)) {
            this.presenter = presenter;

            mSubscriptions.add(RxBus.getDefault().observeWithScheduler(EffectListModel.class, true)
                    .subscribe(new Consumer<EffectListModel>() {
                        @Override
                        public void accept(EffectListModel result) throws Exception {
                            handleEffects(result);
                        }

                        public void handleEffects(EffectListModel result) throws Exception {
                            // Events that arrive after unBindEvent has cleared the flag are
                            // dropped by this check.
                            if (EventBusBinder.this.attached.get()) {
                                // This calls the presenter passed to attach, captured by the
                                // closure, not the field.
                                presenter.onEffectsLoaded(result);
                            }
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        // Only a bound binder does any work here, so a second unbind does nothing.
        if (this.attached.compareAndSet(true, false)) {

            if (null != mSubscriptions) {
                for (int i = 0; i < mSubscriptions.size(); i++) {
                    Disposable subscription = mSubscriptions.get(i);
                    if (!subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
                mSubscriptions.clear();
            }
            presenter = null;
        }
    }
}
