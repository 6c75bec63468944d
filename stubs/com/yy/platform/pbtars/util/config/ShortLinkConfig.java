// Stand-in for the login SDK's short link server config.
package com.yy.platform.pbtars.util.config;

public interface ShortLinkConfig {
    int getPort();
}
