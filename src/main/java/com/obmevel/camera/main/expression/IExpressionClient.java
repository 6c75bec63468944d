/*
 * Marker interface that adds no methods to ICoreClient.
 */
package com.obmevel.camera.main.expression;

import com.obmevel.basesdk.core.ICoreClient;

public interface IExpressionClient extends ICoreClient {
}
