/*
 * Connects a FilterListPresenter to the default bus. bindEvent subscribes once to
 * FilterCategoryList events and forwards each one to onFilterCategoryBack while bound. unBindEvent
 * disposes the subscription and drops the presenter. The bound flag turns repeated binds or
 * unbinds into no-ops, so lifecycle callbacks may call them more than once.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.filter.FilterCategoryList;
import com.yy.android.sniper.api.event.EventBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FilterListPresenterBinder<T extends FilterListPresenter> implements EventBinder {
    private final ArrayList<Disposable> subscriptions = new ArrayList<Disposable>();
    /**
     * compareAndSet on this flag guarantees a single subscription even if bindEvent runs twice,
     * and lets a later bind succeed after an unbind.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    private T presenter;

    public FilterListPresenterBinder() {
    }

    @Override
    public void bindEvent(Object target) {
        // The cast is checked against FilterListPresenter, so any other target fails here with a
        // ClassCastException.
        subscribeEvents((T)target);
    }

    public void subscribeEvents(T presenter) {
        if (bound.compareAndSet(false, true)) {
            this.presenter = presenter;
            Disposable disposable;
            disposable = RxBus.getDefault().observeWithScheduler(FilterCategoryList.class, true).subscribe(
                    new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            //noinspection unchecked
                            FilterListPresenterBinder.this.handleCategoryList((FilterCategoryList) o);
                        }
                    });
            subscriptions.add(disposable);
        }
    }

    public void handleCategoryList(FilterCategoryList categoryList) throws Exception {
        // Events that arrive after unbinding are dropped here instead of reaching the cleared
        // presenter.
        if (bound.get()) {
            presenter.onFilterCategoryBack(categoryList);
        }
    }

    @Override
    public void unBindEvent() {
        // Only the bound-to-unbound transition disposes. Already-disposed entries are skipped, and
        // the list is cleared so the next bind starts with a fresh subscription.
        if (bound.compareAndSet(true, false)) {
            if (subscriptions != null) {
                for (int i = 0; i < subscriptions.size(); i++) {
                    Disposable disposable = subscriptions.get(i);
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                subscriptions.clear();
            }
            this.presenter = null;
        }
    }
}
