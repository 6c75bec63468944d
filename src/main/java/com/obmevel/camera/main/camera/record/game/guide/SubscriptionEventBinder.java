/*
 * Subscribes a GuideHelper to GameExpressionSelectEvent on RxBus and forwards each event to its
 * onSelectExpressionItem. The atomic bound flag lets only the first bindEvent subscribe and only
 * the first unBindEvent after it dispose the collected subscriptions, so repeated calls do
 * nothing.
 */
package com.obmevel.camera.main.camera.record.game.guide;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 为 GuideHelper 订阅总线上的事件
 *
 * @param <T> 接收事件的对象类型
 */
public class SubscriptionEventBinder<T extends GuideHelper> implements EventBinder {

    private final ArrayList<Disposable> disposables = new ArrayList<>();
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private T target;

    @Override
    public void bindEvent(Object object) {
        // Unchecked cast: the object passed in must be a T.
        subscribeEvents((T) object);
    }

    public void subscribeEvents(final T target) {
        if (bound.compareAndSet(false, true)) {
            this.target = target;
            // 具体事件的订阅
            disposables.add(RxBus.getDefault().observeWithScheduler(GameExpressionSelectEvent.class, true).subscribe(new Consumer<GameExpressionSelectEvent>() {
                @Override
                public void accept(GameExpressionSelectEvent e) throws Exception {
                    handleEvent(e);
                }

                public void handleEvent(GameExpressionSelectEvent e) throws Exception {
                    // target here is the captured parameter, not the field, so clearing the field
                    // doesn't stop delivery; this check drops events once unbinding has begun.
                    if (bound.get()) {
                        target.onSelectExpressionItem(e);
                    }
                }
            }));
        }
    }

    /**
     * 解除绑定
     */
    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            // 解除事件的订阅
            if (disposables != null) {
                for (int i = 0; i < disposables.size(); i++) {
                    Disposable disposable = disposables.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.clear();
            }

            // Clears the field so the binder no longer refers to the helper; a later bind can
            // subscribe again.
            target = null;
        }
    }
}
