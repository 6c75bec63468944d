/*
 * Final event exposing a single ProtocolType through getProtocol; ReportCoreImpl reads it to route
 * messages.
 */
package com.obmevel.jswebview.business.model;

import com.obmevel.baseapi.service.protocol.ProtocolType;

public final class ProtocolEvent {
    private ProtocolType protocol;

    public ProtocolType getProtocol() {
        return protocol;
    }
}
