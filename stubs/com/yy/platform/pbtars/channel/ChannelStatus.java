// Stand-in for the login SDK's channel status names (the codes the channel reports to its
// ConnectListener).
package com.yy.platform.pbtars.channel;

public final class ChannelStatus {
    public static final int NEED_CREDIT_REFRESH = -1;
    public static final int DISCONNECTED = 0;
    public static final int AUTH_FAILED = 1;
    public static final int ANONYMOUS = 2;
    public static final int AUTHED = 3;

    private ChannelStatus() {
    }

    public static String describe(int status) {
        switch (status) {
            case NEED_CREDIT_REFRESH: return "need credit refresh";
            case DISCONNECTED: return "disconnected";
            case AUTH_FAILED: return "auth failed";
            case ANONYMOUS: return "anonymous";
            case AUTHED: return "authed";
            default: return "unknown(" + status + ")";
        }
    }
}
