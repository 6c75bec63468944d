/*
 * Bridges nano protobuf messages to ProtocolType: toString writes the serialised message into a
 * ByteString, and unString merges a ByteString's bytes back into this message, where an
 * IOException is printed and not rethrown. Both type getters return null.
 */
package com.garvato.core.ent.protos;

import com.google.protobuf.nano.MessageNano;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.IOException;
import java.io.Serializable;

public abstract class EntMessageNano extends MessageNano implements ProtocolType, Serializable {
    private static final String TAG = "EntMessageNano";

    @Override
    public void toString(ByteString bs) {
        bs.setBytes(MessageNano.toByteArray(this));
    }

    @Override
    public void unString(ByteString bs) {
        try {
            // Merging keeps existing field values, so repeated fields append if one instance is
            // filled twice.
            mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano.newInstance(bs.getBytes()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Uint32 getMaxType() {
        return null;
    }

    @Override
    public Uint32 getMinType() {
        return null;
    }
}
