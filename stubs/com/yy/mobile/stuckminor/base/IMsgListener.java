// Stand-in for the YY SDK's stall monitor: told how long each looper message took (details for
// slow ones).
package com.yy.mobile.stuckminor.base;

public interface IMsgListener {
    void onMsgFinished(MsgInfo info);

    void onMsgFinished(long consumeRealTime);
}
