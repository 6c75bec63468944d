/*
 * Read-only view shared by AuthResponse and its Builder; it adds nothing to MessageLiteOrBuilder.
 */
package com.yy.platform.outudb.proto;

public interface ResponseOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
