package com.duowan.c4.api.proxy;

/**
 * A proxy of {@link android.webkit.JsPromptResult}.
 */
public abstract class JsPromptResultBase extends ProxyJsPromptResult {
}
