/*
 * Empty interface that views implement to bind to BasePresenter.
 */
package com.obmevel.basesdk.mvp.view;

public interface MvpView {

}
