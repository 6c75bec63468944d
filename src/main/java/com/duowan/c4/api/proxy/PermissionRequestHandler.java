package com.duowan.c4.api.proxy;

import com.duowan.c4.WebViewFactory;

/**
 * A proxy of {@link android.webkit.RenderProcessGoneDetail}.
 */
public abstract class PermissionRequestHandler extends WebViewFactory {
}
