/*
 * Describes one in-app alert as a type, an error type, a free-text description and an optional map
 * of business extras. It also records its creation time and a timeout, and carries enabled and
 * sent flags. Subclasses supply the function name and their own fields, and the base class
 * combines them into a key and into a flat "name:value," parameter string. Extras are kept apart
 * and serialised separately by getExtrasString. The enums below define every type and error type
 * an alert can carry.
 */
package com.obmevel.baseapi.alert;

import android.os.SystemClock;

import com.yy.mobile.util.valid.BlankUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * 应用内告警
 */

public abstract class AlertEvent {

    /**
     * 告警事件类型: func/protocol
     */
    protected final AlertEventType type;

    /**
     * 告警事件异常类型
     */
    protected final AlertEventErrorType errorType;

    /**
     * 告警事件描述
     */
    public String description;

    /**
     * 存储特殊业务需求，key为business name, value为business desp
     */
    protected Map<String, String> extras;

    /**
     * 默认支持此容错告警事件
     */
    protected boolean enabled = true;
    /**
     * 是否发送
     */
    protected boolean sent;

    /**
     * 本地时间戳，事件创建的时间
     */
    protected long createdAtMillis;
    /**
     * 超时时间
     */
    protected long timeoutMillis = 30 * 1000L;

    /**
     * 构造函数
     * @param type 错误类型：func/protocol
     * @param errorType 错误异常类型
     */
    public AlertEvent(AlertEventType type, AlertEventErrorType errorType) {
        // Uptime stops during deep sleep and is not wall-clock time, so compare this value only
        // with other SystemClock.uptimeMillis readings.
        this.createdAtMillis =  SystemClock.uptimeMillis();
        this.type = type;
        this.errorType = errorType;
    }

    /**
     * 构造key
     */
    public String buildKey() {
        // The key depends on the runtime subclass, e.g. a FuncAlertEvent for UPLOAD_VIDEO with
        // UPLOAD_VIDEO_FAIL gives "FuncAlertEvent-FUNCTION-UPLOAD_VIDEO_FAIL-UPLOAD_VIDEO".
        return typeSummary() + "-" + getFunctionName();
    }

    /**
     * 获取类名和类型摘要
     * @return 类名和类型摘要
     */
    private String typeSummary() {
        // getSimpleName drops the package, so same-named subclasses in different packages would
        // produce the same prefix.
        return getClass().getSimpleName() + "-" + type.name() + "-" + errorType.name();
    }

    /**
     * 获取创建时间
     */
    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    /**
     * 获取超时时间
     */
    public long getTimeoutMillis() {
        // Defaults to 30 * 1000 = 30,000 ms; subclasses may reassign the protected field.
        return timeoutMillis;
    }

    /**
     * 是否开启
     */
    public boolean isEnabled() {
        // Starts as true unless a subclass changes the protected field.
        return enabled;
    }

    /**
     * 是否已经发送
     */
    public boolean isSent() {
        return sent;
    }

    /**
     * 保存额外的值
     */
    public void putExtra(String business, String desp) {
        // If either argument is blank by BlankUtil's test, the pair is dropped silently.
        if (BlankUtil.isBlank(business) || BlankUtil.isBlank(desp)) {
            return;
        }
        // The map is created lazily, so an event that never receives an extra keeps extras null.
        if (extras == null) {
            extras = new HashMap<>();
        }
        // HashMap.put replaces the earlier description when the same business key is added again.
        extras.put(business, desp);
    }

    /**
     * 设置描述
     * @param description 描述
     */
    public void setDescription(String description) {
        // The description appears in toString but is not written by toParamString.
        this.description = description;
    }

    /**
     * 转成字符串
     */
    public String toParamString() throws JSONException {
        StringBuilder stringBuilder = new StringBuilder();
        // The trailing comma is deliberate: for FUNCTION/UPLOAD_VIDEO_FAIL the builder holds
        // "alert_type:FUNCTION,alert_error_type:UPLOAD_VIDEO_FAIL," before the subclass appends
        // its fields.
        stringBuilder.append(FIELD_TYPE).append(":").append(type.name()).append(",");
        stringBuilder.append(FIELD_ERROR_TYPE).append(":").append(errorType.name()).append(",");
        appendFields(stringBuilder);
        return stringBuilder.toString();
    }

    public String getExtrasString() throws JSONException {
        // When BlankUtil reports the map blank, the result is null rather than an empty string, so
        // callers must check for null.
        if (BlankUtil.isBlank((Object) extras)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // HashMap iteration order is unspecified, so the order of the pairs in the output can
        // differ between runs.
        Set<String> keys = extras.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = extras.get(key);
            stringBuilder.append(key).append(":").append(value);
            // A comma goes only between pairs, so {a=1, b=2} becomes "a:1,b:2", or "b:2,a:1", with
            // no trailing comma.
            if (iterator.hasNext()) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 转成字符串
     * @return 字符串
     */
    @Override
    public String toString() {
        // Enum ordinals are printed instead of names, so FUNCTION prints as 1; reordering or
        // inserting enum constants changes this output.
        return "mAlertEventType:" + type.ordinal() + ", "
                + "mAlertEventErrorType:" + errorType.ordinal() + ", "
                + "mAlertEventDesc:" + description;
    }

    /**
     * 获取功能名称
     */
    public abstract String getFunctionName();

    /**
     * Called by toParamString after the builder already ends with the error-type entry and a
     * comma; implementations append their own name:value pairs.
     */
    protected abstract void appendFields(StringBuilder builder) throws JSONException;

    /**
     * 应用内告警类型：协议调用/功能调用
     */
    public enum AlertEventType {
        /**
         * 协议类型
         */
        PROTOCOL,

        /**
         * 功能类型
         */
        FUNCTION,
    }

    /**
     * 告警事件错误类型
     */
    public enum AlertEventErrorType {
        /**
         * 协议没有回包
         */
        PROTOCOL_NOT_ACK,
        /**
         * 协议回包结果异常
         */
        PROTOCOL_RESULT_ABNORMAL,
        // Func
        /**
         * 视频上传失败
         */
        UPLOAD_VIDEO_FAIL,
        /**
         * 日志上传失败
         */
        UPLOAD_LOG_FAIL,
        /**
         * 转码失败
         */
        TRANS_CODE_FAIL,
        /**
         * 视频录制失败
         */
        RECORD_VIDEO_FAIL,
        /**
         * 视频播放失败
         */
        PLAY_VIDEO_FAIL,
        /**
         * 视频编辑失败
         */
        EDIT_VIDEO_FAIL,
        /**
         * 录音失败
         */
        RECORD_AUDIO_FAIL,
        /**
         * 音乐下载失败
         */
        DOWNLOAD_MUSIC_FAIL,
        /**
         * 转码视频统计异常
         */
        TRANSCODE_VIDEO_STATISTIC,
        //PrivateMessage
        /**
         * 私信发送失败
         */
        SEND_PM_FAIL,
        /**
         * 私信同步失败
         */
        SYNC_PM_FAIL,
        /**
         * 拉黑对方更新失败
         */
        PM_BLOCK_SOMEONE_FAIL,
        /**
         * 私信开关设置更新失败
         */
        PM_UPDATE_SWITCH_FAIL,
        /**
         * 批量查询拉黑状态失败
         */
        PM_QUERY_BLOCK_FAIL,
        /**
         * 查询大主播黑名单失败
         */
        PM_QUERY_MASTER_BLOCK_FAIL,
    }

    /**
     * 字段：类型
     */
    private static final String FIELD_TYPE = "alert_type";

    /**
     * 字段：错误类型
     */
    private static final String FIELD_ERROR_TYPE = "alert_error_type";

}
