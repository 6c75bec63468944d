package com.obmevel.camera.upgrade;

/**
 * Has no methods, so the Retrofit service built from it serves no calls.
 */
public interface UpdateApi {
}
