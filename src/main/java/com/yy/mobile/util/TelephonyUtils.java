/*
 * Static helpers that read SIM, operator, device-identifier, permission and ROM facts through
 * TelephonyManager, SmsManager reflection and the system build.prop file. Most lookups catch their
 * own errors, log them and return a fallback such as "", false or Unknown. getOperator classifies
 * the result of getSimOperator, and hasSimCard combines the SIM state with the isDualSIM
 * heuristic. getIMSI and getImeiByDefault share one caching pattern: a static field holds the
 * value, CommonPref persists it, a counter stops retrying after three empty lookups, and a flag
 * schedules at most one background refresh through YYTaskExecutor while the class is loaded.
 * getImei prefers an injected TelephonyApi over that default path.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.util.valid.BlankUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Properties;

public class TelephonyUtils {

    /**
     * 运营商
     */
    public static class ChinaOperator {
        /**
         * The four values getOperator can return; UNKNOWN covers both a blank operator code and a
         * code matching none of the listed prefixes.
         */
        public static final String CTL = "CTL";
        public static final String CMCC = "CMCC";
        public static final String UNICOM = "UNICOM";
        public static final String UNKNOWN = "Unknown";
    }

    private static final String TAG = "TelephonyUtils";

    /**
     * build.prop keys checked by isMIUI; the presence of any one of the three is enough for true.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * Cache state for getIMSI: sImsi holds the last known value, sImsiTryTimes counts calls that
     * found nothing persisted, and sImsiUpdated makes sure only one background refresh is
     * scheduled.
     */
    private static volatile String sImsi = null;
    private static int sImsiTryTimes = 0;
    private static volatile boolean sImsiUpdated = false;
    /**
     * Same three roles as the IMSI fields, used by getImeiByDefault with its own counter and flag.
     */
    private static volatile String sImei = null;
    private static int sImeiTryTimes = 0;
    private static volatile boolean sImeiUpdated = false;

    /**
     * Optional IMEI source; when non-null, getImei returns its answer and never touches
     * getImeiByDefault or its cache.
     */
    private static TelephonyApi sTelephonyApi;
    /**
     * 可以自行指定自己的telephonyApi接口.
     */
    public static void setTelephonyApi(TelephonyApi telephonyApi) {
        sTelephonyApi = telephonyApi;
    }

    /**
     * Returns the MCC+MNC string that TelephonyManager reports for the SIM; any exception,
     * including a null manager, is logged and yields "".
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getSimOperator();
        } catch (Exception e) {
            Log.e(TelephonyUtils.class.toString(), "getSimOperator e = " + e);
        }

        return "";
    }


    public static String getOperator(Context context) {
        String simperator = getSimOperator(context);
        // Each branch below tests startsWith against a fixed prefix list, so trailing digits
        // beyond the prefix do not matter. Example: "46001" misses the first list and matches the
        // second, giving UNICOM.
        if (BlankUtil.isBlank(simperator)) {
            Log.i(TAG, "No sim operator.");
            return ChinaOperator.UNKNOWN;
        } else if (simperator.startsWith("46000") || simperator.startsWith("46002") || simperator.startsWith("46007")
                || simperator.startsWith("46004") || simperator.startsWith("46008")
                || simperator.startsWith("46020")) {          //中国移动
            return ChinaOperator.CMCC;
        } else if (simperator.startsWith("46001") || simperator.startsWith("46006")
                || simperator.startsWith("46009")) {            //中国联通
            return ChinaOperator.UNICOM;
        } else if (simperator.startsWith("46003") || simperator.startsWith("46005")
                || simperator.startsWith("46011")) {            //中国电信
            return ChinaOperator.CTL;
        }
        return ChinaOperator.UNKNOWN;
    }

    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return "";
        } catch (Exception e) {
            Log.e(TelephonyUtils.class.toString(), "getSimOperator e = " + e);
        }

        return "";
    }

    public static boolean hasSimCard(Context context) {
        return isSIMCardOK(context);
    }


    /**
     * SIM_STATE_READY always counts; any other state except SIM_STATE_ABSENT also counts when
     * isDualSIM reports true, so a locked SIM on such a device gives true. Throwable is caught, so
     * a device without telephony support yields false.
     */
    private static boolean isSIMCardOK(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = manager.getSimState();
            Log.i(TelephonyUtils.class.toString(), "SIM state = " + simState);
            if (simState == TelephonyManager.SIM_STATE_READY) {
                return true;
            } else if (isDualSIM(context) && simState != TelephonyManager.SIM_STATE_ABSENT) {
                return true;
            }
        } catch (Throwable e) {
            Log.e(TelephonyUtils.class.toString(), "isSIMCardOK e = " + e);
        }

        return false;
    }


    /**
     * Heuristic based on SmsManager's declared methods rather than on the inserted cards: it
     * counts public methods named sendTextMessage and answers true at two or more. Example: one
     * public and one non-public overload give a public count of 1 and false.
     */
    public static boolean isDualSIM(Context context) {
        boolean isDualSIM = false;
        try {
            int sendTextMsgCount = 0;
            int sendTextMsgPublicCount = 0;
            Method[] methods = SmsManager.class.getDeclaredMethods();
            for (Method method : methods) {
                String name = method.getName();
                if (name.equals("sendTextMessage")) {
                    sendTextMsgCount++;
                    int mod = method.getModifiers();
                    if (Modifier.isPublic(mod)) {
                        sendTextMsgPublicCount++;
                    }
                }
            }

            Log.i(TelephonyUtils.class.toString(), "There are " + sendTextMsgCount + " sendTextMessage methods.");

            // at least 2 public SMS APIs, that's we think the phone support dual SIM
            if (sendTextMsgPublicCount >= 2) {
                isDualSIM = true;
            }
        } catch (Throwable t) {
            Log.e(TelephonyUtils.class.toString(), "Exeption when printSmsAPI " + t.toString());
        }

        return isDualSIM;
    }

    /**
     * 判断是否支持MTK的双卡双待接口
     */
    public static boolean isMtkDualSIM(Context context) {
        // True only if TelephonyManager exposes getSimStateGemini(int) and both calls, for slots 0
        // and 1, return without throwing; the returned states are only logged. getMethod throws
        // NoSuchMethodException where the method is absent, which lands in the catch and yields
        // false.
        boolean isSupportDual = false;
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getSimStateGeminiMethod = TelephonyManager.class.getMethod("getSimStateGemini", new Class[] { Integer.TYPE });

            Object statusObj = getSimStateGeminiMethod.invoke(tm, new Object[] { Integer.valueOf(0) });
            Object statusObj2 = getSimStateGeminiMethod.invoke(tm, new Object[] { Integer.valueOf(1) });
            isSupportDual = true;
            Log.i(NetworkUtils.class.toString(), "isDualSIM check " + statusObj + ", " + statusObj2);
        }
        catch (Exception e)
        {
            isSupportDual = false;
            Log.e(NetworkUtils.class.toString(), "call MTK API getSimStateGemini e = " + e);
        }

        return isSupportDual;
    }

    /**
     * Writes the slot 0 and slot 1 states into states[0] and states[1], so the caller must pass an
     * array of at least two elements. Each slot is written only when its result is an Integer, so
     * one slot may be filled while the method returns false; true needs both. The TelephonyManager
     * is fetched before the try, so a failure there is not caught.
     */
    public static boolean getDualSIMStatesForMtk(Context context, int[] states) {
        boolean support = false;
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        try {
            Method getSimStateGeminiMethod = TelephonyManager.class.getMethod("getSimStateGemini", new Class[] { Integer.TYPE });

            Object statusObj = getSimStateGeminiMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(0)});
            Object statusObj2 = getSimStateGeminiMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(1)});
            Log.i(NetworkUtils.class.toString(), "isDualSIM check " + statusObj + ", " + statusObj2);
            if (statusObj instanceof  Integer) {
                states[0] = (Integer)statusObj;
            }

            if (statusObj2 instanceof  Integer) {
                states[1] = (Integer)statusObj2;
            }

            if (statusObj instanceof Integer && statusObj2 instanceof Integer) {
                support = true;
            }
        } catch (Exception e) {
            Log.i(NetworkUtils.class.toString(), "call MTK API getSimStateGemini e = " + e);
        }

        return support;
    }

    /**
     * From API 23 the check calls Context.checkSelfPermission through reflection; below that it
     * asks PackageManager about this app's own package. Any Throwable, such as a reflection
     * failure, is logged and reported as not granted.
     */
    public static boolean checkPermissions(Context context, String permission) {
        boolean hasPermission = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6
                Class cls = Class.forName("android.content.Context");
                Method method = cls.getMethod("checkSelfPermission", String.class);
                if ((Integer) method.invoke(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
            } else {
                PackageManager pm = context.getPackageManager();
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName())) {
                    hasPermission = true;
                }
            }
        } catch (Throwable t) {
            MLog.error("checkPermissions", t);
        }

        return hasPermission;
    }


    /**
     * Returns null when no TelephonyManager is available or an error occurs; getIMSI treats null
     * as a failed try and persists only non-null results.
     */
    private static String getIMSIInner(Context context) {
        String imsi = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                imsi = "";
            }
        } catch (Throwable t) {
            MLog.error("getImsi", "getIMSI e occurs : " + t);
        }

        return imsi;
    }


    /**
     * CommonPref key under which getIMSI persists the value across launches.
     */
    public static final String COMMON_SHAREDPREF_IMSI = "common_sharedpref_imsi";

    /**
     * 获取imsi，缓存到prefrence，最多尝试3次.
     */
    public static String getIMSI(final Context context) {
        // The limit is reached only by three calls that found no stored value; from then on
        // neither storage nor telephony is touched and the cached field, or "", is returned.
        if (sImsiTryTimes >= 3) {
            return sImsi == null ? "" : sImsi;
        }

        // Below the limit the stored value is re-read on every call, so a value written by the
        // background refresh is picked up here.
        sImsi = CommonPref.instance().getString(COMMON_SHAREDPREF_IMSI, null);
        if (sImsi == null) {
            sImsiTryTimes++;
            sImsi = getIMSIInner(context);
            if (sImsi != null) {
                CommonPref.instance().putString(COMMON_SHAREDPREF_IMSI, sImsi);
            }
            return sImsi == null ? "" : sImsi;
        }
        // With a stored value the call returns at once; the refresh runs off the calling thread
        // and overwrites the field and the preference only when getIMSIInner returns non-null.
        if (!sImsiUpdated) {
            sImsiUpdated = true;
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String imsi = getIMSIInner(context);
                    if (imsi != null) {
                        sImsi = imsi;
                        CommonPref.instance().putString(COMMON_SHAREDPREF_IMSI, sImsi);
                    }
                }
            }, 0);
        }
        return sImsi;
    }

    /**
     * Normalises unusable identifiers to "": blank, all zeros of any length through the "0+"
     * pattern (fifteen or eight zeros alike), or the single listed constant. It returns null only
     * when no TelephonyManager is available or an exception occurs.
     */
    private static String getIMEIInner(Context context) {
        String imei = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                imei = "";
            }
            if (imei != null && (
                    BlankUtil.isBlank(imei)
                            || imei.matches("0+") // 00000000000000 || 0000000000 || 00000000
                            || imei.equals("004999010640000") // known invalid imei
                    )
            ) {
                imei = "";
            }
        } catch (Exception e) {
            MLog.error("getImei", "getIMeI e occurs : " + e);
        }

        return imei;
    }

    /**
     * CommonPref key under which getImeiByDefault persists the value.
     */
    public static final String COMMON_SHAREDPREF_IMEI = "common_sharedpref_imei";

    /**
     * 获取imei.
     * 注意，已增加缓存Imei到prefrence.
     */
    public static String getImei(Context context) {
        // An injected TelephonyApi takes over completely; otherwise the error log flags the
        // missing setup and the cached default path runs. A null from either source is returned as
        // "".
        String imei = null;
        if (sTelephonyApi != null) {
            imei =  sTelephonyApi.getImei(context);
        } else {
            MLog.error(TAG, "TelephonyApi not set before get imei");
            imei = getImeiByDefault(context);
        }

        return imei == null ? "" : imei;
    }

    /**
     * Same flow as getIMSI with its own fields and key: up to three lookups while nothing is
     * stored, then the cached field or ""; once a value is stored, it is returned and refreshed
     * once in the background.
     */
    private static String getImeiByDefault(final Context context) {
        if (sImeiTryTimes >= 3) {
            return sImei == null ? "" : sImei;
        }
        sImei = CommonPref.instance().getString(COMMON_SHAREDPREF_IMEI, null);
        if (sImei == null) {
            sImeiTryTimes++;
            sImei = getIMEIInner(context);
            if (sImei != null) {
                CommonPref.instance().putString(COMMON_SHAREDPREF_IMEI, sImei);
            }
            return sImei == null ? "" : sImei;
        }
        if (!sImeiUpdated) {
            sImeiUpdated = true;
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String imei = getIMEIInner(context);
                    if (imei != null) {
                        sImei = imei;
                        CommonPref.instance().putString(COMMON_SHAREDPREF_IMEI, sImei);
                    }
                }
            }, 0);
        }
        return sImei;
    }


    /**
     * 判断手机是否MIUI系统.
     */
    public static boolean isMIUI() throws IOException {
        // Errors while opening or reading the file give false; an IOException thrown by close
        // reaches the caller through the throws clause.
        InputStream is = null;
        try {
            Properties buildProperties = new Properties();
            File file = new File(Environment.getRootDirectory(), "build.prop");
            is = new FileInputStream(file);
            buildProperties.load(is);

            return buildProperties.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || buildProperties.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || buildProperties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (Exception e) {
            if (is != null) is.close();
            return false;
        } finally {
            if (is != null) is.close();
        }
    }

    /**
     * Detects the ROM by whether Build has a public hasSmartBar method; getMethod throws when it
     * is absent, and the catch then yields false.
     */
    public static boolean isFlyme() {
        try {
            // Look up Build.hasSmartBar()
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {

        }

        return false;
    }


    /**
     * Hook for supplying the IMEI from elsewhere; install it with setTelephonyApi before the first
     * getImei call.
     */
    public interface TelephonyApi {
        String getImei(Context context);
    }

    public static String getMac(Context context) {
        return NetworkUtils.getMac(context);
    }
}
