package com.duowan.c4.api.proxy;

/**
 * The settings of the Chromium engine's web view, as C4WebViewProxy hands them out.
 */
public abstract class ProxyWebSettings extends ProxySettings {
}
