package com.duowan.c4.api.proxy;

import com.duowan.c4.WebClientBase;

/**
 * A proxy of {@link android.webkit.WebChromeClient.CustomViewCallback}.
 */
public abstract class ProxyCustomView implements WebClientBase.Callback {
}
