/*
 * Function-type alert that ties an error type to one UGC function. The function's enum name serves
 * both as the key suffix and as a "function:" parameter.
 */
package com.obmevel.baseapi.alert;

import org.json.JSONException;

/**
 * ugc业务方方法正常调用返回结果异常
 */
public class FuncAlertEvent extends AlertEvent {
    /**
     * 字段：ugc业务方的方法调用
     */
    private static final String FIELD_FUNCTION = "function";

    private UgcFunction function;

    public FuncAlertEvent(UgcFunction function, AlertEventErrorType errorType) {
        super(AlertEventType.FUNCTION, errorType);
        this.function = function;
    }

    @Override
    public String getFunctionName() {
        // The function must be non-null; calling name() on null throws NullPointerException.
        return function.name();
    }

    @Override
    protected void appendFields(StringBuilder stringBuilder) throws JSONException {
        // A separator is added only when the builder is non-empty and does not already end with
        // ','. After toParamString it ends with ',', so the result is
        // "...,alert_error_type:X,function:RECORD_VIDEO" with no doubled comma.
        int lastIndex = stringBuilder.length() > 0 ? stringBuilder.length() - 1 : -1;
        if (lastIndex != -1
                && stringBuilder.charAt(lastIndex) != ',') {
            stringBuilder.append(",");
        }
        stringBuilder.append(FIELD_FUNCTION).append(":").append(function.name());
    }

    /**
     * ugc功能
     */
    public enum UgcFunction {
        RECORD_VIDEO,//录制
        PLAY_VIDEO,//播放
        PRIVATE_MSG,//私信
        UPLOAD_VIDEO,//上传
        EDIT_VIDEO,//编辑
        UPLOAD_LOG,//日志
    }


}
