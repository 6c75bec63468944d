package com.yy.platform.outudb;

import com.yy.platform.outudb.proto.ThirdLoginRequest;
import com.yy.platform.pbtars.TarsCallbacks;

/**
 * Adds the current connection's IP to each third-party login request before it is sent.
 */
class UdbClientImpl$9 implements TarsCallbacks.ResultConverter<ThirdLoginRequest> {
    @Override
    public ThirdLoginRequest convert(ThirdLoginRequest request) {
        return request.toBuilder().setIp(UdbClientImpl.udbService.getConnection().getIp()).build();
    }
}
