/*
 * Answers h5 calls in the "device" namespace from a single lazily created instance. handle matches
 * the method name and passes the call to one of the handler fields; most of these build a string,
 * give it to the callback wrapped in single quotes and return it. Names without a handler get a
 * serialized ResultData with code -1. Location is answered in two steps that share pendingCallback
 * and requestTime: the location handler replies at once and, when it has no usable cache, keeps
 * the callback for onLocationEvent to answer later. Those events reach onLocationEvent only after
 * onEventBind has attached a LocationEventBinder, and stop after onEventUnBind.
 */
package com.obmevel.jswebview.web.js.module;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.baseapi.location.LocationCacheEntry;
import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.util.GuidUtil;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.basesdk.util.TimeProvider;
import com.obmevel.jswebview.util.JsonParser;
import com.obmevel.jswebview.web.model.ResultData;
import com.obmevel.utils.TelephonyUtils;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:h5与终端交互活动设备信息模块
 */
public class DeviceModule implements JsModule, EventCompat {

    /**
     * Private so that getInstance is the only way to obtain the module.
     */
    private DeviceModule() {
    }

    /**
     * Created on the first onEventBind and reused after that; it stays null until then, which
     * onEventUnBind checks.
     */
    private EventBinder eventBinder;

    @Override
    public void release() {

    }

    private static DeviceModule instance = null;

    /**
     * Synchronized so that concurrent first calls cannot create two instances; all callers share
     * the pending location state held in this one object.
     */
    public static synchronized DeviceModule getInstance() {
        if (instance == null) {
            instance = new DeviceModule();
        }

        return instance;
    }

    @Override
    public String getName() {
        // Namespace key under which ModuleManager.register maps this module; the method names in
        // handle are resolved within it.
        return "device";
    }

    @Override
    public String handle(String method, String params, JsModuleCallback callback) {
        // Each branch passes the raw params string as the handler's first argument, and the
        // handler's return value becomes the reply to the caller.
        if ("deviceInfo".equals(method)) {
            return deviceInfoHandler.handle(params, callback, getContext());
        } else if ("appVersion".equals(method)) {
            return appVersionHandler.handle(params, callback, getContext());
        } else if ("appBuild".equals(method)) {
            return appBuildHandler.handle(params, callback, getContext());
        } else if ("systemName".equals(method)) {
            return systemNameHandler.handle(params, callback, getContext());
        } else if ("systemVersion".equals(method)) {
            return systemVersionHandler.handle(params, callback, getContext());
        } else if ("deviceName".equals(method)) {
            return deviceNameHandler.handle(params, callback, getContext());
        } else if ("isMobileSODA".equals(method)) {
            return mobileSodaHandler.handle(params, callback, getContext());
        } else if ("networkStatus".equals(method)) {
            return networkStatusHandler.handle(params, callback, getContext());
        } else if ("carrier".equals(method)) {
            return carrierHandler.handle(params, callback, getContext());
        } else if ("carrierName".equals(method)) {
            return carrierNameHandler.handle(params, callback, getContext());
        } else if ("imei".equals(method)) {//imei状态，未实现
        } else if ("imsi".equals(method)) {//imsi状态，未实现
        } else if ("deviceMac".equals(method)) {//MAC地址，未实现
        } else if ("getLocation".equals(method)) {
            return locationHandler.handle(params, callback, getContext());
        } else if("environment".equals(method)) {
            return environmentHandler.handle(params, callback, getContext());
        } else if("isMobileOnePiece".equals(method)) {
            return onePieceHandler.handle(params, callback, getContext());
        } else if ("hdid".equals(method)) {
            //不处理，返回默认结果
        } else {
            // Only names that match no branch log this warning; recognised names with empty
            // branches, such as imei or hdid, skip the log but still reach the -1 result below.
            MLog.warn("DeviceModule", "un-handle method " + method);
        }

        return JsonParser.toJson(new ResultData(-1));
    }

    /**
     * Maps the shared network state to a code: 0 when no network is available, 2 when netWorkType
     * is 1, and 1 for any other type. For example, an available network with netWorkType 3 yields
     * 1.
     */
    private int getNetworkStatus() {
        int status = 0;//无网络

        if (NetStateHolder.isNetworkAvailable()) {
            if (NetStateHolder.netWorkType == 1) {
                status = 2;
            } else {
                status = 1;
            }
        }

        return status;
    }

    private int getCarrier() {
        return 0;
    }

    private String getCarrierName() {
        return "";
    }

    /**
     * 获取用户位置信息
     */
    private JsModuleHandler locationHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "getLocation";
        }

        // Builds the reply in one of three ways: code 0 with coordinates and place names when a
        // cache exists and location services are on, code 1 with the callback kept for
        // onLocationEvent otherwise, or an error object if anything throws. The finally block
        // hands the same string, in single quotes, to a non-null callback, so a waiting caller
        // first gets code 1 and may later get a second reply with code 0.
        @Override
        public String handle(String method, JsModuleCallback callback, Context context) {
            MLog.info("DeviceModule", "[getLocationInfo] param=" + method);
            String s = "";
            JSONObject jsonObject = new JSONObject();
            try {
                long time = TimeProvider.getInstance().currentTime();
                // A cache that is already present is used directly and leaves requestTime
                // unchanged. Only when it is null does the code call findLocationCache with the
                // current time and record that time as requestTime.
                LocationCache locationCache = CoreManagerBase.getCore(LocationCacheProvider.class).getLocationCache();
                if (locationCache == null) {
                    locationCache = CoreManagerBase.getCore(LocationCacheProvider.class)
                            .findLocationCache(time, 3);
                    requestTime = time;
                }

                // Either the GPS provider or the network provider being enabled counts as on. With
                // both off, even a cached location is withheld and the reply is code 1 with the
                // gps message.
                boolean isOpenGPS = isLocationEnabled(BasicConfig.getInstance().getAppContext());
                MLog.info("DeviceModule", "[getLocationInfo] isGPSOpen=" + isOpenGPS);
                if (locationCache != null && isOpenGPS) {//地理位置服务开启了
                    JSONObject dataJson = new JSONObject();
                    // Coordinates are sent as strings by prefixing an empty string, while the
                    // place fields are put as they are.
                    dataJson.put("longitude", "" + locationCache.longitude);
                    dataJson.put("latitude", "" + locationCache.latitude);
                    dataJson.put("district", locationCache.district);
                    dataJson.put("country", locationCache.country);
                    dataJson.put("province", locationCache.province);
                    dataJson.put("city", locationCache.city);
                    jsonObject.put("code", 0);
                    jsonObject.put("data", dataJson);
                    jsonObject.put("msg", "location info is exist !");
                    MLog.info("DeviceModule", "[getLocation] locationInfo=" + jsonObject.toString());
                    s = jsonObject.toString();
                } else {
                    // Only one request can wait at a time: a second call before the event arrives
                    // replaces this callback and requestTime, so the first caller gets no later
                    // update.
                    pendingCallback = callback;
                    requestTime = time;
                    jsonObject.put("code", 1);//获取ing
                    jsonObject.put("data", "");
                    if (!isOpenGPS) {
                        jsonObject.put("msg", "device do not open gps !");
                    } else {
                        jsonObject.put("msg", "location info is loading !");
                    }
                    MLog.info("DeviceModule", "[onReceiveLocation] locationCache is null");
                    s = jsonObject.toString();
                }

            } catch (Throwable th) {
                // Any Throwable becomes a hand-built reply whose code is the string "1" rather
                // than a number, with the exception text as msg.
                MLog.error("DeviceModule", "getLocation error! throwable=" + th);
                s = "{\"code\":\"1\",\"msg\":\"" + th.toString() + "\"}";
            } finally {
                // Runs after either branch and after the catch, so a non-null callback receives
                // exactly the string that is returned.
                if (callback != null) {
                    callback.onResult("'" + s + "'");
                }
            }

            return s;
        }
    };
    /**
     * Callback of the latest location request that is still waiting for data; set by the location
     * handler and cleared by onLocationEvent once it has answered.
     */
    private JsModuleCallback pendingCallback;
    /**
     * Timestamp that an incoming LocationCacheEntry must equal for pendingCallback to be answered;
     * reset to 0 after a match.
     */
    private long requestTime;

    /**
     * 检查GPS、NETWORK位置服务是否开启<p/>
     * 只要有一个开启，都认为是开启位置服务了。
     *
     * @param context
     * @return true 至少有一个位置服务开启，false 位置服务所有都没开启状态。
     */
    public final boolean isLocationEnabled(Context context) {
        // A null context gives false without touching the location service.
        boolean isLocationEnabled = false;
        if (null != context) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isLocationEnabled = isGPSEnabled || isNetworkEnabled;
        }
        return isLocationEnabled;
    }

    /**
     * h5获取设备信息
     */
    private JsModuleHandler deviceInfoHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "deviceInfo";
        }


        // On JSONException the reply switches to an error object with code "1" as a string and the
        // exception text as msg; the callback still receives it, in single quotes.
        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("os", "android");//设备信息

                jsonObject.put("appVersion",
                        VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());//版本号信息
                jsonObject.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));//imei

                jsonObject.put("hdid", CoreManagerBase.getCore(HiidoStatisticApi.class).getHdid());//hdid
                jsonObject.put("machine", Build.DEVICE);//机型
                jsonObject.put("osVersion", Build.VERSION.RELEASE);//系统版本
                jsonObject.put("guid", GuidUtil.getGuid());//guid
                jsonObject.put("mac", NetworkUtils.getWifiMacAddr(BasicConfig.getInstance().getAppContext()));//MAC地址
                s = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                s = "{\"code\":\"1\",\"msg\":\"" + e.toString() + "\"}";
                MLog.error("DeviceModule", "getLocation error! throwable=" + e);
            }
            if (callback != null) {
                callback.onResult("'" + s + "'");
            }
            return s;
        }
    };

    /**
     * h5获取设App版本信息
     */
    private JsModuleHandler appVersionHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "appVersion";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            s = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

            if (callback != null) {
                // As in the simple handlers below, the callback receives the serialized value
                // inside single quotes, while the return value is the serialized value alone.
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取设App build信息
     */
    private JsModuleHandler appBuildHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "appBuild";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            s = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取设系统备信息
     */
    private JsModuleHandler systemNameHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "systemName";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            s = "Android";

            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取系统版本信息
     */
    private JsModuleHandler systemVersionHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "systemVersion";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            s = Build.VERSION.RELEASE;

            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取设备名称信息
     */
    private JsModuleHandler deviceNameHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "deviceName";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            s = Build.DEVICE;
            // The device name is logged only when the log level is not above verbose, so the
            // message string is not built otherwise.
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("DeviceModule", "shobal name=" + s);
            }
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取是否为SODA移动资源
     */
    private JsModuleHandler mobileSodaHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "isMobileSODA";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            // Constant reply: the string "true", serialized like the other values rather than sent
            // as a boolean.
            s = "true";
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取设备网络状态。无网络(0)。
     */
    private JsModuleHandler networkStatusHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "networkStatus";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            // The numeric code is turned into a string before serialization, so a status of 2 is
            // sent as "2".
            s = "" + getNetworkStatus();
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取运营商信息。
     */
    private JsModuleHandler carrierHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "carrier";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            // getCarrier returns 0, so the reply is the serialized string "0".
            s = "" + getCarrier();
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取运营商名字
     */
    private JsModuleHandler carrierNameHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "carrierName";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            String s;
            s = getCarrierName();
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取运我们自己的的环境接口
     */
    private JsModuleHandler environmentHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "environment";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            // Dev and Test settings both report "Preview"; any other setting keeps the default
            // "Online".
            String s = "Online";
            if (EnvUriSetting.getUriSetting() == EnvUriSetting.Dev || EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
                s = "Preview";
            }
            else if (EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
                s = "Test";
            }

            MLog.info("DeviceModule", "environment1:" +s);
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(s) + "'");
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * h5获取运是否为一起听资源
     */
    private JsModuleHandler onePieceHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "isMobileOnePiece";
        }

        @Override
        public String handle(String status, JsModuleCallback callback, Context context) {
            // Constant reply with the string "false".
            String s = "false";

            if (callback != null) {
                callback.onResult(JsonParser.toJson(s));
            }
            return JsonParser.toJson(s);
        }
    };

    /**
     * This value is passed as the context argument to every handler above; those handlers read the
     * application context from BasicConfig instead of this parameter.
     */
    private Context getContext() {
        return null;
    }

    /**
     * 获取用户位置信息
     *
     * @param locationCacheEntry
     */
    @BusEvent
    public void onLocationEvent(LocationCacheEntry locationCacheEntry) {
        // Answers the waiting request only when the entry's timestamp equals requestTime, the
        // entry carries a location and a callback is waiting; other entries are ignored. For
        // example, with requestTime 1000 an entry stamped 1000 is answered and one stamped 999 is
        // not.
        long time = locationCacheEntry.timestamp;
        LocationCache locationCache = locationCacheEntry.locationCache;
        MLog.info("DeviceModule", "[onReceiveLocation] locationCache=" + locationCache);
        if (requestTime == time && locationCache != null && pendingCallback != null) {
            try {


                JSONObject jsonObject = new JSONObject();
                JSONObject dataJson = new JSONObject();
                // Unlike the immediate reply, this one sends only longitude and latitude, with
                // code 0 and the loaded message.
                dataJson.put("longitude", "" + locationCache.longitude);
                dataJson.put("latitude", "" + locationCache.latitude);
                jsonObject.put("code", 0);
                jsonObject.put("data", dataJson);
                jsonObject.put("msg", "location info is loaded !");
                MLog.info("DeviceModule", "[onReceiveLocation] locationInfo=" + jsonObject.toString());
                pendingCallback.onResult("'" + jsonObject.toString() + "'");
                // Clearing both after answering means a repeated event with the same timestamp
                // does not call the callback again.
                requestTime = 0;
                pendingCallback = null;
            } catch (Throwable th) {
                MLog.error("DeviceModule", "[onReceiveLocation] getLocation error! throwable=" + th);
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its own attached flag makes repeated onEventBind
        // calls subscribe only once.
        if (eventBinder == null) {
            eventBinder = new LocationEventBinder<DeviceModule>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran. After unbinding, a later onEventBind attaches
        // again because the binder resets its flag.
        if(eventBinder!=null) eventBinder.unBindEvent();
    }
}
