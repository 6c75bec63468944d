/*
 * Connects one ReportDialog to ReportEvent messages from the default RxBus. attach subscribes once
 * and passes each event to the dialog's onReport. unBindEvent disposes the subscription and drops
 * the target. An AtomicBoolean gates both calls, so they take effect only when they alternate, and
 * events that arrive after unbinding are ignored.
 */
package com.obmevel.jswebview.dialog.report;

import com.obmevel.basesdk.RxBus;
import com.obmevel.jswebview.business.model.ReportEvent;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DialogBinder<T extends ReportDialog> implements EventBinder {

    private final ArrayList<Disposable> subscriptions;
    private T target;

    /**
     * Set from false to true by attach and back by unBindEvent. A second attach before unbinding,
     * or an unbind before any attach, does nothing.
     */
    private final AtomicBoolean bound;

    DialogBinder() {
        this.subscriptions = new ArrayList<>();
        this.bound = new AtomicBoolean(false);

    }

    @Override
    public void bindEvent(Object target) {
        // T erases to ReportDialog, so a target of any other class fails here with
        // ClassCastException.
        attach((T) target);
    }

    public void attach(final T dialog) {
        if (bound.compareAndSet(false, true)) {
            target = dialog;

            subscriptions.add(RxBus.getDefault().observeWithOptions(ReportEvent.class, true, true)
                    .subscribe(new Consumer() {

                        public void handleEvent(ReportEvent event) throws Exception {
                            // Checks the flag again so that an event delivered after unBindEvent
                            // is dropped instead of reaching a dismissed dialog.
                            if (bound.get()) {
                                dialog.onReport(event);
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
                // Emptied after disposal so that a later attach starts from an empty subscription
                // list.
                subscriptions.clear();
            }
            target = null;
        }
    }
}
