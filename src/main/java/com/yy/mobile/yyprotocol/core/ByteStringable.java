package com.yy.mobile.yyprotocol.core;

/** A message that writes its encoding into a ByteString (toString) and reads it back (unString). */
public interface ByteStringable {
    void toString(ByteString bs);

    void unString(ByteString bs);
}
