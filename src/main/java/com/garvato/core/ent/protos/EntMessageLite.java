package com.garvato.core.ent.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.obmevel.baseapi.service.protocol.ProtocolType;

public abstract class EntMessageLite extends GeneratedMessageLite<EntMessageLite, EntMessageLite.EntMessageBuilder> implements ProtocolType {

    protected static class EntMessageBuilder extends GeneratedMessageLite.Builder<EntMessageLite, EntMessageBuilder> {
        protected EntMessageBuilder(EntMessageLite defaultInstance) {
            // Takes the message's default instance, which the GeneratedMessageLite.Builder constructor makes the new
            // message from.
            super(defaultInstance);
        }
    }
}
