/*
 * Marker interface: an ICoreClient type that adds no methods.
 */
package com.obmevel.camera.profile;

import com.obmevel.basesdk.core.ICoreClient;

public interface IProfileClient extends ICoreClient {
}
