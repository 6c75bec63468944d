package com.garvato.core.ent.event;

import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A protocol request on its way out. */
public class EntRequestEvent extends EntProtocolEvent {
    /**
     * request is the outgoing message, kept as getProtocol().
     */
    public EntRequestEvent(ProtocolType request) {
        super(request);
    }
}
