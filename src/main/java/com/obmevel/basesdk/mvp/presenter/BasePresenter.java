/*
 * Holds the bound view between attachView and detachView and calls the event hooks, which do
 * nothing here. The view is set before onEventBind and cleared after onEventUnBind, so overriding
 * hooks can use it.
 */
package com.obmevel.basesdk.mvp.presenter;

import com.yy.android.sniper.api.event.EventCompat;

import com.obmevel.basesdk.mvp.view.MvpView;

/**
 * 功能描述: 通用presenter
 */

public class BasePresenter<T extends MvpView> implements MvpPresenter<T>, EventCompat {
    protected T view;

    /**
     * MvpView与MvpPresenter绑定的时候调用
     */
    public void attachView(T view) {
        this.view = view;
        onEventBind();
    }

    /**
     * MvpView与MvpPresenter解除绑定的时候调用
     */
    public void detachView() {
        onEventUnBind();
        view = null;
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
