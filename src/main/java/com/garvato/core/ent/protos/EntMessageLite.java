package com.garvato.core.ent.protos;

import com.google.protobuf.GeneratedMessageLite;
import com.obmevel.baseapi.service.protocol.ProtocolType;

public abstract class EntMessageLite extends GeneratedMessageLite<EntMessageLite, EntMessageLite.EntMessageBuilder> implements ProtocolType {

    protected static class EntMessageBuilder extends GeneratedMessageLite.Builder<EntMessageLite, EntMessageBuilder> {
        protected EntMessageBuilder() {
            // Passes null as the default instance to the GeneratedMessageLite.Builder constructor.
            super(null);
        }
    }
}
