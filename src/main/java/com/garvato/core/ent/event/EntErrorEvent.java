package com.garvato.core.ent.event;

import com.garvato.core.ent.EntError;
import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A failed entertainment request: getProtocolType() is the request that failed. */
public class EntErrorEvent extends EntProtocolErrorEvent {
    public EntErrorEvent(ProtocolType request, EntError error) {
        super(request, error);
    }

    /**
     * The same request as getProtocol().
     */
    public ProtocolType getProtocolType() {
        return getProtocol();
    }
}
