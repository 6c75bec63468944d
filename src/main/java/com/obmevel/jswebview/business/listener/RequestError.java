/*
 * Exception describing a failed request, optionally carrying the server's ResponseData. It also
 * carries a free-form extendMsg map whose expected keys are the four string constants. Callers
 * fill extendMsg after construction, and toString then prints the superclass text followed by each
 * key and its looked-up value.
 */
package com.obmevel.jswebview.business.listener;

import java.util.HashMap;
import java.util.Map;

public class RequestError extends Exception {
    public static final String localIP = "localIP";
    public static final String localDNS = "localDNS";
    public static final String serverIP = "serverIP";
    public static final String requestUrl = "requestUrl";
    /**
     * Public and mutable; a key with no entry prints as null in toString.
     */
    public Map<String, Object> extendMsg = new HashMap<>();
    /**
     * 如果后台返回了respond的值的话，其中包含了状态码，http-header等关键信息.可用于各种判断
     */
    public final ResponseData responseData;

    public RequestError() {
        responseData = null;
    }

    /**
     * The only constructor that sets responseData; all the others leave it null.
     */
    public RequestError(ResponseData responseData) {
        this.responseData = responseData;
    }

    public RequestError(String detailMessage) {
        super(detailMessage);
        responseData = null;
    }

    public RequestError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        responseData = null;
    }

    public RequestError(Throwable throwable) {
        super(throwable);
        responseData = null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The values are looked up at print time, so an empty map gives output such as
        // "error:<super text> localIP:null localDNS:null ...".
        builder.append("error:")
                .append(super.toString())
                .append(" ")
                .append(localIP)
                .append(":")
                .append(extendMsg.get(localIP))
                .append(" ")
                .append(localDNS)
                .append(":")
                .append(extendMsg.get(localDNS))
                .append(" ")
                .append(serverIP)
                .append(":")
                .append(extendMsg.get(serverIP))
                .append(" ")
                .append(requestUrl)
                .append(extendMsg.get(requestUrl))
                .append(" ");
        return builder.toString();
    }
}
