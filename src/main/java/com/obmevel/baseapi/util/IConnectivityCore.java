package com.obmevel.baseapi.util;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * sdk connectivity core specification,
 * 网络监听接口
 */
public interface IConnectivityCore extends CoreMarker {

    /**
     * enum to represent connectivity state
     */
    enum ConnectivityState {
        /**
         * The first constant is the no-connection state; the rest name the transport.
         */
        NetworkUnavailable,
        ConnectedViaMobile,
        ConnectedViaWifi,
        ConnectedViaOther
    }
}
