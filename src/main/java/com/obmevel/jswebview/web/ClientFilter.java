package com.obmevel.jswebview.web;

import com.yy.mobile.util.DontProguardClass;

/**
 * A filter a page (addClientFilter) or the page URL (selfDefFilterIdList/selfDefFilterScheme) adds to the web view:
 * the client types (CommonWebViewClient.ClientType values) chained for it, and the filters the page sent.
 */
@DontProguardClass
public class ClientFilter extends WebClientConfig {
    /**
     * Field names must stay as they are; DontProguardClass keeps them from being renamed.
     */
    public int[] clientTypes;
    public WebClientConfig[] filters;
}
