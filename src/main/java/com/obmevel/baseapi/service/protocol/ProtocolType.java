/*
 * Message contract: ByteStringable conversion plus a max and a min type value, both Uint32.
 */
package com.obmevel.baseapi.service.protocol;

import com.yy.mobile.yyprotocol.core.ByteStringable;
import com.yy.mobile.yyprotocol.core.Uint32;

public interface ProtocolType extends ByteStringable {

    Uint32 getMaxType();

    Uint32 getMinType();
}
