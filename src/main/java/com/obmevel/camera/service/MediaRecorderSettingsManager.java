/*
 * At app start, applies media recorder settings to ZalsaZaConfig, first from a string cached in
 * SharedPrefs and then from the remote MediaRecorderConfig. If that config is not yet available, a
 * listener waits for it. The listener writes its JSON and several video-quality and toggle values
 * to SharedPrefs for the next launch, and applies the JSON once per instance. If the config is
 * already found, only requestConfig is called.
 */
package com.obmevel.camera.service;

import com.zalsaza.api.config.ZalsaZaConfig;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.baseapi.callbacks.AppStartListener;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.config.Config;
import com.obmevel.config.ConfigCoreApi;
import com.obmevel.config.ConfigObserver;
import com.obmevel.config.impl.MediaRecorderConfig;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

/**
 * MediaRecorder参数设置
 * 
 */
@DartsRegister(dependent = AppStartListener.class)
public class MediaRecorderSettingsManager extends AbstractBaseCore implements AppStartListener, EventCompat {
    private boolean hasLocalCache = false; // 本地是否有缓存
    private boolean remoteApplied = false; // 服务器配置是否应用

    @Override
    public void onAppReady() {
        String localCache = SharedPrefs.getInstance().getString("MEDIA_RECORDER_SETTING");
        // An empty string counts as no cache, so a first install, for example, goes straight to
        // the remote lookup.
        if (localCache != null && localCache.length() > 0) {
            hasLocalCache = true;
            MLog.info("MediaRecorderSettings", "应用本地缓存:" + localCache);
            applyRecorderSettings(localCache);
        }
        MediaRecorderConfig config = CoreManagerBase.getCore(ConfigCoreApi.class).findConfig(MediaRecorderConfig.class);
        if (config == null) {
            CoreManagerBase.getCore(ConfigCoreApi.class).obtainConfig(MediaRecorderConfig.class).addListener(new ConfigObserver() {

                @Override
                public void onConfig(Config config) {
                    // Null or other config types are ignored, so nothing is cached or applied for
                    // them.
                    if (null != config && config instanceof MediaRecorderConfig) {
                        MediaRecorderConfig mediaRecorderConfig = (MediaRecorderConfig) config;
                        MLog.info("MediaRecorderSettings", "更新本地缓存:" + mediaRecorderConfig.createRequest().json);
                        // onAppReady reads this key on the next start, so a remote value received
                        // now takes effect locally at the following launch even if it is not
                        // applied below.
                        SharedPrefs.getInstance().put("MEDIA_RECORDER_SETTING", mediaRecorderConfig.createRequest().json);
                        // All eight keys below, including the at-toggles and LOCAL_VIDEO_CLIPS,
                        // are written only when videoQualitySettings is non-null.
                        if (mediaRecorderConfig.createRequest().videoQualitySettings != null) {
                            SharedPrefs.getInstance().put("VIDEO_QUALITY_SETTING_UPLOAD_VIDEO", mediaRecorderConfig.createRequest().videoQualitySettings.uploadVideo);
                            SharedPrefs.getInstance().put("VIDEO_QUALITY_SETTING_FROM_LOCAL_IMPORT_UPLOAD_VIDEO", mediaRecorderConfig.createRequest().videoQualitySettings.fromLocalImportUploadVideo);
                            SharedPrefs.getInstance().put("VIDEO_QUALITY_SETTING_LOCAL_VIDEO", mediaRecorderConfig.createRequest().videoQualitySettings.localVideo);
                            SharedPrefs.getInstance().put("VIDEO_QUALITY_SETTING_FROM_LOCAL_IMPORT_LOCAL_VIDEO", mediaRecorderConfig.createRequest().videoQualitySettings.fromLocalImportLocalVideo);
                            SharedPrefs.getInstance().put("VIDEO_QUALITY_SETTING_NET_VIDEO", mediaRecorderConfig.createRequest().videoQualitySettings.netVideo);
                            SharedPrefs.getInstance().put("AT_FUNCTION_TOGGLE", mediaRecorderConfig.createRequest().atFunctionToggle);
                            SharedPrefs.getInstance().put("AT_COMMENT_FUNCTION_TOGGLE", mediaRecorderConfig.createRequest().atCommentFunctionToggle);
                            SharedPrefs.getInstance().put("LOCAL_VIDEO_CLIPS", mediaRecorderConfig.createRequest().localVideoClips);
                        }
                        // Applies at most one remote config per instance; later deliveries only
                        // refresh the cache. On a second launch the cached string is applied
                        // first, and this first remote value then overrides it.
                        if (!remoteApplied) {
                            remoteApplied = true;
                            MLog.info("MediaRecorderSettings", "应用远端设置" + mediaRecorderConfig.createRequest().json);
                            applyRecorderSettings(mediaRecorderConfig.createRequest().json);
                        }
                    }
                }
            });
        } else {
            CoreManagerBase.getCore(ConfigCoreApi.class).requestConfig(config);
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {

    }

    /**
     * Every path, cached or remote, passes the raw JSON string straight to the ZalsaZaConfig
     * singleton.
     */
    private void applyRecorderSettings(String mediaRecorderSettings) {
        ZalsaZaConfig.getInstance().setRecorderSettings(mediaRecorderSettings);
    }
}
