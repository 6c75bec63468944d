/*
 * Wraps one protocol message for the bus and exposes it to subclasses, which carry requests,
 * responses and errors.
 */
package com.garvato.core.ent.event;

import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A protocol message of the entertainment channel. */
public class EntProtocolEvent extends EntertainmentEvent {
    private final ProtocolType protocol;

    public EntProtocolEvent(ProtocolType protocol) {
        this.protocol = protocol;
    }

    public ProtocolType getProtocol() {
        return protocol;
    }

    @Override
    public String toString() {
        // The runtime class name shows which subclass carries the message.
        return getClass().getSimpleName() + "{protocol=" + protocol + "}";
    }
}
