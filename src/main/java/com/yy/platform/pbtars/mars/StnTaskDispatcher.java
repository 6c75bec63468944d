/*
 * Queues outgoing requests, starts them as StnLogic tasks, and answers the callbacks StnLogic
 * makes back. addTask fills the queue, the run loop turns each request into a task keyed by its
 * request id and records it in taskMap, and req2Buf, buf2Resp and onTaskEnd look it up by that id
 * to build, parse and finish it. Unknown ids go to the delegate, which most callbacks also notify
 * on the TarsFactory executor without using its answer. Pushes are decoded and posted to
 * registered receivers on PlatformComm.handler; the long-link identify reply sets login state,
 * reports channel status and starts a periodic time sync.
 */
package com.yy.platform.pbtars.mars;

import android.content.Context;
import android.os.Bundle;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.mars.comm.PlatformComm;
import com.tencent.mars.sdt.SdtLogic;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.yy.gslbsdk.GslbResult;
import com.yy.gslbsdk.GslbSdk;
import com.yy.platform.pbtars.TarsChannel;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.channel.ChannelStatus;
import com.yy.platform.pbtars.request.BaseRequest;
import com.yy.platform.pbtars.proto.message.PushMessage;
import com.yy.platform.pbtars.proto.PacketProto.RequestMessage;
import com.yy.platform.pbtars.proto.PacketProto.ResponseMessage;
import com.yy.platform.pbtars.udb.UserAccountManager;
import com.yy.platform.pbtars.udb.UserCredit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StnTaskDispatcher extends Thread implements SdtLogic.ICallBack, StnLogic.ICallBack {
    /**
     * Requests waiting to be started: filled by addTask and drained one at a time by the run loop.
     * Requests that must wait for a client IP are put back at the tail.
     */
    private LinkedBlockingQueue<BaseRequest> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Requests already handed to StnLogic, keyed by task id, which equals the request id. An entry
     * lives from dispatchTask until onTaskEnd removes it, or until buf2Resp drops it after
     * handleResponse throws.
     */
    private Map<Integer, BaseRequest> taskMap = new ConcurrentHashMap<>();
    /**
     * Receive command-id-5 pushes whose type lies outside 0..0xFFFF, and the raw bytes of any push
     * that fails to parse.
     */
    private List<TarsChannel.PushListener> pushListeners = new CopyOnWriteArrayList<>();
    /**
     * Receive decoded pushes whose message type lies in 0..0xFFFF.
     */
    private List<PushCallback> pushCallbacks = new CopyOnWriteArrayList<>();
    /**
     * May be null, in which case every forwarding step is skipped.
     */
    private StnLogic.ICallBack delegate;
    /**
     * Set back to 0 whenever an identify reply parses.
     */
    private int failCount = 0;
    /**
     * Stays null unless initGslb gets an app id; onNewDns then uses only the system resolver.
     */
    private GslbSdk gslbClient = null;
    /**
     * Host name that initGslb adds to the pre-resolve list.
     */
    private String tag = "";
    /**
     * Id of the current server-time sync task, which req2Buf, buf2Resp and onTaskEnd treat
     * specially. Each sync run replaces it with a fresh sequence number before starting the task.
     */
    private int syncTaskId = TarsFactory.SequenceHelper.nextSequence();
    /**
     * Non-null once the sync is scheduled, which keeps scheduleSyncServerTs from scheduling it a
     * second time.
     */
    private Runnable syncRunnable = null;
    /**
     * Receives DISCONNECTED, ANONYMOUS, NEED_CREDIT_REFRESH, AUTHED and AUTH_FAILED on
     * PlatformComm.handler; it must be non-null by the time any status is posted.
     */
    private TarsChannel.ConnectListener connectStateListener;

    public StnTaskDispatcher(String tag, TarsChannel.ConnectListener listener, StnLogic.ICallBack delegate) {
        this.tag = tag;
        this.connectStateListener = listener;
        this.delegate = delegate;
        failCount = 0;
    }

    /**
     * Creates the GSLB client for appId and pre-resolves appDefIps plus tag; tag is appended to
     * the caller's own list when one is passed. The account id comes from the current user credit,
     * so that credit and its auth info must already exist. With a null appId nothing happens.
     */
    public void initGslb(Context context, String appId, String zn, ArrayList<String> appDefIps) {
        if (appId != null) {
            gslbClient = GslbSdk.getInstance(context, appId, null, String.valueOf(UserAccountManager.getInstance().getUserCredit().getAuthInfo().getAccountId()), zn);
            if (appDefIps == null) {
                appDefIps = new ArrayList<String>();
            }
            appDefIps.add(this.tag);
            gslbClient.preResolve(appDefIps);
        }
    }

    @Override
    public void run() {
        // Runs forever: each pass blocks in dispatchTask until a request arrives, then pauses 50
        // ms, so at most about one request starts per 50 ms. Interrupts are swallowed and the loop
        // goes on.
        for (; ; ) {
            dispatchTask();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Always returns 0; the request is only queued here and starts later on the dispatcher thread.
     */
    public int addTask(BaseRequest task) {
        taskQueue.offer(task);
        return 0;
    }

    public void addPushListener(TarsChannel.PushListener listener) {
        // Locking the list itself shares the monitor with the delivery loops in onPush, so a
        // listener added during a delivery waits for that loop to finish.
        synchronized (pushListeners) {
            this.pushListeners.add(listener);
        }
    }

    public void addPushCallback(PushCallback callback) {
        synchronized (pushCallbacks) {
            this.pushCallbacks.add(callback);
        }
    }

    /**
     * Takes one request, checks the bundle fields its channel needs, and starts it as a StnLogic
     * task whose id is the request id. Going by the log texts, 1 is short link, 2 long link and 3
     * both. Any other value, or a missing required field, logs an error and drops the request
     * before it reaches taskMap, so no later callback finds it.
     */
    private void dispatchTask() {
        try {
            // Blocks until a request is queued.
            final BaseRequest task = taskQueue.take();
            if (task == null) return;

            StnLogic.Task stnTask = new StnLogic.Task(1, 0, "", null);
            stnTask.taskID = task.getRequestId();

            Bundle bundle = task.getBundle();
            boolean needClientIp = bundle.getBoolean("CLIENT_IP", false);
            // With CLIENT_IP set and no client IP yet, the request goes back to the tail; alone in
            // the queue it is retried about every 50 ms until an IP is known.
            if (needClientIp && UserAccountManager.getInstance().getClientIp().isEmpty()) {
                Log.i(TarsFactory.serviceName, "need client ip but not get now,re offer and wait,taskId=%d", task.getRequestId());
                taskQueue.offer(task);
                return;
            }

            String desc = "";
            int channel = bundle.getInt("CHANNEL_SELECT");
            // Both: requires a CMD_ID other than -1, a CGI_PATH and a non-empty HOSTS list.
            if (channel == 3) {
                int cmdId = bundle.getInt("CMD_ID", -1);
                if (cmdId == -1) {
                    Log.e(TarsFactory.serviceName, "error,cmdid null for both-long");
                    return;
                }

                String cgi = bundle.getString("CGI_PATH", null);
                if (cgi == null) {
                    Log.e(TarsFactory.serviceName, "error,cgipath null for both-short");
                    return;
                }

                ArrayList<String> hosts = bundle.getStringArrayList("HOSTS");
                if (hosts == null || hosts.size() == 0) {
                    Log.e(TarsFactory.serviceName, "error,hosts null for both-short");
                    return;
                }

                desc = "channel select both:cmdid=" + cmdId + ",short hosts=" + hosts + ",path=" + cgi;
                stnTask.cmdID = cmdId;
                stnTask.cgi = cgi;
                stnTask.shortLinkHostList = hosts;
                stnTask.channelSelect = channel;
            } else if (channel == 1) {
                String cgi = bundle.getString("CGI_PATH", null);
                if (cgi == null) {
                    Log.e(TarsFactory.serviceName, "error,cgipath null for short");
                    return;
                }

                ArrayList<String> hosts = bundle.getStringArrayList("HOSTS");
                if (hosts == null || hosts.size() == 0) {
                    Log.e(TarsFactory.serviceName, "error,hosts null for short");
                    return;
                }

                desc = "channel select short: hosts=" + hosts + ",path=" + cgi;
                stnTask.cmdID = bundle.getInt("CMD_ID", -1);
                stnTask.cgi = cgi;
                stnTask.shortLinkHostList = hosts;
                stnTask.channelSelect = channel;
            } else if (channel == 2) {
                int cmdId = bundle.getInt("CMD_ID", -1);
                if (cmdId == -1) {
                    Log.e(TarsFactory.serviceName, "error,cmdid null for long");
                    return;
                }

                desc = "channel select long: cmdid=" + cmdId;
                stnTask.cmdID = cmdId;
                stnTask.cgi = "";
                stnTask.shortLinkHostList = null;
                stnTask.channelSelect = channel;
            } else {
                Log.e(TarsFactory.serviceName, "error,not channel support for your value:%d", channel);
                return;
            }

            // NEED_AUTH defaults to false when absent.
            stnTask.needAuthed = bundle.getBoolean("NEED_AUTH", false);
            // Recorded before startTask so that req2Buf, which StnLogic calls for this id, can
            // find the request.
            taskMap.put(stnTask.taskID, task);
            Log.i(TarsFactory.serviceName, "start stn task id=%d,%s", stnTask.taskID, desc);
            StnLogic.startTask(stnTask);

            // Only logs whether StnLogic accepted the id; the taskMap entry stays either way.
            if (StnLogic.hasTask(stnTask.taskID)) {
                Log.i(TarsFactory.serviceName, "stn task started with id %d", stnTask.taskID);
            } else {
                Log.e(TarsFactory.serviceName, "stn task start failed with id %d", stnTask.taskID);
            }
        } catch (InterruptedException e) {
            Log.e(TarsFactory.serviceName, "process task InterruptedException fail:%s", e.getMessage());
        } catch (Exception ex) {
            Log.e(TarsFactory.serviceName, "process task fail:%s", ex.getMessage());
        }
    }

    /**
     * Only the first call schedules anything; the sync then runs at once and every 10 minutes
     * after on the TarsFactory executor.
     */
    private void scheduleSyncServerTs() {
        if (syncRunnable == null) {
            syncRunnable = new Runnable() {
                @Override
                public void run() {
                    StnLogic.Task task = new StnLogic.Task(2, 254, "", null);
                    // A fresh sequence number each run means only the latest sync task is
                    // recognised. req2Buf writes no body for it, buf2Resp reads its 8-byte reply
                    // as server time, and onTaskEnd ignores its end.
                    task.taskID = syncTaskId = TarsFactory.SequenceHelper.nextSequence();
                    task.needAuthed = false;
                    Log.i(TarsFactory.serviceName, "start sync server ts,taskID=%d", syncTaskId);
                    StnLogic.startTask(task);
                }
            };
            TarsFactory.getExecutor().scheduleAtFixedRate(syncRunnable, 0, 10, TimeUnit.MINUTES);
        }
    }

    /**ICallBack*/
    @Override
    public boolean makesureAuthed() {
        // The delegate is told asynchronously and its answer ignored; the result is the account
        // manager's login flag.
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.makesureAuthed();
                }
            });
        }

        return UserAccountManager.getInstance().isLogined();
    }

    @Override
    public String[] onNewDns(final String host) {
       if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onNewDns(host);
                }
            });
        }

        Log.i(TarsFactory.serviceName, "onNewDns for host:%s", host);

        List<String> ips = new ArrayList<>();
        try {
            if (gslbClient != null) {
                GslbResult result = gslbClient.resolveHostFlag(host, false);
                if (result.ips != null && result.ips.length > 0) {
                    for (String ip: result.ips) {
                        ips.add(ip);
                        Log.i(TarsFactory.serviceName, "one ip:%s", ip);
                    }
                }
            }
            if (ips.size() == 0) {
                for (InetAddress inetAddress : Arrays.asList(InetAddress.getAllByName(host))) {
                    String ip = inetAddress.getHostAddress();
                    ips.add(ip);

                    Log.i(TarsFactory.serviceName, "one ip(local):%s", ip);
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.i(TarsFactory.serviceName, e.getMessage());
        }

        return ips.toArray(new String[0]);
    }

    @Override
    public void onPush(final int cmdId, final byte[] data) {
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onPush(cmdId, data);
                }
            });
        }

        if (cmdId == 5) {
            try {
                PushMessage pushMessage = PushMessage.newBuilder().mergeFrom(data).build();
                final int msgType = pushMessage.getMsgType();
                final ByteString msgBody = pushMessage.getMsgBody();
                final Map<String, String> headers = pushMessage.getHeadersMap();
                final String desc = pushMessage.getMsgDesc();
                final String method = pushMessage.getMethod();
                final String serverName = pushMessage.getServerName();

                Log.i(TarsFactory.serviceName, "cmdid:%d,msgType:%d,msgDesc:%s,msgServerName:%s,msgMethod:%s,msgHeaders:%s",
                        cmdId, msgType, desc, serverName, method, headers.toString());

                // Types 0..0xFFFF go to the PushCallback list, anything else to the PushListener
                // list; e.g. type 42 reaches callbacks, while 70000 or -1 reaches listeners.
                if (msgType >= 0 && msgType <= 0xFFFF) {
                    // Holding the list lock blocks addPushCallback until all posts are queued; the
                    // posted runnables run later without the lock.
                    synchronized (pushCallbacks) {
                        for (final PushCallback cb: pushCallbacks) {
                            PlatformComm.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onPushMessage(msgType, msgBody, desc, serverName, method, headers);
                                }
                            });
                        }
                    }
                } else {
                    synchronized (pushListeners) {
                        for (final TarsChannel.PushListener listener : pushListeners) {
                            PlatformComm.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPush(msgType, msgBody, desc, serverName, method, headers);
                                }
                            });
                        }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                ex.printStackTrace();
                Log.i(TarsFactory.serviceName, "onPush Data:%s", String.valueOf(data));
                synchronized (pushListeners) {
                    for (final TarsChannel.PushListener listener : pushListeners) {
                        PlatformComm.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onData(data);
                            }
                        });
                    }
                }
            }
        } else if (cmdId == 6) {
            try {
                PushMessage pushResp = PushMessage.newBuilder().mergeFrom(data).build();
                int msgType = pushResp.getMsgType();
                ByteString msgBody = pushResp.getMsgBody();
                Map<String, String> headers = pushResp.getHeadersMap();
                final String desc = pushResp.getMsgDesc();
                final String method = pushResp.getMethod();
                final String serverName = pushResp.getServerName();

                Log.i(TarsFactory.serviceName, "cmdid:%d,msgType:%d,msgDesc:%s,msgServerName:%s,msgMethod:%s,msgHeaders:%s",
                        cmdId, msgType, desc, serverName, method, headers.toString());

                if (msgType >= 0 && msgType <= 0xFFFF) {
                    synchronized (pushCallbacks) {
                        for (final PushCallback cb: pushCallbacks) {
                            PlatformComm.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cb.onPushMessage(msgType, msgBody, desc, serverName, method, headers);
                                }
                            });
                        }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                ex.printStackTrace();
                Log.i(TarsFactory.serviceName, "onPush Data:%s", String.valueOf(data));
                synchronized (pushListeners) {
                    for (final TarsChannel.PushListener listener : pushListeners) {
                        PlatformComm.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onData(data);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public boolean req2Buf(int taskId, Object userContext, ByteArrayOutputStream  reqBuffer, int[] err_code, int channelSelect) {
        Log.i(TarsFactory.serviceName, "request data for taskID=%d", taskId);
        // For the sync task the result is true with nothing written to reqBuffer.
        if (taskId == syncTaskId) {
            return true;
        }

        BaseRequest baseRequest = taskMap.get(taskId);
        if (baseRequest == null) {
            if (delegate != null) {
                Log.i(TarsFactory.serviceName, "req2Buf: app short link task, taskID=%d", taskId);
                return delegate.req2Buf(taskId, userContext, reqBuffer, err_code, channelSelect);
            }
            // Ids not in taskMap are forwarded and the delegate's result is returned. Without a
            // delegate, false is returned.
            Log.i(TarsFactory.serviceName, "req2Buf: wrapper not found for stn task, taskID=%d", taskId);
            return false;
        }

        try {
            RequestMessage packet = baseRequest.buildPacket();

            // The is-anonymous-user header is "true" when not logged in and "false" when logged
            // in.
            boolean isUserAnonymous = UserAccountManager.getInstance().isLogined() ? false: true;
            packet = packet.toBuilder().putHeaders("is-anonymous-user", String.valueOf(isUserAnonymous)).build();

            // If the write throws, false is returned and the taskMap entry is kept.
            reqBuffer.write(packet.toByteArray());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TarsFactory.serviceName, "task wrapper req2buf failed for taskID=%d", taskId);
        }

        return false;
    }

    @Override
    public int buf2Resp(int taskId, Object userContext, byte[] respBuffer, int[] err_code, int channelSelect) {
        // A reply to the current sync task is used only when it is exactly 8 bytes: one big-endian
        // long, subtracted from System.currentTimeMillis(). E.g. local 1,000,500 and server
        // 1,000,000 give a diff of 500 for setBaseTime. A sync reply of any other length falls
        // through to the taskMap lookup.
        if (taskId == syncTaskId && respBuffer.length == 8) {
            long serverTs = ByteBuffer.wrap(respBuffer).getLong();
            long localTs = System.currentTimeMillis();
            long diff = localTs - serverTs;

            Log.i(TarsFactory.serviceName, "buf2Resp: sync server ts resp, taskID=%d,local ts=%d,server ts=%d,diff=%d", taskId, localTs, serverTs, diff);
            TarsFactory.SequenceHelper.setBaseTime(diff);
            return StnLogic.RESP_FAIL_HANDLE_NORMAL;
        }

        // Unknown ids are forwarded to the delegate and its result is returned. Without a
        // delegate, TASK_END is returned.
        BaseRequest baseRequest = taskMap.get(taskId);
        if (baseRequest == null) {
            if (delegate != null) {
                Log.i(TarsFactory.serviceName, "buf2Resp: app short link task, taskID=%d", taskId);
                return delegate.buf2Resp(taskId, userContext, respBuffer, err_code, channelSelect);
            }
            Log.i(TarsFactory.serviceName, "buf2Resp: wrapper not found for stn task, taskID=%d", taskId);
            return StnLogic.RESP_FAIL_HANDLE_TASK_END;
        }

        try {
            // The request's handleResponse picks the return code. If it throws, the entry is
            // dropped and TASK_END is returned.
            return baseRequest.handleResponse(respBuffer);
        } catch (Exception e) {
            Log.i(TarsFactory.serviceName, "buf2Resp: failed for taskID=%d", taskId);
            taskMap.remove(taskId);
        }

        return StnLogic.RESP_FAIL_HANDLE_TASK_END;
    }

    @Override
    public int onTaskEnd(int taskId, Object userContext, int err_type, int err_code) {
        // The sync task's end is ignored. A known id's entry is removed first, then onProgress
        // gets the error type and code; any exception from it is logged and 0 is still returned.
        // Unknown ids go to the delegate synchronously, and 0 is returned whatever it does.
        if (taskId == syncTaskId) {
            Log.i(TarsFactory.serviceName, "onTaskEnd: sync server ts, taskID=%d", taskId);
            return 0;
        }

        BaseRequest baseRequest = taskMap.remove(taskId);
        if (baseRequest == null) {
            if (delegate != null) {
                Log.i(TarsFactory.serviceName, "onTaskEnd: app short link task, taskID=%d", taskId);
                delegate.onTaskEnd(taskId, userContext, err_type, err_code);
            }

            Log.i(TarsFactory.serviceName, "onTaskEnd callback not found task wrapper, taskID=%d", taskId);
            return 0;
        }

        try {
            baseRequest.onProgress(err_type, err_code);
        } catch (Exception e) {
            Log.i(TarsFactory.serviceName, "onTaskEnd callback exception for taskID=%d,exption:%s", taskId, e.getMessage());
        }
        return 0;
    }

    @Override
    public void trafficData(final int send, final int recv) {
        // Only forwarded to the delegate, asynchronously.
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.trafficData(send, recv);
                }
            });
        }
    }

    @Override
    public void reportConnectInfo(final int status, final int longlinkstatus) {
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.reportConnectInfo(status, longlinkstatus);
                }
            });
        }

        Log.i(TarsFactory.serviceName, "complex status:%d,long link status:%d", status, longlinkstatus);
        // Any long-link status other than 4 clears the logged-in flag and posts DISCONNECTED.
        // isLogoned and makesureAuthed then report false until an identify reply sets the flag
        // again.
        if (longlinkstatus != 4) {
            UserAccountManager.getInstance().setLogined(false);
            //notify long link state changed
            PlatformComm.handler.post(new Runnable() {
                @Override
                public void run() {
                    connectStateListener.onStatusChanged(ChannelStatus.DISCONNECTED, UserAccountManager.getInstance());
                }
            });
        }
    }

    @Override
    public void reportSignalDetectResults(String str) {
    }

    @Override
    public void reportTaskProfile(String str) {
        // Only forwarded to the delegate, asynchronously.
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.reportTaskProfile(str);
                }
            });
        }
    }

    @Override
    public boolean isLogoned() {
        // As in makesureAuthed, the delegate's answer is ignored and the account manager's flag is
        // returned.
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.isLogoned();
                }
            });
        }

        return UserAccountManager.getInstance().isLogined();
    }

    @Override
    public String[] requestNetCheckShortLinkHosts() {
        // Always returns an empty array; the delegate is only notified.
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.requestNetCheckShortLinkHosts();
                }
            });
        }

        return new String[0];
    }

    @Override
    public void requestDoSync() {
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.requestDoSync();
                }
            });
        }
    }

    @Override
    public int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] flag) {
        // Builds the identify request as a RequestMessage with a TRACEID header holding a new
        // sequence number. uid and a signed token are added when the account has full credentials,
        // and the result goes into identifyReqBuf. hashCodeBuffer is left untouched, flag[0]
        // becomes 7, and ECHECK_NOW is returned even when the write fails.
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.getLongLinkIdentifyCheckBuffer(identifyReqBuf, hashCodeBuffer, flag);
                }
            });
        }

        flag[0] = 7;

        int reqId = TarsFactory.SequenceHelper.nextSequence();
        boolean isAnnoymous = false;
        RequestMessage requestMessage = RequestMessage.newBuilder().putHeaders("TRACEID", String.valueOf(reqId)).build();

        UserAccountManager accountManager = UserAccountManager.getInstance();
        UserCredit lastInfo = accountManager.getUserCredit();
        long uid = accountManager.getUid();
        String token = accountManager.getCredit();
        long ts = accountManager.getAuthTs();

        Log.i(TarsFactory.serviceName, "longlink identify last auth uid:%d,credit null=%b,ts=%d，reqId=%d", uid, (token == null || token.isEmpty()), ts, reqId);

        //认证，有完整登录信息时进行认证
        if (lastInfo == null || lastInfo.getAuthInfo() == null || uid == 0 || ts == -1 || token == null || token.isEmpty()) {
            // Anonymous when any piece is missing: no credit or auth info, uid 0, auth ts -1, or
            // an empty token. The request then carries only TRACEID.
            isAnnoymous = true;
        } else {
            // The header carries the account manager's signature over uid and credit with
            // "signap", not the raw credit.
            String sign = accountManager.sign(uid, token, "signap");

            requestMessage = requestMessage.toBuilder().putHeaders("uid", String.valueOf(uid)).putHeaders("token", String.valueOf(sign)).build();
            Log.i(TarsFactory.serviceName, "longlink identify do auth,uid:%d,ts:%d", uid, ts);
        }

        if (isAnnoymous) {
            Log.i(TarsFactory.serviceName, "longlink identify anonymous auth");
        }

        try {
            identifyReqBuf.write(requestMessage.toByteArray());
        } catch (IOException e) {
            Log.e(TarsFactory.serviceName, "write buffer exception");
        }

        return StnLogic.ECHECK_NOW;
    }

    @Override
    public boolean onLongLinkIdentifyResp(final byte[] buffer, byte[] hash_code_buffer) {
        if (delegate != null) {
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    delegate.onLongLinkIdentifyResp(buffer, hash_code_buffer);
                }
            });
        }

        try {
            ResponseMessage response = ResponseMessage.newBuilder().mergeFrom(buffer).build();
            Map<String,String> headers = response.getHeadersMap();
            int retcode = response.getRetCode();

            Log.i(TarsFactory.serviceName, "longlink identify retcode:%d,resp:%s,headers:%s"
                    , retcode, response.toString(), headers.toString());

            UserAccountManager.getInstance().updateFromHeaders(headers);

            String identify = headers.get("is-anonymous-user");
            if (retcode == 0) {
                failCount = 0;
                long uid = UserAccountManager.getInstance().getUid();

                // Any value other than exactly "false" in is-anonymous-user, including a missing
                // header, counts as anonymous.
                if (identify == null || !identify.equals("false")) {
                    Log.i(TarsFactory.serviceName, "longlink identify annoymous user:%d,retCode:%d", uid, retcode);

                    long ts = UserAccountManager.getInstance().getAuthTs();
                    String token = UserAccountManager.getInstance().getCredit();
                    // NEED_CREDIT_REFRESH is posted only when uid is non-zero, a token is present
                    // and the auth ts is -1; every other anonymous case posts ANONYMOUS. E.g. uid
                    // 5 with a token and ts -1 gives NEED_CREDIT_REFRESH, while the same with ts
                    // 100 gives ANONYMOUS.
                    if (ts != -1 || (uid == 0) || (token == null || token.isEmpty())) {
                        PlatformComm.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                connectStateListener.onStatusChanged(ChannelStatus.ANONYMOUS, UserAccountManager.getInstance());
                            }
                        });
                    } else {
                        PlatformComm.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                connectStateListener.onStatusChanged(ChannelStatus.NEED_CREDIT_REFRESH, UserAccountManager.getInstance());
                            }
                        });
                    }
                } else {
                    Log.i(TarsFactory.serviceName, "longlink identify user identify success:%d,retCode:%d", uid, retcode);
                    // The flag is set before AUTHED is posted, so the listener already sees a
                    // logged-in account.
                    UserAccountManager.getInstance().setLogined(true);

                    //长链TCP、认证都成功了。
                    PlatformComm.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            connectStateListener.onStatusChanged(ChannelStatus.AUTHED, UserAccountManager.getInstance());
                        }
                    });
                }

                // Runs on every successful identify, but only the first call schedules the sync.
                scheduleSyncServerTs();
                return true;
            } else {
                Log.i(TarsFactory.serviceName, "longlink identify fail,uid:%d,retCode:%d", UserAccountManager.getInstance().getUid(), retcode);

                failCount = 0;
                // The stored credit is cleared only when the server marked the user as not
                // anonymous. AUTH_FAILED is posted either way before redoTask is called.
                if (identify != null && identify.equals("false")) {
                    Log.i(TarsFactory.serviceName, "longlink identify fail,clear credit");
                    UserAccountManager.getInstance().setCredit("");
                }

                // 认证失败，链接状态回调
                PlatformComm.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectStateListener.onStatusChanged(ChannelStatus.AUTH_FAILED, UserAccountManager.getInstance());
                    }
                });

                StnLogic.redoTask();
                return false;
            }
        } catch (IOException e) {
            Log.i(TarsFactory.serviceName, "write buffer exception:%s", e);
        } catch (Exception ex) {
            Log.i(TarsFactory.serviceName, "resp exception:%s", ex);
        }

        return false;
    }
}
