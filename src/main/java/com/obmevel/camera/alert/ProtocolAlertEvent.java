/*
 * Protocol alert event carrying two integer types, written into the parent's field string as
 * maxType and minType entries and joined as max:min for the function name.
 */
package com.obmevel.camera.alert;

import com.obmevel.baseapi.alert.AlertEvent;

import org.json.JSONException;

public class ProtocolAlertEvent extends AlertEvent {

    private final int maxType;
    private final int minType;

    public ProtocolAlertEvent(int maxType, int minType, AlertEventErrorType errorType) {
        super(AlertEventType.PROTOCOL, errorType);
        this.maxType = maxType;
        this.minType = minType;
    }

    @Override
    protected void appendFields(StringBuilder builder) throws JSONException {
        // A separator is added only when the builder is not empty and does not already end in a
        // comma; for example, "a:1" becomes "a:1,maxType:3,minType:4".
        int index = builder.length() > 0 ? builder.length() - 1 : -1;
        if (index != -1 && builder.charAt(index) != ',') {
            builder.append(",");
        }
        builder.append("maxType");
        builder.append(":");
        builder.append(maxType);
        builder.append(",");

        builder.append("minType");
        builder.append(":");
        builder.append(minType);
    }

    @Override
    public String getFunctionName() {
        // For example, types 3 and 4 give "3:4".
        StringBuilder sb = new StringBuilder();
        sb.append(maxType);
        sb.append(":");
        sb.append(minType);
        return sb.toString();
    }
}
