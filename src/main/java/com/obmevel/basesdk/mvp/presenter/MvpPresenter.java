package com.obmevel.basesdk.mvp.presenter;

import com.obmevel.basesdk.mvp.view.MvpView;

/**
 * @param <T> View
 */
public interface MvpPresenter<T extends MvpView> {

}
