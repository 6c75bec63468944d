/*
 * Empty interface that declares no methods, so implementing it adds only the type.
 */
package com.obmevel.camera.camera;

public interface ResourceFilter {
}
