// Stand-in for the login SDK's server configuration provider. A provider that gives no config
// (null) leaves the channel on its default configs.
package com.yy.platform.pbtars.util.config;

public interface ServerConfigProvider {
    default LongLinkConfig getLongLinkConfig() {
        return null;
    }

    default ShortLinkConfig getShortLinkConfig() {
        return null;
    }
}
