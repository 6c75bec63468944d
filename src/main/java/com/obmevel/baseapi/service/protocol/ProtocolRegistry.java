/*
 * Holds a static HashMap from ServiceApp to registry and, per instance, a ConcurrentHashMap from
 * long keys to ProtocolType classes; the private constructor keeps creation inside this class.
 */
package com.obmevel.baseapi.service.protocol;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry for Protocol types.
 */

public class ProtocolRegistry {
    private static Map<ServiceApp, ProtocolRegistry> INSTANCES =
            new HashMap<ServiceApp, ProtocolRegistry>();

    private Map<Long, Class<? extends ProtocolType>> messageTypes =
            new ConcurrentHashMap<Long, Class<? extends ProtocolType>>();

    private ProtocolRegistry() {
    }
}
