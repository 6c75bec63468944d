package com.obmevel.baseapi.service.protocol;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Base for lite protobuf messages that also carry protocol max/min type ids.
 */
public abstract class ProtocolLiteMessage extends GeneratedMessageLite<ProtocolLiteMessage, ProtocolLiteMessage.Builder> implements ProtocolType {


    /**
     * Passes null as the default instance to the GeneratedMessageLite.Builder constructor.
     */
    protected static class Builder extends GeneratedMessageLite.Builder<ProtocolLiteMessage, Builder> {

        protected Builder() {
            super(null);
        }

    }
}
