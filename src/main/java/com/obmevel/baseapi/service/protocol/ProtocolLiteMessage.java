package com.obmevel.baseapi.service.protocol;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Base for lite protobuf messages that also carry protocol max/min type ids.
 */
public abstract class ProtocolLiteMessage extends GeneratedMessageLite<ProtocolLiteMessage, ProtocolLiteMessage.Builder> implements ProtocolType {


    /**
     * Takes the message's default instance, which the GeneratedMessageLite.Builder constructor makes the new
     * message from.
     */
    protected static class Builder extends GeneratedMessageLite.Builder<ProtocolLiteMessage, Builder> {

        protected Builder(ProtocolLiteMessage defaultInstance) {
            super(defaultInstance);
        }

    }
}
