package com.garvato.core.ent.event;

import com.garvato.core.ent.EntError;
import com.obmevel.baseapi.service.protocol.ProtocolType;

/** The result of a protocol request: the request and, when it failed, its error. */
public class EntResultEvent extends EntProtocolErrorEvent {
    public EntResultEvent(ProtocolType request, EntError error) {
        super(request, error);
    }

    public boolean isSuccess() {
        // Success means only that the error is null.
        return getError() == null;
    }
}
