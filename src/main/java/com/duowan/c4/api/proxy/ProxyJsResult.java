package com.duowan.c4.api.proxy;

/**
 * The answer to a page's alert or confirm on the Chromium engine.
 */
public abstract class ProxyJsResult extends ProxyJsPromptResult {
}
