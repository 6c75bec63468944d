package com.garvato.core.ent.events;

import com.garvato.core.ent.EntError;
import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A protocol response of the entertainment channel; getError() is null. */
public class EntResponseEvent {
    private final ProtocolType protocol;

    public EntResponseEvent(ProtocolType protocol) {
        this.protocol = protocol;
    }

    /** The response, typed as the caller's variable (a ProtocolType). */
    @SuppressWarnings("unchecked")
    public <T extends ProtocolType> T getProtocol() {
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // caller assigns it, not here.
        return (T) protocol;
    }

    public EntError getError() {
        return null;
    }
}
