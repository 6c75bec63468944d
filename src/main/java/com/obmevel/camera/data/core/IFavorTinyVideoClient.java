/*
 * Marker interface that extends ICoreClient and adds no callbacks.
 */
package com.obmevel.camera.data.core;

import com.obmevel.basesdk.core.ICoreClient;

public interface IFavorTinyVideoClient extends ICoreClient {
}
