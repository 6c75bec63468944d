// Stand-in for the YY SDK's device session id service: one random id per process run.
package com.yy.mobile.guid;

import java.util.UUID;

public final class GuidFactory {
    private static final GuidFactory INSTANCE = new GuidFactory();
    private final String guid = UUID.randomUUID().toString().replace("-", "");

    private GuidFactory() {
    }

    public static GuidFactory getInstance() {
        return INSTANCE;
    }

    public String getGuid() {
        return guid;
    }
}
