/*
 * ProtocolType subtype for responses, declaring no members of its own.
 */
package com.obmevel.baseapi.service.protocol;

public interface ProtocolResponse extends ProtocolType {

}
