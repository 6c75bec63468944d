// Stand-in for the YY SDK's stall monitor: the details of one slow looper message.
package com.yy.mobile.stuckminor.base;

public class MsgInfo {
    private String msgID;
    private String target;
    private String callback;
    private long consumeRealTime;
    private long consumeCPUTime;

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setConsumeRealTime(long t) {
        this.consumeRealTime = t;
    }

    public void setConsumeCPUTime(long t) {
        this.consumeCPUTime = t;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getTarget() {
        return target;
    }

    public String getCallback() {
        return callback;
    }

    public long getConsumeRealTime() {
        return consumeRealTime;
    }

    public long getConsumeCPUTime() {
        return consumeCPUTime;
    }

    @Override
    public String toString() {
        return "MsgInfo{id=" + msgID + ", target=" + target + ", callback=" + callback + ", realTime="
                + consumeRealTime + ", cpuTime=" + consumeCPUTime + "}";
    }
}
