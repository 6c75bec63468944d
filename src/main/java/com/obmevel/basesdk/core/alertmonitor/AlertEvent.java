/*
 * Abstract monitoring event that holds a category, a specific error kind and a free-text
 * description. Subclasses set the two protected type fields, and toString renders those fields as
 * numbers rather than names.
 */
package com.obmevel.basesdk.core.alertmonitor;

public abstract class AlertEvent {
    protected AlertEventType alertEventType;
    protected AlertEventErrorType alertEventErrorType;

    public String alertEventDesc;

    @Override
    public String toString() {
        // Both type fields must be set before this runs, because ordinal() is called on them.
        // Ordinals shift if constants are inserted or reordered; for example, UPLOAD_VIDEO_FAIL
        // currently prints as 2.
        return "mAlertEventType:" + alertEventType.ordinal() + ", mAlertEventErrorType:" + alertEventErrorType.ordinal() + ", mAlertEventDesc:" + alertEventDesc;

    }


    public enum AlertEventType {
        PROTOCOL, //数据协议类
        FUNCTION, //功能类
    }

    public enum AlertEventErrorType {
        /*
         * 数据协议类
         */
        PROTOCOL_NOT_ACK,        //无响应
        PROTOCOL_RESULT_ABNORMAL,//响应异常

        /*
         * 功能类
         */
        UPLOAD_VIDEO_FAIL,   //上传视频错误
        UPLOAD_LOG_FAIL,     //上传日志错误
        TRANS_CODE_FAIL,    //转码错误
        RECORD_VIDEO_FAIL,    //录制视频功能错误
        PLAY_VIDEO_FAIL,    //播放视频功能错误
        EDIT_VIDEO_FAIL,    //编辑视频功能错误
        RECORD_AUDIO_FAIL,  //录音异常
        DOWNLOAD_MUSIC_FAIL, //下载伴奏异常
        TRANSCODE_VIDEO_STATISTIC,  //转码视频率统计

        //专供pm发送错误时候使用
        SEND_PM_FAIL,      //发送pm错误
        SYNC_PM_FAIL,       //同步pm错误
        PM_BLOCK_SOMEONE_FAIL, //屏蔽某人错误
        PM_UPDATE_SWITCH_FAIL, //更新pm开关错误
        PM_QUERY_BLOCK_FAIL,   //查询屏蔽某人错误
        PM_QUERY_MASTER_BLOCK_FAIL, //查询主播屏蔽我的错误
    }
}
