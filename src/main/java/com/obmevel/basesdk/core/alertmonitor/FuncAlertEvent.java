package com.obmevel.basesdk.core.alertmonitor;

/**
 * 功能类错误
 */
public class FuncAlertEvent extends AlertEvent {
    //功能名称
    public enum UgcFunction {
        /**
         * Adding or reordering constants changes their ordinals.
         */
        RECORD_VIDEO,   //录制视频功能
        PLAY_VIDEO,     //播放视频功能
        PRIVATE_MSG,     //私信
        UPLOAD_VIDEO,    //视频上传
        EDIT_VIDEO,     //视频编辑
        UPLOAD_LOG,     //上传日志
    }
}
