/*
 * Lets a holder expose its C4WebView and accept ClientFilter listeners.
 */
package com.obmevel.jswebview.web;

import com.duowan.c4.api.C4WebView;

/**
 * function :     持有WebView的类的接口
 */
public interface WebViewHolder {

    /**
     * 获取一个WebView
     * @return
     */
    C4WebView getWebView();

    void addClientFilter(ClientFilter listener);
}
