package com.obmevel.camera.main.camera.record.lua.capture;

import com.obmevel.camera.main.camera.record.lua.LuaEvent;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;

/**
 * 描述 业务部分 lua写屏事件定义
 */
@DontProguardClass
public class LuaCaptureEvent {

    /**
     * 最小事件定义
     */
    public static final int LUACAPTUREMINEVENT = 1001;

    /**
     * 开始录制 返回类型 StartRecordEvent
     */
    public static final int GAPTURE_STARTRECORD = 1001;
    /**
     * 暂停录制 返回类型 PauseRecordEvent
     */
    public static final int GAPTURE_PAUSERECORD = 1002;
    /**
     * 调速条不同级别的挡位回调 返回类型 SpeedBarEvent
     */
    public static final int GAPTURE_SPEEDBAR = 1003;
    /**
     * 倒计时 返回类型 CountDownEvent
     */
    public static final int GAPTURE_COUNTDOWN = 1004;
    /**
     * 闪光灯 返回类型 FlashLightEvent
     */
    public static final int GAPTURE_FLAHLiGHT = 1005;
    /**
     * 拍摄按钮  返回类型 CaptureBtnEvent
     */
    public static final int GAPTURE_CAPTUREBTN = 1006;
    /**
     * 摄像头  返回类型 CameraEvent
     */
    public static final int GAPTURE_CAMERA = 1007;
    /**
     * 触控  返回类型 TouchEvent
     */
    public static final int GAPTURE_TOUCH = 1008;
    /**
     * 聚焦  返回类型 FocusEvent
     */
    public static final int CAPTURE_FOCUS = 1009;
    /**
     * 音乐按钮  返回类型 MusicBtnEvent
     */
    public static final int CAPTURE_MUSICBTN = 1010;
    /**
     * 预览按钮  返回类型 PreviewBtnEvent
     */
    public static final int CAPTURE_PREVIEWBTN = 1011;
    /**
     * 拍摄最大时间  返回类型 CaptureMaxTimeEvent
     */
    public static final int CAPTURE_MAXTIME = 1012;
    /**
     * 滤镜  返回类型 FilterEvent
     */
    public static final int CAPTURE_FILTER = 1013;
    /**
     * 速度改变
     */
    public static final int CAPTURE_ONSPEEDCHANGE = 1999;
    /**
     * 最大事件定义
     */
    public static final int LUACAPTUREMAXEVENT = 2000;
    /**
     * 暂停录制
     */
    @DontProguardClass
    public static final class PauseRecordEvent extends LuaEvent {
    }
    /**
     * 开始录制
     */
    @DontProguardClass
    public static final class StartRecordEvent extends LuaEvent {
    }
    /**
     * 调速条
     */
    @DontProguardClass
    public static final class SpeedBarEvent extends LuaEvent {
        /**
         * 相对移动的档位数，-1表示向前一档，1表示向后一档，不能超过范围。
         */
        public int setIndex = -99;
        /**
         * 是否显示调速条 0 - 隐藏 1 - 显示
         */
        public int visible = -1;
        /**
         * 不可点击的挡位，数组。
         */
        public ArrayList<Integer> disableIndex;
    }

    /**
     * 倒计时
     */
    @DontProguardClass
    public static final class CountDownEvent extends LuaEvent {
        /**
         * 倒计时，0表示取消倒计时，>0 表示倒计时秒数
         */
        public int setIndex = 0;
    }

    /**
     * 闪光灯
     */
    @DontProguardClass
    public static final class FlashLightEvent extends LuaEvent {
        /**
         * 是否开启闪光灯
         */
        public int open = 0;
    }

    /**
     * 拍摄按钮
     */
    @DontProguardClass
    public static final class CaptureBtnEvent extends LuaEvent {
        /**
         * 是否可点击
         */
        public int clickable = 0;
        /**
         * 提示语
         */
        public String hint = "";
    }

    /**
     * 摄像头切换
     */
    @DontProguardClass
    public static final class CameraEvent extends LuaEvent {
        /**
         * 摄像头位置，0后置，1前置
         */
        public int position = 0;
    }

    /**
     * 触摸屏幕
     */
    @DontProguardClass
    public static final class TouchEvent extends LuaEvent {
        /**
         * 是否可触摸
         */
        public int enable = 0;
    }

    /**
     * 聚焦
     */
    @DontProguardClass
    public static final class FocusEvent extends LuaEvent {
        /**
         * 是否可聚焦
         */
        public int enable = 0;
    }

    /**
     * 音乐按钮
     */
    @DontProguardClass
    public static final class MusicBtnEvent extends LuaEvent {
        /**
         * 是否显示
         */
        public int enable = 0;
    }

    /**
     * 预览按钮
     */
    @DontProguardClass
    public static final class PreviewBtnEvent extends LuaEvent {
        /**
         * 是否显示
         */
        public int enable = 0;
    }

    /**
     * 拍摄最大时间
     */
    @DontProguardClass
    public static final class CaptureMaxTimeEvent extends LuaEvent {
        /**
         * enable  1-update，2-末尾插入，3-替换
         */
        public int enable = -1;
        /**
         * 总时间
         */
        public int setIndex = -1;
    }

    /**
     * 滤镜预览
     */
    @DontProguardClass
    public static final class FilterEvent extends LuaEvent {
        /**
         * enable 滤镜id  -1 默认 假id
         */
        public int enable = -1;
        /**
         * 终止时间 如果传-1为默认播放到视频结尾
         */
        public int setIndex = -1;
    }
    /**
     * 速度改变
     */
    @DontProguardClass
    public static final class OnSpeedChangeEvent extends LuaEvent {
        /**
         * 当前的速度值
         */
        public int setIndex = -0;
    }
}
