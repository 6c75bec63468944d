/*
 * Pairs a ProtocolType response with an EntError, and a getter returns each of the two fields.
 */
package com.garvato.core.ent.model;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.garvato.core.ent.EntError;

public final class EntResult {
    /**
     * 协议回包
     */
    private ProtocolType response;

    private EntError error;


    public ProtocolType getResponse() {
        return response;
    }

    public EntError getError() {
        return error;
    }
}
