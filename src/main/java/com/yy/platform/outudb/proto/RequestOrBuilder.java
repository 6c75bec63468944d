/*
 * Read-only view shared by AuthRequest and its Builder; it adds nothing to MessageLiteOrBuilder.
 */
package com.yy.platform.outudb.proto;

public interface RequestOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
