package com.obmevel.jswebview.web.model;

import com.yy.mobile.util.DontProguardClass;

/**
 * Data a JS module hands to the page's UI controller (JsCallback.onData).
 */
@DontProguardClass
public class WebModel {
}
