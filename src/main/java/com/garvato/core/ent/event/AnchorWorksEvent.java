package com.garvato.core.ent.event;

import com.obmevel.baseapi.service.protocol.ProtocolType;

/** A response of the anchor works service. */
public class AnchorWorksEvent extends EntProtocolEvent {
    /**
     * response is the protocol message of the service, kept as getProtocol().
     */
    public AnchorWorksEvent(ProtocolType response) {
        super(response);
    }
}
