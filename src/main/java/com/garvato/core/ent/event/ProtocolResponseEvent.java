package com.garvato.core.ent.event;

import com.garvato.core.ent.EntError;
import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A protocol response (or push) that arrived; getError() is null. */
public class ProtocolResponseEvent extends EntProtocolEvent {
    public ProtocolResponseEvent(ProtocolType response) {
        super(response);
    }

    /**
     * Always null: a response event never carries an error, unlike ProtocolErrorEvent.
     */
    public EntError getError() {
        return null;
    }
}
