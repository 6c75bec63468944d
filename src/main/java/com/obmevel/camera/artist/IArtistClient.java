/*
 * Interface extending ICoreClient that adds no methods of its own.
 */
package com.obmevel.camera.artist;

import com.obmevel.basesdk.core.ICoreClient;

public interface IArtistClient extends ICoreClient {
}
