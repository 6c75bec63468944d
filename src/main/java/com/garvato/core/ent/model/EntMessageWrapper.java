/*
 * Wraps one ProtocolType message, fixed at construction because the field is final, and getMessage
 * hands back that same reference.
 */
package com.garvato.core.ent.model;

import com.obmevel.baseapi.service.protocol.ProtocolType;

/**
 * 废弃：不推荐去用这个类
 */
@Deprecated
public final class EntMessageWrapper {

    private final ProtocolType message;

    public EntMessageWrapper(ProtocolType message) {
        this.message = message;
    }

    public ProtocolType getMessage() {
        return message;
    }
}
