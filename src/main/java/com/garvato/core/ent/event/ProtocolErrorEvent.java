package com.garvato.core.ent.event;

import com.garvato.core.ent.EntError;
import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A protocol request that failed (timeout or send failure), with its error. */
public class ProtocolErrorEvent extends EntProtocolErrorEvent {
    /**
     * The failed request and its error go to the superclass unchanged.
     */
    public ProtocolErrorEvent(ProtocolType request, EntError error) {
        super(request, error);
    }
}
