/*
 * Groups two nested interfaces, ErrorCallback and ResultCallback, neither declaring methods.
 */
package com.obmevel.jswebview.web;

/**
 * function :     WebView与native的交互协议
 */
public class WebContracts {

    public interface ErrorCallback {

    }

    /**
     * Web的结果分发回调
     */
    public interface ResultCallback {

    }

}
