/*
 * Does for a ReportController what DialogBinder does for a ReportDialog. On the first attach it
 * subscribes to ReportEvent on the default RxBus and sends each event to the controller's
 * onReport. unBindEvent disposes every subscription and clears the target. The compareAndSet calls
 * on the shared flag make repeated attach or unbind calls no-ops until the opposite call has run.
 */
package com.obmevel.jswebview.dialog.report;

import com.obmevel.basesdk.RxBus;
import com.obmevel.jswebview.business.model.ReportEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReportBinder<T extends ReportController> implements EventBinder {

    private final ArrayList<Disposable> subscriptions;
    private T target;
    private final AtomicBoolean bound;

    ReportBinder() {
        this.subscriptions = new ArrayList<>();
        this.bound = new AtomicBoolean(false);

    }

    @Override
    public void bindEvent(Object target) {
        // Because T erases to ReportController, a target that is not a ReportController throws
        // ClassCastException at this cast.
        attach((T) target);
    }

    public void attach(final T controller) {
        if (bound.compareAndSet(false, true)) {
            target = controller;

            subscriptions.add(RxBus.getDefault().observeWithOptions(ReportEvent.class, true, true)
                    .subscribe(new Consumer() {

                        public void handleEvent(ReportEvent event) throws Exception {
                            // Without this check, events still in flight after unBindEvent would
                            // reach the controller's onReport.
                            if (bound.get()) {
                                controller.onReport(event);
                            }
                        }

                        @Override
                        public void accept(Object event) throws Exception {
                            handleEvent((ReportEvent) event);
                        }
                    }));
        }
    }

    @Override
    public void unBindEvent() {
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable s = subscriptions.get(i);
                    if (!s.isDisposed()) {
                        s.dispose();
                    }
                }
                // Each disposable is disposed once and then removed, so rebinding does not dispose
                // old entries again.
                subscriptions.clear();
            }
            target = null;
        }
    }
}
