/*
 * Turns recording-screen events from Lua into typed calls on a subclass. The event code is first
 * checked against 1001..2000, which does not overlap the game range 0..1000. So a capture listener
 * and a game listener can share LuaCallBackManager without handling each other's events. A
 * matching code selects the payload class, evJson is parsed again into that class, and the one
 * abstract hook for that code is called.
 */
package com.obmevel.camera.main.camera.record.lua.capture;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.camera.record.lua.LuaEvent;
import com.obmevel.camera.main.camera.record.lua.LuaEventListener;
import com.yy.mobile.util.DontProguardClass;

/**
 * 描述 lua 通信 回调类，业务部分通信
 */
@DontProguardClass
public abstract class LuaCaptureEventListener implements LuaEventListener {

    /**
     * Only luaEvent.event is read here, so luaEvent must be non-null; LuaCallBackManager returns
     * before dispatch when its parse yields null. For example, code 1003 passes the range check,
     * matches the speed-bar branch, and calls onSpeedBar with evJson parsed as SpeedBarEvent.
     */
    @Override
    public void onEvent(String evJson, LuaEvent luaEvent) {

        // Both bounds are inclusive. Codes 1014 to 2000, CAPTURE_ONSPEEDCHANGE (1999) among them,
        // pass this check but match no branch below, so nothing is called for them.
        if (luaEvent.event < LuaCaptureEvent.LUACAPTUREMINEVENT || luaEvent.event > LuaCaptureEvent.LUACAPTUREMAXEVENT) {
            return;
        }
        // Start record shares 1001 with LUACAPTUREMINEVENT, so raising that minimum would make the
        // check above drop start events.
        if (luaEvent.event == LuaCaptureEvent.GAPTURE_STARTRECORD) {
            // 开始录制
            LuaCaptureEvent.StartRecordEvent captureEvent = JsonUtils.fromJson(evJson, LuaCaptureEvent.StartRecordEvent.class);
            onStartRecord(captureEvent);
        } else if (luaEvent.event == LuaCaptureEvent.GAPTURE_PAUSERECORD) {
            // 暂停录制
            LuaCaptureEvent.PauseRecordEvent captureEvent = JsonUtils.fromJson(evJson, LuaCaptureEvent.PauseRecordEvent.class);
            onPauseRecord(captureEvent);
        } else if (luaEvent.event == LuaCaptureEvent.GAPTURE_SPEEDBAR) {
            // 调速条
            LuaCaptureEvent.SpeedBarEvent captureEvent = JsonUtils.fromJson(evJson, LuaCaptureEvent.SpeedBarEvent.class);
            onSpeedBar(captureEvent);
        } else if (luaEvent.event == LuaCaptureEvent.GAPTURE_COUNTDOWN) {
            // 倒计时
            LuaCaptureEvent.CountDownEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.CountDownEvent.class);
            onCountDown(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.GAPTURE_FLAHLiGHT) {
            // 闪光灯
            LuaCaptureEvent.FlashLightEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.FlashLightEvent.class);
            onFlashLight(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.GAPTURE_CAPTUREBTN) {
            // 拍摄按钮
            LuaCaptureEvent.CaptureBtnEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.CaptureBtnEvent.class);
            onCaptureBtn(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.GAPTURE_CAMERA) {
            // 摄像头
            LuaCaptureEvent.CameraEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.CameraEvent.class);
            onCamera(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.GAPTURE_TOUCH) {
            // 触控
            LuaCaptureEvent.TouchEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.TouchEvent.class);
            onTouchAble(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.CAPTURE_FOCUS) {
            // 聚焦
            LuaCaptureEvent.FocusEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.FocusEvent.class);
            onFocusAble(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.CAPTURE_MUSICBTN) {
            // 音乐按钮
            LuaCaptureEvent.MusicBtnEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.MusicBtnEvent.class);
            onMusicBtnAble(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.CAPTURE_PREVIEWBTN) {
            // 预览按钮
            LuaCaptureEvent.PreviewBtnEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.PreviewBtnEvent.class);
            onPreviewBtnAble(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.CAPTURE_MAXTIME) {
            // 录制最大时间
            LuaCaptureEvent.CaptureMaxTimeEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.CaptureMaxTimeEvent.class);
            onCaptureMaxTime(eventPra);
        } else if (luaEvent.event == LuaCaptureEvent.CAPTURE_FILTER) {
            // 滤镜
            LuaCaptureEvent.FilterEvent eventPra = JsonUtils.fromJson(evJson, LuaCaptureEvent.FilterEvent.class);
            onFilter(eventPra);
        }
    }

    /**
     * The hooks below take codes 1001 to 1012 in declaration order; each gets the payload just
     * parsed for its code.
     */
    protected abstract void onStartRecord(LuaCaptureEvent.StartRecordEvent captureEvent);

    protected abstract void onPauseRecord(LuaCaptureEvent.PauseRecordEvent captureEvent);

    protected abstract void onSpeedBar(LuaCaptureEvent.SpeedBarEvent captureEvent);

    protected abstract void onCountDown(LuaCaptureEvent.CountDownEvent eventPra);

    protected abstract void onFlashLight(LuaCaptureEvent.FlashLightEvent eventPra);

    protected abstract void onCaptureBtn(LuaCaptureEvent.CaptureBtnEvent eventPra);

    protected abstract void onCamera(LuaCaptureEvent.CameraEvent eventPra);

    protected abstract void onTouchAble(LuaCaptureEvent.TouchEvent eventPra);

    protected abstract void onFocusAble(LuaCaptureEvent.FocusEvent eventPra);

    protected abstract void onMusicBtnAble(LuaCaptureEvent.MusicBtnEvent eventPra);

    protected abstract void onPreviewBtnAble(LuaCaptureEvent.PreviewBtnEvent eventPra);

    protected abstract void onCaptureMaxTime(LuaCaptureEvent.CaptureMaxTimeEvent eventPra);

    /**
     * Handles code 1013. Unlike the other hooks it is public, so code holding the listener can
     * also call it directly with a FilterEvent, outside onEvent.
     */
    public abstract void onFilter(LuaCaptureEvent.FilterEvent eventPra);
}
