/*
 * Connects the app's request API to the Mars networking library. init sets up logging, account
 * storage and the long and short link addresses, then registers this bridge and a
 * StnTaskDispatcher as Mars callbacks and keeps one shared instance. Requests are queued on the
 * dispatcher as ProtoRequest tasks whose results are posted back to a handler, and push listeners
 * go to the same dispatcher. Login state lives in the UserAccountManager singleton, which also
 * serves as Mars's account info; sendNotify and setPushEnabled change it under a lock on that
 * object. The static worker and appContext stay null until init runs.
 */
package com.yy.platform.pbtars.mars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.tencent.mars.BaseEvent;
import com.tencent.mars.app.AppLogic;
import com.tencent.mars.comm.PlatformComm;
import com.tencent.mars.sdt.SdtLogic;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.yy.platform.pbtars.TarsCallbacks.ResponseCallback;
import com.yy.platform.pbtars.TarsCallbacks.ResultConverter;
import com.yy.platform.pbtars.TarsChannel;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.request.ProtoRequest;
import com.yy.platform.pbtars.udb.AuthAccount;
import com.yy.platform.pbtars.udb.CreditHelper;
import com.yy.platform.pbtars.udb.UserAccountManager;
import com.yy.platform.pbtars.udb.UserCredit;
import com.yy.platform.pbtars.util.AppLibUtil;
import com.yy.platform.pbtars.util.config.DefaultLongLinkConfig;
import com.yy.platform.pbtars.util.config.DefaultShortLinkConfig;
import com.yy.platform.pbtars.util.config.LongLinkConfig;
import com.yy.platform.pbtars.util.config.ServerConfigProvider;
import com.yy.platform.pbtars.util.config.ShortLinkConfig;

import java.io.File;
import java.util.ArrayList;

public class MarsBridge implements AppLogic.ICallBack, TarsChannel {
    static public String logTag = TarsFactory.serviceName;
    /**
     * Set once by init; later init calls return this object unchanged.
     */
    private static MarsBridge instance = null;
    /**
     * Created by the private constructor and shared by every method that queues tasks or registers
     * push handlers; it is null before init.
     */
    private static StnTaskDispatcher worker = null;
    private static Context appContext = null;
    private static BroadcastReceiver connectionReceiver = null;

    /**
     * Reset to 0 by init and passed to StnLogic as the client version; getClientVersion reports
     * it.
     */
    private static int clientVersion = 0;

    /**
     * Used when init receives no provider. The long-link config is built fresh on each call, while
     * the short-link config is created on first use and then reused.
     */
    private static ServerConfigProvider configProvider = new ServerConfigProvider() {
        private ShortLinkConfig shortConfig = null;

        @Override
        public LongLinkConfig getLongLinkConfig() {
            return new DefaultLongLinkConfig();
        }

        @Override
        public ShortLinkConfig getShortLinkConfig() {
            if (shortConfig != null)
                return shortConfig;
            shortConfig = new DefaultShortLinkConfig();
            return shortConfig;
        }
    };


    @Override
    public boolean sendNotify(long uid, String uname, String token, long expireTime) {
        boolean update = false;
        synchronized (UserAccountManager.getInstance()) {
            boolean isLogon = UserAccountManager.getInstance().isLogon();
            long old = UserAccountManager.getInstance().getUid();
            if (old != uid
                    || !TextUtils.equals(UserAccountManager.getInstance().getUname(), uname)
                    || !TextUtils.equals(UserAccountManager.getInstance().getCredit(), token)) {
                UserAccountManager.getInstance().setUid(uid);
                UserAccountManager.getInstance().setUname(uname);
                UserAccountManager.getInstance().setCredit(token);
                UserAccountManager.getInstance().setTimestamp(expireTime);

                Log.i(TarsFactory.serviceName, "new auth info,uid:%d,ts:%d,credit:%s,", uid, expireTime,
                        TextUtils.isEmpty(token) ? token : "***");
                update = true;
            }

            // old holds the uid from before the update, so this checks that the same user is still
            // signed in.
            if (isLogon && old == uid) {
                Log.i(TarsFactory.serviceName, "current uid logoned,only update auth info,uid:%d", uid);
                return update;
            }
            // Every other case, including a changed uid, leaves the account marked as not logged
            // on.
            UserAccountManager.getInstance().setLogon(false);
        }

        if (update) {
            StnLogic.redoTask();
            Log.i(TarsFactory.serviceName, "uid update, relogin long link,uid:%d,uname:%s", uid, uname);
            StnLogic.makesureLongLinkConnected();
        } else {
            Log.i(TarsFactory.serviceName, "no uid update,make sure long link status,uid:%d,uname:%s", uid, uname);
            StnLogic.makesureLongLinkConnected();
        }
        return update;
    }

    /**
     * Reported through getDeviceType as MANUFACTURER-MODEL, with the OS as, for example,
     * "android-34" on API level 34.
     */
    static private final String deviceModel = android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL;
    static private final String osVersion = "android-" + android.os.Build.VERSION.SDK_INT;

    private MarsBridge(String service, ConnectListener connectListener, StnLogic.ICallBack callBack) {
        String credit = getConnection().getCredit();
        Log.i(logTag, "set first anonymous login and then otp login,uid:%d,current credit:%s,ts:%d", getConnection().getUid(),
                TextUtils.isEmpty(credit) ? credit : "***", getConnection().getTimestamp());
        // Sets the stored timestamp to -1 before the dispatcher thread starts. The account manager
        // must already be initialised, because getConnection reads it.
        getConnection().setTimestamp(-1);
        // Assigns the static worker, which init registers as the Sdt and Stn callback right after
        // construction.
        worker = new StnTaskDispatcher(service, connectListener, callBack);
        worker.start();
    }

    public static MarsBridge init(Context context, String dirPath, String logPath, boolean debugLog, ServerConfigProvider mconfig, ConnectListener cl, UserCredit uc, StnLogic.ICallBack callBack) {
        // Only the first call configures anything; the arguments of later calls are ignored.
        if (instance != null) {
            Log.i(logTag, "already initialized!");
            return instance;
        }

        MarsBridge.appContext = context;
        // Logging is set up first so the following steps are recorded through Xlog. The account
        // manager is initialised before the constructor reads from it.
        MarsBridge.setupLog(context, logPath, debugLog);
        CreditHelper.init(context);
        UserAccountManager.init(context, dirPath, uc);
        // A null provider, or a provider that returns null configs, falls back to the defaults.
        if (mconfig != null)
            configProvider = mconfig;
        LongLinkConfig longLinkConfig = configProvider.getLongLinkConfig();
        if (longLinkConfig == null)
            longLinkConfig = new DefaultLongLinkConfig();
        ShortLinkConfig shortLinkConfig = configProvider.getShortLinkConfig();
        if (shortLinkConfig == null)
            shortLinkConfig = new DefaultShortLinkConfig();

        instance = new MarsBridge(longLinkConfig.getHost(), cl, callBack);
        clientVersion = 0;

        // This bridge answers Mars's app-level queries (account, device, file path, version),
        // while the dispatcher takes the signalling and task callbacks.
        AppLogic.setCallBack(instance);
        SdtLogic.setCallBack(worker);
        StnLogic.setCallBack(worker);

        //初始化Mars
        com.tencent.mars.a.a(context, new Handler(Looper.getMainLooper()));

        StnLogic.setClientVersion(clientVersion);
        StnLogic.setLonglinkSvrAddr(longLinkConfig.getHost(), longLinkConfig.getPorts());
        StnLogic.setBackupIPs(longLinkConfig.getHost(), longLinkConfig.getBackupIps());

        Log.i(logTag, "long service client version:%d,address:%s", clientVersion, longLinkConfig.getHost());

        StnLogic.setShortlinkSvrAddr(shortLinkConfig.getPort());

        Log.i(logTag, "short service address port:" + shortLinkConfig.getPort());

        com.tencent.mars.a.a(true);

        // Starts in the foreground; callers report later state changes through setForeground.
        instance.setForeground(true);

        StnLogic.makesureLongLinkConnected();

        connectionReceiver = new BaseEvent.ConnectionReceiver(appContext);

        // Connectivity-change broadcasts are passed to the Mars connection receiver, which is
        // built on the application context.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectionReceiver, filter);

        return instance;
    }


    public void setForeground(boolean isForeground) {
        BaseEvent.onForeground(isForeground);
    }

    @Override
    public void sendMessage(String tsfSvrUrl, String gslbPageName, ArrayList<String> hostList) {
        // Forwards the URL, page name and host list to the dispatcher's initGslb, together with
        // the context saved by init.
        worker.initGslb(appContext, tsfSvrUrl, gslbPageName, hostList);
    }

    @Override
    public void setPushListener(PushListener pListener) {
        worker.addPushListener(pListener);
    }

    /**
     * Static, but it uses the worker created by init, so calling it earlier throws
     * NullPointerException.
     */
    public static void setPushCallback(PushCallback pmp) {
        worker.addPushCallback(pmp);
    }

    @Override
    public void setPushEnabled(boolean enable) {
        Log.i(TarsFactory.serviceName, "reset auth info,uid:%d,isResetChannel:%b", UserAccountManager.getInstance().getUid(), enable);
        synchronized (UserAccountManager.getInstance()) {
            UserAccountManager.getInstance().setUid(0);
            UserAccountManager.getInstance().setUname("");
            UserAccountManager.getInstance().setTimestamp(System.currentTimeMillis());
            UserAccountManager.getInstance().setCredit("");
        }
        if (enable) {
            StnLogic.reset();
        }
    }

    @Override
    public AuthAccount getConnection() {
        return UserAccountManager.getInstance();
    }

    private static void setupLog(Context context, String logPath, boolean isDebug) {
        AppLibUtil.load_library_gracefully(context, "stlport_shared");
        AppLibUtil.load_library_gracefully(context, "marsxlog");
        com.tencent.mars.a.a(context);
        String pkg = context.getPackageName();
        // The log file prefix is the last package segment, so com.example.app gives app_log.
        String prefix = pkg.substring(pkg.lastIndexOf(".") + 1);
        String pubKey = "";
        String nameprifix = prefix + "_log";
        String cacheDir = context.getFilesDir() + "/Mars";
        final boolean consoleolg = isDebug;
        // Debug builds write at level 0 with console output on; otherwise level 2 is used and the
        // console is off.
        if (isDebug)
            Xlog.appenderOpen(0, 0, cacheDir, logPath, nameprifix, pubKey);
        else
            Xlog.appenderOpen(2, 0, cacheDir, logPath, nameprifix, pubKey);

        Xlog.setConsoleLogOpen(consoleolg);

        Log.setLogImp(new Xlog());
    }

    @Override
    public String getAppFilePath() {

        // Returns null when init has not stored a context, or when reading the files directory
        // throws; the exception is logged.
        String stn_data_dir = null;
        if (null == appContext)
            return stn_data_dir;

        try {
            File file = appContext.getFilesDir();
            if (!file.exists()) {
                file.createNewFile();
            }
            stn_data_dir = file.toString();
        } catch (Exception e) {
            Log.e(logTag, "", e);
        }
        return stn_data_dir;
    }

    @Override
    synchronized public AppLogic.AccountInfo getAccountInfo() {
        // The account manager itself serves as the account info Mars reads.
        return UserAccountManager.getInstance();
    }

    @Override
    public int getClientVersion() {
        return clientVersion;
    }

    @Override
    public AppLogic.DeviceInfo getDeviceType() {
        return new AppLogic.DeviceInfo(deviceModel, osVersion);
    }

    @Override
    public <T extends GeneratedMessageLite> int sendRequest(final String func, final String method, final T req,
                                                            final ResponseCallback<ByteString> callback, final Bundle bundle, Handler handler, final ResultConverter<T> converter) {

        // Without a logged-on account the request is refused with -1 and nothing is queued, unless
        // the bundle sets SUPPORT_ANONYMOUS to true.
        if (!getConnection().isLogon()) {
            if (bundle == null || !bundle.getBoolean("SUPPORT_ANONYMOUS", false)) {
                Log.i(TarsFactory.serviceName, "no auth uid logoned!");
                return -1;
            } else {
                Log.i(TarsFactory.serviceName, "support anonymous");
            }
        }
        // The sequence number is given to the task and returned to the caller.
        final int reqId = ((TarsFactory.SequenceHelper) null).nextSequence();

        // A null handler falls back to PlatformComm.handler, so results are posted there.
        worker.addTask(new ProtoRequest<T>(reqId, func, method, req, callback, bundle, handler == null ? PlatformComm.handler : handler) {
            @Override
            public void onProgress(final int errType, final int errCode) {
                // Results map to codes: -10026 when the server's retCode is not 0, -10025 when
                // Mars ends successfully but no response was decoded, and -10024 for any other
                // Mars outcome.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errType == 0 && errCode == StnLogic.TASK_END_SUCCESS && response != null) {
                            if (response.getRetCode() == 0) {
                                Log.i(TarsFactory.serviceName, "success reqId:%d", reqId);
                                callback.onSuccess(requestId, response.getData());
                            } else {
                                Exception e = new Exception("server fail(" + response.getRetCode() + "," + response.getRetMsg() + "),requestId:" + reqId);
                                Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                                callback.onFailure(requestId, -10026, e);
                            }
                        } else if (errType == 0 && errCode == StnLogic.TASK_END_SUCCESS) {
                            Exception e = new Exception("response can't decode,requestId:" + reqId);
                            Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                            callback.onFailure(requestId, -10025, e);
                        } else {
                            Exception e = new Exception("mars fail(" + errType + "," + errCode + "),requestId:" + reqId);
                            Log.i(TarsFactory.serviceName, "%s", e.getMessage());
                            callback.onFailure(requestId, -10024, e);
                        }
                    }
                });
            }

            @Override
            public T transformRequest(T req) {
                return converter.convert(req);
            }
        });

        return reqId;
    }

}
