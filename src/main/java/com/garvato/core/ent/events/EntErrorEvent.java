package com.garvato.core.ent.events;

import com.garvato.core.ent.EntError;
import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A failed protocol request of the entertainment channel, with its error. */
public class EntErrorEvent {
    private final ProtocolType protocol;
    private final EntError error;

    public EntErrorEvent(ProtocolType protocol, EntError error) {
        this.protocol = protocol;
        this.error = error;
    }

    /** The request, typed as the caller's variable (a ProtocolType). */
    @SuppressWarnings("unchecked")
    public <T extends ProtocolType> T getProtocol() {
        // The cast is unchecked. A wrong target type throws ClassCastException at the caller's
        // assignment, not inside this method.
        return (T) protocol;
    }

    public EntError getError() {
        return error;
    }
}
