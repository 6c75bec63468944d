// Stand-in for the login SDK's default long link config (there is no server to reach).
package com.yy.platform.pbtars.util.config;

public class DefaultLongLinkConfig implements LongLinkConfig {
    @Override
    public String getHost() {
        return "localhost";
    }

    @Override
    public int[] getPorts() {
        return new int[]{443};
    }

    @Override
    public String[] getBackupIps() {
        return new String[0];
    }
}
