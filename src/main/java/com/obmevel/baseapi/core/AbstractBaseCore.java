/*
 * Base class for business cores. It reads the application context from BasicConfig and holds a
 * lazily resolved IProtocolService that it looks up once through ServiceManager. Subclasses use
 * the protected helpers for context, protocol requests and broadcasts.
 */
package com.obmevel.baseapi.core;

import android.content.Context;

import com.obmevel.baseapi.service.protocol.IProtocolService;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.service.ServiceManager;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Flowable;

/**
 * 具体业务core的抽象基类。
 *
 */
public abstract class AbstractBaseCore implements CoreMarker {

    /**
     * 获取全局上下文
     */
    protected Context getContext() {
        // Returns the process-wide application context rather than an Activity, so holding it does
        // not tie the core to a screen's lifetime.
        return BasicConfig.getInstance().getAppContext();
    }

    /**
     * Null until ensureService runs; it stays null if ServiceManager has no IProtocolService
     * registered.
     */
    private IProtocolService service;

    /**
     * Synchronized so concurrent callers perform at most one lookup. Once the service is non-null
     * it is cached, while a null result is retried on the next call.
     */
    private synchronized void ensureService() {
        if (service == null) {
            service = ServiceManager.getInstance().getService(IProtocolService.class);
        }
    }

    /**
     * 发送基于协议的请求
     */
    @Deprecated
    protected String sendEntRequest(ProtocolType sign) {
        MLog.error("AbstractBaseCore", "sendEntRequest not impl");
        return "";
    }

    /**
     * 发送基于协议的请求
     *
     * @param p 可签名的协议
     */
    protected <T extends ProtocolType> Flowable<T> sendEntRequest(Class<T> protocolTypeClz, ProtocolType p) {
        MLog.error("AbstractBaseCore", "sendEntRequest not impl");
        return null;
    }

    /**
     * 将接收到的广播和发送出去的广播统一封装后分发。
     */
    protected RxBus getEntBus() {
        return null;
    }

    /**
     * 注册广播
     */
    protected <T extends ProtocolType> Flowable<T> registerBroadcast(Class<T> protocolTypeClz) {
        return null;
    }

}
