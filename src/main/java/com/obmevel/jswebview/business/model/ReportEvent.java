/*
 * Carrier for a report result code and its parameter map, which ReportCoreImpl posts on the RxBus;
 * the map reference is stored as given.
 */
package com.obmevel.jswebview.business.model;

import java.util.Map;

public final class ReportEvent {

    private final int code;
    private final Map<String, String> params;

    public ReportEvent(int code, Map<String, String> params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
