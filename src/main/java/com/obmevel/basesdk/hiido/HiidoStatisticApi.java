package com.obmevel.basesdk.hiido;

import com.obmevel.baseapi.core.CoreMarker;
import com.yy.hiidostatis.defs.obj.Property;

import java.util.Map;

/**
 * Statistics reporting core (registered through Darts with {@link HiidoReporter}).
 */
public interface HiidoStatisticApi extends CoreMarker {

    void reportEvent(long uid, String eventId, String label);

    void reportEventWithMap(long uid, String eventId, String label, Map<String, String> map);

    void reportEventWithProperty(long uid, String eventId, String label, Property property);

    /** The statistics device id (hdid). */
    String getHdid();

    /**
     * HiidoReporter returns the same value as getHdid(); both are empty without an app context.
     */
    String getDeviceId();
}
