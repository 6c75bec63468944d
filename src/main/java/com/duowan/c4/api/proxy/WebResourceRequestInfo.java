/*
 * Abstract request type that SysWebViewProxy subclasses to expose a platform request's URL.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.WebResourceRequest2;

public abstract class WebResourceRequestInfo implements WebResourceRequest2 {
}
