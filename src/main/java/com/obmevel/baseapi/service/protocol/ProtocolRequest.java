/*
 * ProtocolType subtype for requests, declaring no members of its own.
 */
package com.obmevel.baseapi.service.protocol;

public interface ProtocolRequest extends ProtocolType {

}
