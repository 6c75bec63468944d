/*
 * Runs the app's one-time startup sequence from an enum singleton: initialize calls
 * prepareInitialize. That method starts the service manager, the HTTP and file request managers,
 * and DNS pre-resolution. It also starts a background asset unzip, fetches cores, and registers a
 * Glide decoder, timing each stage by name with RapidBoot.sTicker. The initialized flag turns
 * later calls into no-ops once a run completes. The enum also keeps a back-pressed exit flag with
 * its timestamp. Two methods load debugging helpers by reflection, only on versions below Android
 * O.
 */
package com.obmevel.camera.laucher;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.obmevel.baseapi.callbacks.AppExitListener;
import com.obmevel.baseapi.callbacks.AppStartListener;
import com.obmevel.baseapi.share.ShareLanguageProvider;
import com.obmevel.basesdk.PluginBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.image.glide.ByteBufferDrawableFactory;
import com.obmevel.basesdk.lifecycle.ComponentLifecycle;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.camera.core.ShenquCoreManager;
import com.obmevel.camera.upload.log.UploadErrorListener;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.http.OkHttpDns;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.rapidboot.RapidBoot;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public enum InitializeManager implements ComponentLifecycle {
    INSTANCE;
    public static final long NEED_REFRESH_DATA_DURATION = 5000L;
    /**
     * Set only after every startup step returns, so an exception partway through leaves it false
     * and the next initialize starts over from the beginning.
     */
    private boolean initialized = false;
    private boolean isBackpressedExit = false;
    /**
     * Epoch millis of the last setBackPressedExit(true). Clearing the flag does not reset it.
     */
    private long mBackpressedExitTime;

    public String getProcessName() {
        MLog.debug("Initialize", "InitializeService.getProcessName()");

        // The result is the application context's package name read through BasicConfig; no lookup
        // of the running process is made.
        return BasicConfig.getInstance().getAppContext().getPackageName();
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public boolean initialize() {
        this.prepareInitialize();
        // Returns true whether or not startup work actually ran on this call.
        return true;
    }

    @Override
    public void onDestroy() {
    }

    public boolean isBackPressedExit() {
        return this.isBackpressedExit;
    }

    /**
     * Elapsed millis since the flag was last set, e.g. set at 1000 and read at 4000 gives 3000.
     * Before any set, the time is 0, so the result equals the current epoch millis.
     */
    public long getBackPressedExitDuration() {
        return System.currentTimeMillis() - this.mBackpressedExitTime;
    }

    public void setBackPressedExit(boolean isBackpressedExit) {
        this.isBackpressedExit = isBackpressedExit;
        if (isBackpressedExit) {
            // Only setting the flag to true updates the timestamp; passing false keeps the old
            // time.
            this.mBackpressedExitTime = System.currentTimeMillis();
        }

    }

    private void prepareInitialize() {
        MLog.debug("Initialize", "InitializeService.prepareInitialize(): " + this.initialized);
        if (!this.initialized) {
            PluginBus.INSTANCE.get();
            RapidBoot.sTicker.start("ServiceManager");
            ServiceManager.getInstance().start(BasicConfig.getInstance().getAppContext());
            RapidBoot.sTicker.stop("ServiceManager");

            RapidBoot.sTicker.start("BasicYYHandlerMgr");

            RapidBoot.sTicker.start("RequestManager");
            // The HTTP manager is given the relative directory "yoyi/http", built with
            // File.separator.
            RequestManager.instance().init(BasicConfig.getInstance().getAppContext(), "yoyi" + File.separator + "http");
            RapidBoot.sTicker.stop("RequestManager");
            RapidBoot.sTicker.start("FileRequestManager");
            FileRequestManager.instance().init(BasicConfig.getInstance().getAppContext());
            RapidBoot.sTicker.stop("FileRequestManager");

            RapidBoot.sTicker.start("GslbInit");
            OkHttpDns.getInstance().preResolveHosts();
            RapidBoot.sTicker.stop("GslbInit");

            RapidBoot.sTicker.start("STFaceTrackingNative");
            String destPath = BasicConfig.getInstance().getAppContext().getFilesDir().getParentFile().getAbsolutePath() + "/lib";
            RapidBoot.sTicker.stop("STFaceTrackingNative");

            // The unzip runs on a background executor, so it may still be in progress when
            // prepareInitialize returns. Code that reads the yoyieffects folder cannot assume the
            // files exist yet.
            YYTaskExecutor.execute(() -> {
                //拷贝资源
                FileUtils.unzipAsset(BasicConfig.getInstance().getAppContext(), "yoyieffects.zip", BasicConfig.getInstance().getAppContext().getFilesDir().getPath() + "/yoyieffects/");
            });
            RapidBoot.sTicker.start("getCore");
            CoreManagerBase.getCore(ShareLanguageProvider.class);
            ShenquCoreManager.init();
            CoreManagerBase.getCore(UploadErrorListener.class);
            CoreManagerBase.getCore(AppStartListener.class).onAppReady();
            CoreManagerBase.getCore(AppExitListener.class).onAppExit();
            RapidBoot.sTicker.stop("getCore");

            RapidBoot.sTicker.start("Glide");
            ByteBufferDrawableFactory factory = new ByteBufferDrawableFactory(BasicConfig.getInstance().getAppContext());

            // prepend places this factory ahead of any decoders already registered for ByteBuffer
            // to Drawable, so Glide tries it first.
            Glide.get(BasicConfig.getInstance().getAppContext()).getRegistry().prepend(ByteBuffer.class, Drawable.class, factory);
            RapidBoot.sTicker.stop("Glide");

            RapidBoot.sTicker.start("ARouter");
            RapidBoot.sTicker.stop("ARouter");

            postToMainThread();
            // Marked only at the end, after the main-thread post has been queued.
            this.initialized = true;
            MLog.debug("Initialize", "InitializeService.prepareInitialize(): " + this.initialized);
        }
    }

    private void postToMainThread() {
        YYTaskExecutor.postToMainThread(() -> {
        });
    }

    public void prepareLeakCanary() {
        MLog.info("SoDaApp", "prepareLeakCanary start");
        // Returns early on API 26 and above, so the helper loads only on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        // Throwable is caught, so a missing class, a missing method, or an error thrown inside
        // init is logged instead of failing startup.
        try {
            String classString = "com.obmevel.leakcanary.YYLeakcanary";
            // Loading by name means the helper class need not be on the compile classpath; if it
            // is absent at runtime, Class.forName throws and the catch below logs it.
            Class clz = Class.forName(classString);
            Method getInstanceMethod = clz.getMethod("getInstance");
            // getInstance is static, so it is invoked with a null receiver.
            Object instance = getInstanceMethod.invoke((Object)null);

            String initMothod = "init";
            Method initInstanceMethod = clz.getMethod(initMothod, Application.class);
            // init is looked up with an Application parameter, so the app context must be an
            // Application at runtime. Otherwise invoke throws IllegalArgumentException, which is
            // caught and logged.
            initInstanceMethod.invoke(instance, BasicConfig.getInstance().getAppContext());

        } catch (Throwable throwable) {
            MLog.error("SoDaApp", " leakcanary init error =" + throwable);
        }

    }

    public void prepareBlockCanary() {
        MLog.info("SoDaApp", "prepareBlockCanary start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        try {
            String classString = "com.obmevel.blockcanary.SodaBlockCanary";
            Class clz = Class.forName(classString);
            Method getInstanceMethod = clz.getMethod("getInstance");
            Object instance = getInstanceMethod.invoke((Object)null);

            String initMothod = "install";
            // install is looked up with a Context parameter, so any context is accepted.
            Method initInstanceMethod = clz.getMethod(initMothod, Context.class);
            initInstanceMethod.invoke(instance, BasicConfig.getInstance().getAppContext());
        } catch (Throwable throwable) {
            MLog.error("SoDaApp", " blockcanary init error =" + throwable);
        }

    }
}
