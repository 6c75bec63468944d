package com.yy.platform.pbtars.udb;

import com.yy.platform.pbtars.proto.RequestProto;

/**
 * Supplies the request header and the current login state to the channel.
 */
public interface UserCredit {
    RequestProto.RequestHeader getPbHeader();

    AuthInfo getAuthInfo();
}
