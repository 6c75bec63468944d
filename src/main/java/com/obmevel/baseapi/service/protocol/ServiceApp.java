package com.obmevel.baseapi.service.protocol;

/**
 * Interface for the app need protocol service.
 *
 */
public interface ServiceApp {
}
