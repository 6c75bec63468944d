/*
 * Collects device, locale and performance facts as stateless static helpers that share only the
 * log tag. Country comes from a stored user choice before the system locale, and the web locale
 * tag is rebuilt from the default locale. Performance checks combine the CPU core count from the
 * /sys CPU directory, cpu0's maximum frequency read through a cat subprocess, Facebook YearClass,
 * total memory and sensor presence. isLowPerformance() depends on getCpuCores and getMaxCpuFreq,
 * while the Context overload relies on YearClass alone.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.device.yearclass.DeviceInfo;
import com.facebook.device.yearclass.YearClass;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * device util
 */
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * get system country
     *
     * @return system countrylike:CN,SG, etc.
     */
    public static String getSystemCountry() {

        // The stored choice wins; an empty value or the literal "SYSTEM" falls back to the default
        // locale's country code, such as "CN".
        String country = CommonPref.instance().getString("COUNTRY_CHOSE");

        if (TextUtils.isEmpty(country) || (TextUtils.equals("SYSTEM", country))) {
            country = Locale.getDefault().getCountry();
        }
        MLog.info(TAG, "getSystemCountry country=" + country);

        return country;
    }

    /**
     * get system language
     *
     * @return system language like:en,zh,etc.
     */
    public static String getSystemLanguage() {

        return Locale.getDefault().getLanguage();
    }

    /**
     * get system version like:4.3.4
     *
     * @return system version like:4.3.4
     */
    public static String getSystemVersion() {

        return Build.VERSION.RELEASE;
    }

    /**
     * get system models
     *
     * @return models
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * get device brand
     *
     * @return brand moudels
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取设备ID
     *
     * @return device id
     */

    public static String getAndroidID(Context context) {
        String androidId = "";
        try {
            // Any Throwable while reading "android_id" becomes an empty string, so callers get ""
            // rather than an exception; the settings lookup itself may still give null when the
            // key is absent.
            androidId = Settings.System.getString(context.getContentResolver(),
                    "android_id");
        } catch (Throwable e) {
            androidId = "";
        }
        return androidId;
    }

    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    public static String getLocaleStringForWeb() {
        // Locale.toString yields forms like "zh_CN_#Hans" or "en_US"; for example "zh_CN_#Hans"
        // splits into three parts, keeps "zh_CN" and becomes "zh-CN", while "en_US" keeps both
        // parts and becomes "en-US".
        String country = Locale.getDefault().toString();
        if (TextUtils.isEmpty(country)) {
            country = "";
        }
//        形式1：zh_CN_#Hans
//        形式2：en_US
        String[] countryS = country.split("_");
        if (countryS != null && countryS.length > 2) {
            country = countryS[0] + "_" + countryS[1];
        }
//        format核对web端标准，替换下划线为中划线
        country = country.replaceAll("_", "-");
        return country;
    }

    /**
     * 下面是手机性能判断的
     */
    public static boolean isLowPerformance() {
        // Fewer cores demand a higher maximum frequency, read from sysfs in kHz; for example 4
        // cores at 2000000 falls below 2.5*1024*1024 = 2621440 and counts as low, while 8 cores at
        // 2200000 clears 2097152 and does not.
        int core = getCpuCores();
        long maxFreq = StringUtils.safeParseLong(getMaxCpuFreq());
        if (core <= 2) {
            if (maxFreq < 3.5 * 1024 * 1024) {
                return true;
            }
        } else if (core <= 4) {
            if (maxFreq < 2.5 * 1024 * 1024) {
                return true;
            }
        } else {
            if (maxFreq < 2.0 * 1024 * 1024) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLowPerformance(@NonNull Context context) {
        printDevice(context);
        // printDevice logs the device figures at debug level first; a year class of 2014 or
        // earlier counts as low performance.
        if (YearClass.get(context) <= YearClass.CLASS_2014) {
            return true;
        }
        return false;
    }

    public static void printDevice(@NonNull Context context) {
        MLog.debug(TAG, "======================");
        MLog.debug(TAG, "内存：" + DeviceInfo.getTotalMemory(context));
        MLog.debug(TAG, "CPU最大频率：" + DeviceInfo.getCPUMaxFreqKHz());
        MLog.debug(TAG, "CPU核心数：" + DeviceInfo.getNumberOfCPUCores());
        MLog.debug(TAG, "匹配年代：" + YearClass.get(context));
        MLog.debug(TAG, "======================");
    }

    public static boolean isLowMemory(@NonNull Context context) {
        long totalMemory = DeviceInfo.getTotalMemory(context);
        // DeviceInfo reports total memory in bytes, and a total equal to the fixed threshold still
        // counts as low.
        return totalMemory <= 5294967296L;
    }

    public static boolean isLackOfGyro(@NonNull Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing default orientation sensor is what counts as lacking a gyro here, so a null
        // result returns true.
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        return orientationSensor == null;
    }

    /**
     * 获得CPU型号
     */
    public static String getCpuName() {
        String str1 = "/proc/cpuinfo";
        String str2 = "";
        String[] arrayOfString;
        try {
            // The first line containing "Hardware" decides the result: the text after its first
            // colon, up to any next colon, returned untrimmed with its leading space; no such line
            // or an IOException gives null.
            FileReader fr = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(fr);
            while ((str2 = localBufferedReader.readLine()) != null) {
                if (str2.contains("Hardware")) {
                    arrayOfString = str2.split(":");
                    return arrayOfString[1];
                }
            }
            localBufferedReader.close();
        } catch (IOException e) {
            MLog.error(TAG, "getCpuName", e);
        }
        return null;
    }

    /**
     * cpu max frq
     */
    public static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            // cat runs as a child process and its output is read in 24-byte chunks and
            // concatenated; trim strips the trailing newline, and an IOException turns the result
            // into "N/A".
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException e) {
            MLog.error(TAG, "getMaxCpuFreq", e);
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * get cpu min frq
     */
    public static String getMinCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            // Same read pattern as getMaxCpuFreq, but for cpu0's minimum frequency file.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException e) {
            MLog.error(TAG, "getMinCpuFreq", e);
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * get current frq
     */
    public static String getCurrentCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            // Reads cpu0's current scaling frequency, which changes with load, unlike the fixed
            // min and max limits.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException e) {
            MLog.error(TAG, "getMinCpuFreq", e);
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * 获取CPU的内核数量
     * <p>
     * CPU数量的检测，通过解析系统目录 /sys/devices/system/cpu/ 下的文件判定，符合cpu[0-9]的条目即为一颗核心(Core)
     */
    public static int getCpuCores() {
        final String path = "/sys/devices/system/cpu/";
        try {
            class _1CpuFilter implements FileFilter {

                @Override
                public boolean accept(File pathname) {
                    // Pattern.matches needs the whole name to match, so only "cpu" plus a single
                    // digit counts; entries such as "cpufreq" or "cpuidle" are skipped.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }

            }
            File dir = new File(path);
            // When the directory cannot be listed, listFiles returns null and files.length throws;
            // the catch then reports one core.
            final File[] files = dir.listFiles(new _1CpuFilter());
            MLog.debug(TAG, "CPU Count: " + files.length);
            return files.length;
        } catch (Exception e) {
            MLog.warn(TAG, "CPU Count: Failed.", e);
            return 1;
        }
    }
}
