/*
 * Keeps a process-wide registry that maps service interfaces to single ServiceLifecycle instances.
 * The static block eagerly builds the SDK service and registers it into the getInstance()
 * singleton, then fills classNames with an implementation class name for each interface.
 * getService returns the registered instance or, on first request, builds one by reflection
 * through loadService, registers it and starts it with the application context. start walks the
 * registered interfaces in registration order. register keeps the list and the map in step under
 * this object's lock.
 */
package com.obmevel.basesdk.service;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.expose.IExposeService;
import com.obmevel.baseapi.service.localvideo.ILocalVideoService;
import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.baseapi.service.navigation.INavigationService;
import com.obmevel.baseapi.service.objectbox.IObjectBoxService;
import com.obmevel.baseapi.service.push.IPushService;
import com.obmevel.baseapi.service.push.ISchemeService;
import com.obmevel.baseapi.service.sdk.ISDKService;
import com.obmevel.baseapi.service.share.IShareService;
import com.obmevel.baseapi.service.splash.ISplashService;
import com.obmevel.baseapi.service.upgrade.IUpgradeService;
import com.obmevel.baseapi.service.user.IUserService;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceManager implements ServiceLifecycle {

    private static ServiceManager instance;

    private List<Class<? extends ServiceLifecycle>> registeredClasses;
    private Map<Class<? extends ServiceLifecycle>, ServiceLifecycle> services;

    //<接口:impl>
    private static final Map<Class<? extends ServiceLifecycle>, String> classNames = new HashMap<>();

    static {
        //基础模块初始化
        loadImpl(ISDKService.class, "com.obmevel.basesdk.service.SDKServiceImpl");

        // The SDK service is already registered above, so getService finds it in services and does
        // not reload it; this entry is used only if that eager load failed.
        classNames.put(ISDKService.class,"com.obmevel.basesdk.service.SDKServiceImpl");
        //登陆模块
        classNames.put(ILoginService.class, "com.obmevel.camera.login.LoginServiceImpl");
        //曝光个人信息
        classNames.put(IExposeService.class, "com.obmevel.camera.expose.ExposeServiceImpl");
        //分享
        classNames.put(IShareService.class, "com.obmevel.share.ShareServiceImpl");
        //数据库模块封装
        classNames.put(IObjectBoxService.class, "com.obmevel.camera.objectbox.ObjectBoxServiceImpl");
        //用户信息模块
        classNames.put(IUserService.class, "com.obmevel.camera.userinfo.service.UserServiceImpl");
        //regist scheme helper
        classNames.put(ISchemeService.class, "com.obmevel.camera.navigation.SchemeUtils");
        classNames.put(IUpgradeService.class, "com.obmevel.basesdk.upgrade.UpgradeServiceImpl");
        classNames.put(INavigationService.class, "com.obmevel.camera.navigation.NavigationServiceImpl");
        classNames.put(ILocalVideoService.class, "com.obmevel.camera.share.LocalVideoServiceImpl");
        classNames.put(ISplashService.class, "com.obmevel.camera.splash.SplashService");
        //推送push
        classNames.put(IPushService.class, "com.obmevel.push.PushServiceImpl");

    }

    public ServiceManager() {
        registeredClasses = new ArrayList<>();
        services = new HashMap<>();
    }

    /**
     * 加载子类
     */
    private static <T extends ServiceLifecycle> void loadImpl(Class<T> cls, String clsName) {

        // Returns quietly on a null class or empty name; the four caught reflection failures are
        // printed and leave nothing registered, while an exception thrown by the implementation's
        // no-argument constructor propagates.
        if (cls==null || TextUtils.isEmpty(clsName)){
            return;
        }

        try {
            Class<?> imlCl = Class.forName(clsName);
            getInstance().register(cls, cls.cast(imlCl.newInstance()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily, with a second null check inside the class lock so two racing first calls
     * build only one manager.
     */
    public static final ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Services fetched earlier through getService were started when loaded and are in the list
     * too, so calling start afterwards starts them a second time.
     */
    @Override
    public synchronized void start(@NonNull Context context) {
        // Starts services in registration order. services.get never returns null here because
        // register adds to both collections together.
        for (Class<? extends ServiceLifecycle> clazz : this.registeredClasses) {
            services.get(clazz).start(context);
        }
    }


    public synchronized <T extends ServiceLifecycle> void register(Class<T> cls, T impl){
        Log.d("ServiceManager", "register():" + impl);
        // The list records every call, so registering the same interface twice keeps the newer
        // instance in the map but makes start run it twice.
        registeredClasses.add(cls);
        services.put(cls, impl);
    }

    /**
     * Load implement service
     */
    private <T extends ServiceLifecycle>ServiceLifecycle loadService(Class<T> cls) {
        String clsName = classNames.get(cls);

        if (FP.empty(clsName)){
            return null;
        }
        // A load that fails registers nothing, so the lookup below stays null and the caller gets
        // null.
        loadImpl(cls, clsName);
        ServiceLifecycle impl = services.get(cls);
        if (impl == null) {
            return null;
        }
        // Each lazily loaded service is started here once, before getService hands it out.
        impl.start(BasicConfig.getInstance().getAppContext());
        return impl;
    }


    public synchronized <T extends ServiceLifecycle> T getService(Class<T> cls) {
        Log.d("ServiceManager", "obtains():" + cls);
        ServiceLifecycle impl = services.get(cls);
        if (impl == null) {
            impl = loadService(cls);
        }
        // Unchecked cast; the result is null when cls has no classNames entry or its
        // implementation could not be built.
        return (T) impl;
    }

}
