/*
 * Pairs a protocol request with the error it met and includes both in toString. The error may be
 * null, which EntResultEvent reads as success.
 */
package com.garvato.core.ent.event;

import com.garvato.core.ent.EntError;
import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A protocol request that failed, with its error. */
public class EntProtocolErrorEvent extends EntProtocolEvent {
    private final EntError error;

    public EntProtocolErrorEvent(ProtocolType request, EntError error) {
        super(request);
        this.error = error;
    }

    public EntError getError() {
        return error;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so an EntErrorEvent prints as "EntErrorEvent{protocol=...,
        // error=EntError{code=..., message=...}}".
        return getClass().getSimpleName() + "{protocol=" + getProtocol() + ", error=" + error + "}";
    }
}
