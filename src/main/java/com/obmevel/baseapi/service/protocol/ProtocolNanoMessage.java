/*
 * Abstract base tying nano protobuf messages to the ProtocolType contract.
 */
package com.obmevel.baseapi.service.protocol;

public abstract class ProtocolNanoMessage extends com.google.protobuf.nano.MessageNano implements ProtocolType {

}
