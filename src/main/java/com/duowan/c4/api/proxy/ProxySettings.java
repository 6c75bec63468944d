package com.duowan.c4.api.proxy;

import com.duowan.c4.WebSettings;

/**
 * The settings of a ProxyWebView, whichever engine it runs on.
 */
public abstract class ProxySettings extends WebSettings {
}
