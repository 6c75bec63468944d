package com.obmevel.basesdk.http;

/**
 * The hosts of one server in each environment (see
 * {@link com.obmevel.baseapi.uriprovider.EnvUriSetting}).
 */
public interface EnvHostProvider {
    String devHost();

    String testHost();

    /**
     * Used for every environment other than Dev and Test.
     */
    String productHost();
}
