/*
 * Application class that sets up each process by its name. attachBaseContext resolves and caches
 * the process name and skips the rest in the :installMultiDex process. Otherwise it installs
 * MultiDex on pre-5.0 devices, handing off to InstallMultiDexActivity2 on the first run of a
 * version in the main process. It also registers callbacks that count started activities to post
 * foreground and background flags on RxBus. onCreate sets BasicConfig directories and common HTTP
 * headers, creates a ProcessInit by reflection from the process name and initialises ARouter.
 * onTerminate releases components and the callbacks.
 */
package com.obmevel.camera;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.schemelaunch.RouteTable;
import com.obmevel.baseapi.a.FlagHolder;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.lifecycle.ComponentLifecycle.ComponentHolder;
import com.obmevel.basesdk.util.HiidoUtils;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.camera.login.ui.LoginActivity;
import com.obmevel.camera.process.ProcessInit;
import com.yy.android.sniper.annotation.sneak.DartsInitialize;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.BaseNetwork;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.athena.platform.BaseApplication;
import tv.athena.util.RuntimeInfo;

/**
 * 应用的APP
 */
public class YoyiApplication extends BaseApplication {

    /**
     * Cached result of setupPlatform; null until the first lookup.
     */
    private String processName;
    /**
     * Maps a full process name (the package name, or the package name plus ":upload") to the
     * ProcessInit class to create for it; filled in onCreate before initProcess reads it.
     */
    private HashMap<String, String> processInitMap;
    /**
     * Count of activities between onActivityStarted and onActivityStopped; 0 means no activity is
     * visible.
     */
    private int activityCount;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public YoyiApplication() {
        processInitMap = new HashMap<>();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.d("YoyiApplication", "attachBaseContext()");
        super.attachBaseContext(base);
        String packageName = setupPlatform();
        // Any process whose name contains ":installMultiDex" stops here, so it neither installs
        // MultiDex nor registers the lifecycle callbacks.
        if (packageName.contains(":installMultiDex")) {
            return;
        }
        // Only pre-5.0 devices need a manual MultiDex install. The main process (initLog true)
        // goes through installMultiDex with its first-run hand-off; every other process installs
        // directly.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            boolean isLaunch = initLog();
            if (isLaunch) {
                installMultiDex(base);
            } else {
                MultiDex.install(this);
            }
        }
        registerLifecycleCallbacks();
    }

    private void installMultiDex(Context context) {
        // A stored flag for the current versionCode means an earlier start completed the install
        // for this build, so the install runs synchronously and the flag is rewritten.
        if (isMultiDexInstalled(context)) {
            MultiDex.install(this);
            saveMultiDexVersion(context);
        } else {
            // First run of this versionCode: stored flags are cleared and InstallMultiDexActivity2
            // is shown in a new task. The install then runs on a worker thread, and join blocks
            // attachBaseContext until it finishes, so startup never continues before the secondary
            // dex files are loaded.
            getSharedPreferences("YoyiApplication", Context.MODE_MULTI_PROCESS).edit().clear().commit();
            Intent intent = new Intent(this, InstallMultiDexActivity2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Thread thread = new Thread("MultiDex.Main.install") {
                @Override
                public void run() {
                    MultiDex.install(YoyiApplication.this);
                    saveMultiDexVersion(context);
                }
            };
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                MLog.error("YoyiApplication", e);
            }
        }
    }

    /**
     * Records the install as multiDex_<versionCode> = 1, for example multiDex_120 = 1, so a later
     * start of the same build takes the fast path in installMultiDex. A new versionCode has no key
     * and repeats the hand-off. Failures are only printed.
     */
    private void saveMultiDexVersion(Context context) {
        try {
            PackageManager pmr = context.getPackageManager();
            PackageInfo info = pmr.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            getSharedPreferences("YoyiApplication", Context.MODE_MULTI_PROCESS)
                    .edit()
                    .putInt("multiDex_" + info.versionCode, 1)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when multiDex_<versionCode> equals 1. A missing key reads as 0, and any
     * exception gives false.
     */
    private boolean isMultiDexInstalled(Context context) {
        try {
            PackageManager pmr = context.getPackageManager();
            PackageInfo info = pmr.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            int isInstalled = getSharedPreferences("YoyiApplication", Context.MODE_MULTI_PROCESS)
                    .getInt("multiDex_" + info.versionCode, 0);
            return isInstalled == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为主进程
     *
     * @return 如果ProcessName为包名则返回true
     */
    private boolean initLog() {
        // Example: in a process named "pkg:upload" with package "pkg", the names differ and this
        // returns false.
        String processName = setupPlatform();
        String packageName = getPackageName();
        return packageName.equals(processName);
    }

    /**
     * Finds the current process name by matching Process.myPid against the running app processes
     * and stores it in the field. If no entry matches, the initial empty name is stored and
     * returned.
     */
    public String setupPlatform() {
        if (processName != null) {
            return processName;
        }
        String processName = "";
        ActivityManager manager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int mypid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == mypid) {
                processName = process.processName;
                break;
            }
        }
        this.processName = processName;
        return processName;
    }

    @DartsInitialize
    @Override
    public void onCreate() {
        Log.d("YoyiApplication", "onCreate()");
        RuntimeInfo.INSTANCE.setProcessName(setupPlatform());
        super.onCreate();
        BasicConfig.getInstance().setAppContext(this);
        BasicConfig.getInstance().setLogDir("yoyi/logs");
        BasicConfig.getInstance().setConfigDir("yoyi/config");
        BasicConfig.getInstance().setRootDir("yoyi");
        BasicConfig.getInstance().setUpdateDir("yoyi/YYUpdate");
        setCommonHeaders();

        // 设置进程初始化类。
        String packageName = getPackageName();
        // 主进程初始化类
        processInitMap.put(packageName, "com.obmevel.camera.process.MainProcessInit");
        // 上传进程初始化类
        processInitMap.put(packageName + ":upload", "com.obmevel.camera.process.UploadProcessInit");
        // ProcessInit receives true only in the main process, and only when initCrash finds a
        // launch task made up of one of the entry activities.
        if (initLog() && initCrash()) {
            initProcess(true);
        } else {
            initProcess(false);
        }
        // ARouter logging and debug mode are switched on before ARouter.init, as ARouter requires
        // for them to take effect.
        if (BasicConfig.getInstance().isDebuggable()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }

        RouteTable.register();
        ARouter.init(this); // 初始化ARouter

        //test
        MLog.error(this, "-------------------test KLog-------------------------");

    }

    /**
     * Decides whether this start is a fresh launch. The most recent task's top and base activity
     * must be the same class: SchemeLaunchActivity, InstallMultiDexActivity, AuthorizeActivity or
     * LoginActivity. A null ActivityManager, an empty task list, incomplete task info or a
     * SecurityException all give false.
     */
    private boolean initCrash() {
        Log.d("YoyiApplication", "checkIfLaunchActivityOrNot()");
        //判断当前是否可以启动
        boolean isLaunched;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        try {
            // getRunningTasks(1) returns at most the most recent task; newer Android versions
            // limit it to the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                ActivityManager.RunningTaskInfo runningTaskInfo = taskList.get(0);
                if (runningTaskInfo != null && runningTaskInfo.topActivity != null && runningTaskInfo.baseActivity != null) {
                    String topClassName = runningTaskInfo.topActivity.getClassName();
                    String baseClassName = runningTaskInfo.baseActivity.getClassName();
                    Log.d("YoyiApplication", "checkIfLaunchActivityOrNot():" + topClassName + ", " + baseClassName);
                    if ("com.obmevel.camera.SchemeLaunchActivity".equals(topClassName) && "com.obmevel.camera.SchemeLaunchActivity".equals(baseClassName)) {
                        isLaunched = true;
                    } else if ("com.obmevel.camera.InstallMultiDexActivity".equals(topClassName) && "com.obmevel.camera.InstallMultiDexActivity".equals(baseClassName)) {
                        isLaunched = true;
                    } else if ("com.obmevel.camera.authorize.AuthorizeActivity".equals(topClassName) && "com.obmevel.camera.authorize.AuthorizeActivity".equals(baseClassName)) {
                        isLaunched = true;
                    } else {
                        String loginClassName = LoginActivity.class.getName();
                        isLaunched = loginClassName.equals(topClassName) && loginClassName.equals(baseClassName);
                    }
                    return isLaunched;
                }
            }
        } catch (SecurityException e) {
            MLog.error("YoyiApplication", e);
        }
        return false;
    }


    private void registerLifecycleCallbacks() {
        lifecycleCallbacks = new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MLog.debug("YoyiApplication", "onActivityCreated():" + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The count goes 0→1 on the first started activity, which posts FlagHolder(true),
                // and back to 0 on the last stop, which posts FlagHolder(false). Moving between
                // two activities keeps it above 0, because the next activity starts before the
                // previous one stops.
                activityCount++;

                MLog.debug("YoyiApplication", "onActivityStarted():" + activityCount + ", " + activity);

                if (activityCount == 1) { // 之前后台, 现在是前台。
                    MLog.debug("YoyiApplication", "app从后台到前台" + activityCount);
                    RxBus.getDefault().post(new FlagHolder(true));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MLog.debug("YoyiApplication", "onActivityResumed():" + activity);
                // Both loader screens, whose local class names contain InstallMultiDexActivity,
                // are never recorded as the top activity.
                if (!activity.getLocalClassName().contains("InstallMultiDexActivity")) {
                    BasicConfig.getInstance().setTopActivityName(activity.getLocalClassName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MLog.debug("YoyiApplication", "onActivityPaused():" + activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;

                MLog.debug("YoyiApplication", "onActivityStopped():" + activityCount + ", " + activity);

                if (activityCount == 0) { // 之前前台, 现在是后台。
                    MLog.debug("YoyiApplication", "app从前台到后台" + activityCount);
                    RxBus.getDefault().post(new FlagHolder(false));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                MLog.debug("YoyiApplication", "onActivitySaveInstanceState():" + activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MLog.debug("YoyiApplication", "onActivityDestroyed():" + activity);
            }
        };
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onTerminate() {
        Log.d("YoyiApplication", "onTerminate()");
        super.onTerminate();
        // 解绑
        ComponentHolder.getInstance().onDestroy();
        // lifecycleCallbacks stays null when attachBaseContext returned early in the
        // :installMultiDex process.
        if (lifecycleCallbacks != null) {
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Looks up the current process in processInitMap and creates its class through the no-argument
     * constructor. Processes with no entry, or whose class cannot be loaded or created, skip
     * initialisation with only a log. For example, "pkg:upload" gets UploadProcessInit with
     * isLaunch false, because initLog is false there.
     */
    private void initProcess(boolean isLaunch) {
        String processName = setupPlatform();
        Log.d("YoyiApplication", "processName = " + processName + ", launcher = " + isLaunch);
        String initClassName = processInitMap.get(processName);
        if (initClassName == null || "".equals(initClassName)) {
            return;
        }
        ProcessInit processInit = null;
        try {
            processInit = (ProcessInit) Class.forName(initClassName).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            MLog.error("YoyiApplication", e);
            Log.d("YoyiApplication", "process Init Error!", e);
        }
        if (processInit == null) {
            return;
        }
        processInit.init(this, processName, isLaunch);
        Log.d("YoyiApplication", "process Init Finish!");
    }

    /**
     * Builds the header map passed to BaseNetwork.setCommonHeaders: app id, stype, version without
     * snapshot suffix, hdid, model, OS version, country, language, network type, channel and a
     * User-Agent. netType is read once here, at startup.
     */
    private void setCommonHeaders() {

        HashMap<String, String> commonHeaders = new HashMap<>();
        VersionUtil.Ver ver = VersionUtil.getLocalVer(this);
        commonHeaders.put("compAppid", "iyoyiand");
        commonHeaders.put("stype", 1 + "");
        commonHeaders.put("version", ver.getVersionNameWithoutSnapshot());
        commonHeaders.put("hdid", HiidoUtils.getHiidoValue());
        commonHeaders.put("machine", DeviceUtils.getSystemModel());
        commonHeaders.put("osVersion", DeviceUtils.getSystemVersion());
        commonHeaders.put("country", DeviceUtils.getSystemCountry());
        commonHeaders.put("language", DeviceUtils.getSystemLanguage());
        commonHeaders.put("netType", NetStateHolder.getNetType(getApplicationContext()) + "");
        commonHeaders.put("channel", AppMetaDataUtil.getChannelID(this));
        // Example: release 4.4, version 1.2.0 and model X give "Platform/Android4.4
        // APP/iyoyiand1.2.0 Model/X Browser/None".
        commonHeaders.put(
                "User-Agent",
                "Platform/Android" + Build.VERSION.RELEASE +
                        " APP/iyoyiand" + ver.getVersionNameWithoutSnapshot() +
                        " Model/" + Build.MODEL +
                        " Browser/None");
        BaseNetwork.setCommonHeaders(commonHeaders);


    }

    /**
     * 是否是开发环境
     */
    @Override
    public boolean isDebuggable() {
        // True when the installed package carries the debuggable flag, which debug builds set.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void initPlatform() {

    }

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }

    /**
     * 获取BuildVariant
     */
    @NotNull
    @Override
    public String getBuildVariant() {
        // Debuggable builds report the snapshot variant name; all others report the plain one.
        return isDebuggable()?"yoyi-android-snapshot":"yoyi-android";
    }
}
