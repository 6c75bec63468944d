/*
 * Reads screen sizes from the default display and detects tall screens, display cutouts and status
 * bar height. Size queries go through getScreenSize or getRealSize, which use the Display size
 * methods on HONEYCOMB_MR2 and later and the older width and height getters before that. Cutout
 * and status bar checks branch on Build.MANUFACTURER and use system features, system properties or
 * vendor classes reached by reflection. Other manufacturers get false or 0, and a failed
 * reflection call gives the default value.
 */
package com.obmevel.basesdk.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils {

    public static int getScreenWidth(Context context){
        Point p = new Point();
        // A new Point is made for each call; getSize may leave out system areas that getRealWidth
        // counts.
        p = getScreenSize(context, p);
        return p.x;
    }

    public static int getScreenHeight(Context context){
        Point p = new Point();
        p = getScreenSize(context, p);
        return p.y;
    }

    /**
     * Convenience method to access Display.getSize(Point) on pre-Honeycomb
     * devices.
     *
     * @param context            The context used to get the window manager.
     * @param size               The point instance to take the measurements. If null, one will be
     *                           allocated (and returned).
     * @return The size of the display in "size", or a newly allocated Point if
     * size was null.
     */
    public static Point getScreenSize(Context context, Point size) {
        // A null size is replaced by a new Point; otherwise the caller's point is filled and that
        // same instance is returned.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (size == null) {
            size = new Point();
        }
        Display d = wm.getDefaultDisplay();
        // The version check chooses getSize; older releases fall back to getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            d.getSize(size);
        } else {
            size.x = d.getWidth();
            size.y = d.getHeight();
        }

        return size;
    }

    public static float dpToPx(float dp, Context context){
        if (context == null)
        {
            // With no context there is no density, so dp is returned unchanged.
            return dp;
        }

        // Stays -1 if reading the display metrics throws.
        float px = -1;
        try
        {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // densityDpi divided by 160 gives the scale: 480 dpi yields 3.0, so 10 dp becomes 30
            // px; unlike DisplayInfo.dpToPx, the result is not rounded.
            px = dp * (metrics.densityDpi / 160f);
        }
        catch (Exception e)
        {
            Log.e("ResolutionUtils", "Empty Catch on convertDpToPixel", e);
        }


        return px;
    }

    public static int getRealWidth(Context context){
        Point p = new Point();
        p = getRealSize(context, p);
        return p.x;
    }

    public static int getRealHeight(Context context){
        Point p = new Point();
        p = getRealSize(context, p);
        return p.y;
    }

    public static Point getRealSize(Context context, Point size) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (size == null) {
            size = new Point();
        }
        Display d = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // getRealSize gives the full display, including areas taken by system decoration.
            d.getRealSize(size);
        } else {
            size.x = d.getWidth();
            size.y = d.getHeight();
        }

        return size;
    }


    /**
     * 判断是不是全面屏
     *
     * @param context
     * @return
     */
    public static boolean isLongScreen(Context context) {
        // Compares real height over width with 16:9 (about 1.778): 2340 x 1080 gives about 2.17
        // and counts as long, while 1920 x 1080 is exactly 16:9 and does not; in landscape y is
        // below x, so the result is false.
        if (getRealSize(context,null).y *1.0f/getRealSize(context,null).x > (16f/9f)) {
            return true;
        }
        return false;

    }


    /**
     * 通过反射进行判断是否有刘海
     */

    public static boolean hasNotch(Context context) {
        // Matches the exact, case-sensitive Build.MANUFACTURER string; each branch uses its own
        // way of detecting a cutout, and any other manufacturer reports none.
        if ("HUAWEI".equals(Build.MANUFACTURER)){
            return hasHuaweiNotch(context);
        } else if ("OPPO".equals(Build.MANUFACTURER)){
            // This branch checks a system feature flag instead of using reflection.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } else if ("vivo".equals(Build.MANUFACTURER)){
            return hasVivoNotch(context);
        } else if ("Xiaomi".equals(Build.MANUFACTURER)){
            return hasMiuiNotch(context);
        }
        return false;
    }

    /**
     * 判断小米是否有刘海屏
     * @param context
     * @return
     */
    public static boolean hasMiuiNotch(Context context){
        boolean ret = false;

        try {
            ClassLoader classLoader = context.getClassLoader();
            // Loads the hidden SystemProperties class to call its static get(String) by
            // reflection.
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes= new Class[1];
            paramTypes[0]= String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params= new Object[1];
            params[0] = new String("ro.miui.notch");
            Object hasNotch = get.invoke(SystemProperties, params);
            // Only a value that parses to 1 counts; a missing, empty or unparseable value parses
            // to 0 through StringUtils.parseInt.
            if (StringUtils.parseInt((String)hasNotch) == 1){
                ret = true;
            }
        } catch (ClassNotFoundException e){
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     *
     * 判断华为是否有刘海屏
     *
     * @param context
     * @return
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");

            // The method is static, so the class object passed to invoke is ignored as a target.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally gives ret in every case and discards any exception, including
            // ones not caught above.
            return ret;
        }
    }

    /**
     *
     * 判断vivo是否有刘海屏
     *
     * @param context
     * @return
     */
    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);

            // The flag value 0x00000020 is passed to isFeatureSupport unchanged.
            ret = (Boolean) get.invoke(FtFeature,0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // As in hasHuaweiNotch, the finally return turns any failure into false.
            return ret;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The height source depends on the manufacturer: a cutout size array, a parsed cutout
        // property, or the framework status_bar_height dimension; other manufacturers get 0.
        if ("HUAWEI".equals(Build.MANUFACTURER)){
            // Takes element [1] of the reflected notch size array, or 0 from the {0, 0} default
            // when reflection fails.
            result = getHuaweiNotchSize(context)[1];
        } else if ("OPPO".equals(Build.MANUFACTURER)){
            result = getOppoNotchHeight(context);
        } else if ("vivo".equals(Build.MANUFACTURER) || "Xiaomi".equals(Build.MANUFACTURER)){
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 反射获取华为刘海尺寸，失败时返回 {0, 0}
     *
     * @param context
     * @return
     */
    public static int[] getHuaweiNotchSize(Context context) {
        // Default returned whenever the reflected call fails.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get;
            get = HwNotchSizeUtil.getMethod("getNotchSize");

            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    public static int getOppoNotchHeight(Context context){
        int result = 0;
        // The property is read only on devices that declare this system feature; otherwise the
        // result is 0.
        if (context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            String notchPro = "";
            try {
                //反射调用系统属性api
                Class clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getMethod("get",String.class);
                // clazz.newInstance() supplies a receiver for the static get; if any listed
                // exception is thrown, notchPro stays empty and the result is 0.
                notchPro = (String) method.invoke(clazz.newInstance(), "ro.oppo.screen.heteromorphism");
            } catch (ClassNotFoundException e) {
                Log.e("error","get error() ",e);
            } catch (NoSuchMethodException e) {
                Log.e("error","get error() ",e);
            } catch (InstantiationException e) {
                Log.e("error","get error() ",e);
            } catch (IllegalAccessException e) {
                Log.e("error","get error() ",e);
            } catch (IllegalArgumentException e) {
                Log.e("error","get error() ",e);
            } catch (InvocationTargetException e) {
                Log.e("error","get error() ",e);
            }

            //处理返回值
            if (!notchPro.isEmpty()) {
                // Parses the text after the last comma: "10,20,80" gives "80" and so 80; with no
                // comma, lastIndexOf is -1 and the whole string is parsed.
                int index = notchPro.lastIndexOf(',');
                int length = notchPro.length();
                String substring = notchPro.substring(index+1, length);
                result = StringUtils.parseInt(substring);
            }
        }
        return result;
    }
}
