package com.obmevel.jswebview.web;

import com.yy.mobile.util.DontProguardClass;

/**
 * What a chained web client (CommonWebViewClient) matches a URL against: the scheme prefix it takes over, the URL
 * of an app jump and the package of that app.
 */
@DontProguardClass
public class WebClientConfig {
    /**
     * Public mutable fields with no defaults; any of them may be null.
     */
    public String schemePrefix;
    public String appJumpUrl;
    public String appPackageName;
}
