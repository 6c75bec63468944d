package com.duowan.c4.api.proxy;

/**
 * A proxy of {@link android.webkit.JsResult}.
 */
public abstract class ProxyJsPromptResult {
}
