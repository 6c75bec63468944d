/*
 * Exception for failed requests. It can carry the raw response and a map of extra diagnostic
 * values. The four string constants are the keys that toString looks up in that map.
 */
package com.yy.mobile.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误封装包装类
 *
 */
public class RequestError extends Exception {

    /**
     * Set only by the constructor that takes ResponseData; every other constructor sets it to
     * null.
     */
    public final ResponseData responseData;

    public final static String localDNS = "localDNS";
    public final static String localIP = "localIP";
    public final static String serverIP = "serverIP";
    public final static String requestUrl = "requestUrl";

    /**
     * Public and mutable, so callers fill it after construction; any key never put prints as null
     * in toString.
     */
    public Map<String, Object> extendMsg = new HashMap<String, Object>();

    /**
     * 用默认的消息初始化错误异常
     */
    public RequestError() {
        super();
        responseData = null;
    }

    /**
     * 用着相应内容初始化
     *
     * @param responseData
     */
    public RequestError(ResponseData responseData) {
        // This constructor calls the no-argument Exception constructor, so the error has no
        // message and no cause.
        this.responseData = responseData;
    }

    /**
     * 自定义错误异常
     *
     * @param detailMessage
     */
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
        return "error:" + super.toString() + " localIP:" + extendMsg.get(localIP) + " localDNS:"
                + extendMsg.get(localDNS) + " serverIP:" + extendMsg.get(serverIP) + " requestUrl" +
                extendMsg.get(requestUrl) + " ";
    }
}
