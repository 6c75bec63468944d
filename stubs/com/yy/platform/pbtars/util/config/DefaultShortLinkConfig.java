// Stand-in for the login SDK's default short link config (there is no server to reach).
package com.yy.platform.pbtars.util.config;

public class DefaultShortLinkConfig implements ShortLinkConfig {
    @Override
    public int getPort() {
        return 80;
    }
}
