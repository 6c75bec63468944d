/*
 * Public entry point that stores caller settings in GslbConfig and passes host lookups to
 * GslbResolver. The first getInstance call fills GslbConfig, sets the TaskDispatcher callback and
 * starts AsynTaskMgr. The resolve methods then run init once, which initializes and loads the data
 * cache and starts the monitors, before they delegate.
 */
package com.yy.gslbsdk;

import android.content.Context;

import com.yy.gslbsdk.cache.DataCache;
import com.yy.gslbsdk.resolve.GslbResolver;
import com.yy.gslbsdk.thread.AsynTaskMgr;
import com.yy.gslbsdk.thread.TaskDispatcher;
import com.yy.gslbsdk.util.GslbConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class GslbSdk {

    private static GslbSdk instance = null;
    private HostFilter hostFilter = null;
    /**
     * Guards the one-time setup in init and also serves as its lock object.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Double-checked under the lock: concurrent first resolves wait until one thread finishes. The
     * flag is set only after all three steps succeed, so an exception leaves it false and the next
     * call runs the setup again.
     */
    private void init() {
        synchronized (initialized) {
            if (initialized.get()) return;

            // Initialization comes before loadCache, and both read GslbConfig.context, which
            // getInstance must already have set.
            DataCache.getInstance().initialize(GslbConfig.context, GslbConfig.channel);
            DataCache.getInstance().loadCache(GslbConfig.context);
            AsynTaskMgr.INSTANCE.startMonitors();

            initialized.set(true);
        }
    }

    /**
     * 该方法可以获取多次，再次获取会返回第一次初始化的对象
     *
     * @param context                上下文
     * @param appId                  appid
     * @param callback               任务回调
     * @param businessKey            业务对应的key
     * @param specialLocalDnsTimeout 写入配置channel的值
     * @return 单例对象
     */
    public static synchronized GslbSdk getInstance(Context context,
                                                   String appId, TaskDispatcher.TaskCallback callback, String businessKey,
                                                   String specialLocalDnsTimeout) {
        // Only the first call's arguments count; a null context throws NullPointerException here.
        if (instance == null) {
            GslbConfig.context = context.getApplicationContext();
            GslbConfig.appId = appId;
            GslbConfig.appKey = businessKey;
            // The specialLocalDnsTimeout argument is the value stored as GslbConfig.channel.
            GslbConfig.channel = specialLocalDnsTimeout;

            instance = new GslbSdk();
            TaskDispatcher.getInstance().setCallback(callback);
            AsynTaskMgr.INSTANCE.start();
        }

        return instance;
    }

    /**
     * 预解析
     *
     * @param hosts 域名列表
     */
    public void preResolve(ArrayList<String> hosts) {
        GslbResolver.getInstance().preResolve(hosts, true);
    }

    /**
     * 解析域名
     *
     * @param host 域名
     * @return 解析结果(GslbResult)
     */
    public GslbResult resolveHost(String host) {
        this.init();

        // Without a host filter, every host is passed with resolvedByZdns false.
        boolean resolvedByZdns = false;
        if (hostFilter != null) {
            resolvedByZdns = hostFilter.accept(host);
        }

        return GslbResolver.getInstance().resolve(host, resolvedByZdns, false, false);
    }

    /**
     * 解析域名
     *
     * @param host             域名
     * @param useSpecialDnsIps 是运营商dns解析，还是gslb进行解析
     */
    public GslbResult resolveHostFlag(String host, boolean useSpecialDnsIps) {
        this.init();

        boolean resolvedByZdns = false;
        if (hostFilter != null) {
            resolvedByZdns = hostFilter.accept(host);
        }

        // Differs from resolveHost only in passing true as the third flag and the caller's
        // useSpecialDnsIps as the fourth.
        return GslbResolver.getInstance().resolve(host, resolvedByZdns, true, useSpecialDnsIps);
    }

    /**
     * 设置本地缓存是否进行加密
     */
    public void setSecure(boolean secure) {
        GslbConfig.secure = secure;
    }

    /**
     * 设置日志是否开启
     */
    public void setDebug(boolean debug) {
    	GslbConfig.debug = debug;
    }

    /**
     * 设置gslbsdk输出日志监听对象
     *
     * @param listener MessageListener对象
     */
    public void setEventListener(GslbEvent.MessageListener listener) {
        GslbEvent.INSTANCE.setListener(listener);
    }

    /**
     * 域名过滤接口
     */
    public interface HostFilter {
        boolean accept(String host);
    }
}
