/*
 * Declares hooks tied to a ProxyWebView's page lifecycle: page started, resource loaded, page
 * finished, page loaded and errors. It also covers load progress, showing a custom view, the
 * title, building a transition Animation and sending an event id to a server.
 */
package com.obmevel.jswebview.web;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.duowan.c4.api.proxy.ProxyWebView;

public interface WebViewCallback {

    Animation createAnimation(int transit, boolean enter, int duration);

    void setTitle(String title);

    void onPageStarted(ProxyWebView proxyWebView, String url, Bitmap favicon);

    void onLoadResource(ProxyWebView proxyWebView, String url);

    void onPageFinished(ProxyWebView proxyWebView, String url);

    void onProgressChanged(int progress);

    void onReceivedError(ProxyWebView proxyWebView, int errorCode, String description, String failingUrl);

    void onShowCustomView(View view);

    void onPageLoaded(ProxyWebView proxyWebView, String url);

    void sendToServer(String eventId);

}
