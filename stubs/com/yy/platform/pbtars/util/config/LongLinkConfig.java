// Stand-in for the login SDK's long link server config.
package com.yy.platform.pbtars.util.config;

public interface LongLinkConfig {
    String getHost();

    int[] getPorts();

    String[] getBackupIps();
}
