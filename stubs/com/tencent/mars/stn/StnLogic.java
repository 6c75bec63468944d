// Stand-in for Mars' StnLogic (the long/short link task engine). There is no long link here and no
// network: a started task is serialized through the callback (req2Buf) and then ended locally as
// failed with "no connection", so callers take their error paths.
package com.tencent.mars.stn;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StnLogic {
    public static final int TASK_END_SUCCESS = 0;

    public static final int RESP_FAIL_HANDLE_NORMAL = 0;
    public static final int RESP_FAIL_HANDLE_TASK_END = -14;

    public static final int ECHECK_NOW = 2;

    /** Error types reported to onTaskEnd. */
    public static final int ectLocal = 9;
    /** Error code of a task ended because there is no connection. */
    public static final int ectLocalNoConnection = -1;

    /** Connection state reported to reportConnectInfo (4 would be connected). */
    public static final int NETWORK_UNAVAILABLE = 0;

    private static ICallBack callBack = null;
    private static final Map<Integer, Task> running = new ConcurrentHashMap<>();

    public static class Task {
        public int taskID;
        public int cmdID;
        public String cgi;
        public ArrayList<String> shortLinkHostList;
        public int channelSelect;
        public boolean needAuthed;
        public Object userContext;

        public Task() {
        }

        public Task(int channelselect, int cmdid, String cgi, ArrayList<String> shortLinkHostList) {
            this.channelSelect = channelselect;
            this.cmdID = cmdid;
            this.cgi = cgi;
            this.shortLinkHostList = shortLinkHostList;
        }
    }

    public interface ICallBack {
        boolean makesureAuthed();

        String[] onNewDns(String host);

        void onPush(int cmdid, byte[] data);

        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect);

        int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect);

        int onTaskEnd(int taskID, Object userContext, int errType, int errCode);

        void trafficData(int send, int recv);

        void reportConnectInfo(int status, int longlinkstatus);

        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        void requestDoSync();

        String[] requestNetCheckShortLinkHosts();

        boolean isLogoned();

        void reportTaskProfile(String taskString);
    }

    public static void setCallBack(ICallBack callback) {
        callBack = callback;
    }

    /** Serializes the task through the callback, then ends it as failed: there is no connection. */
    public static void startTask(Task task) {
        ICallBack cb = callBack;
        if (task == null || cb == null) {
            return;
        }
        running.put(task.taskID, task);
        try {
            cb.req2Buf(task.taskID, task.userContext, new ByteArrayOutputStream(), new int[1], task.channelSelect);
        } finally {
            running.remove(task.taskID);
            // Runs on the caller's thread before startTask returns, unlike Mars, whose tasks end
            // later on its own threads; hasTask is false again by then.
            cb.onTaskEnd(task.taskID, task.userContext, ectLocal, ectLocalNoConnection);
        }
    }

    public static boolean hasTask(int taskID) {
        return running.containsKey(taskID);
    }


    public static void redoTask() {
    }

    public static void reset() {
        running.clear();
    }

    /** No long link can be had: reports the network as unavailable. */
    public static void makesureLongLinkConnected() {
        ICallBack cb = callBack;
        if (cb != null) {
            cb.reportConnectInfo(NETWORK_UNAVAILABLE, NETWORK_UNAVAILABLE);
        }
    }

    public static void setLonglinkSvrAddr(String host, int[] ports) {
    }

    public static void setShortlinkSvrAddr(int port) {
    }

    public static void setBackupIPs(String host, String[] ips) {
    }

    public static void setClientVersion(int clientVersion) {
    }
}
