/*
 * Caches measurements of one activity's display in a single shared instance, so other code can
 * read screen sides and convert dp or percentages to pixels without a context. init fills every
 * field from the activity's display metrics, decor view, window manager and system resources. The
 * getters and conversions only read those cached values, so they give 0 until init has run with a
 * non-null activity. Status and navigation bar heights come from system dimension resources, found
 * by reflection or by resource lookup, with a visible-frame fallback for the status bar.
 */
package com.obmevel.basesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 获取设备的宽度和高度
 */
public class DisplayInfo {

    /**
     * Created lazily by getInstance and not replaced after that.
     */
    private static DisplayInfo instance;

    /**
     * Scale from dp to pixels; while it is still 0, both dpToPx overloads return 0.
     */
    private float density = 0.0f;
    /**
     * Smaller and larger of the metrics' width and height, so they do not depend on the
     * orientation at init time.
     */
    private int shortSide = 0;
    private int longSide = 0;
    /**
     * Measured size of the decor view at init; it is 0 if the view has not been measured yet.
     */
    private int windowWidth = 0;
    private int windowHeight = 0;
    private int statusBarHeight = 0;
    private int navigationBarHeight = 0;
    private int realWidth = 0;
    private int realHeight = 0;

    public static DisplayInfo getInstance() {
        if (instance == null) {
            instance = new DisplayInfo();
        }
        return instance;
    }

    private DisplayMetrics displayMetrics;

    /**
     * A null activity leaves every cached value as it was; calling init again overwrites all of
     * them from the new activity.
     */
    public void init(Activity activity) {
        if (activity == null) {
            return;
        }
        displayMetrics = activity.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        windowWidth = getWindowWidth(activity);
        windowHeight = getWindowHeight(activity);
        statusBarHeight = getStatusBarHeight(activity);
        navigationBarHeight = DisplayInfo.getNavigationBarHeight(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize counts the whole display, including areas the metrics size may leave out, so
        // realHeight can exceed longSide.
        display.getRealSize(point);
        realWidth = point.x;
        realHeight = point.y;
        MLog.info("SmallVideoPlayer", "mHeightPixels:" + longSide + "mStatusBarHeight" + statusBarHeight
                + "mWindowHeightPixels" + windowHeight + "mNavigationBarHeight=" + navigationBarHeight + "mRealHeightPixels+" + realHeight);
    }

    public int getShortSide() {
        return shortSide;
    }

    public int getLongSide() {
        return longSide;
    }

    public int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public int getHeightPercent(float percent) {
        // Scales the long side and truncates, so 0.5 of a 2340 px long side gives 1170.
        return (int) (percent * getLongSide());
    }

    public int getWidthPercent(float percent) {
        // Uses the short side, so the percent is always of the narrower dimension.
        return (int) (percent * getShortSide());
    }

    private int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }

        int result = 0;
        try {
            // Reads the status_bar_height id from the platform's internal dimen class by
            // reflection; any failure drops to the catch below.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Rect frame = new Rect();
            // Fallback: the top of the visible display frame is taken as the bar height.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            result = frame.top;
        }
        return result;
    }

    private int getWindowWidth(Activity activity) {
        View view = activity.getWindow().getDecorView();
        return view.getMeasuredWidth();
    }

    private int getWindowHeight(Activity activity) {
        View view = activity.getWindow().getDecorView();
        return view.getMeasuredHeight();
    }

    public static int getNavigationBarHeight(Activity activity){
        int result = 0;
        if (hasNavigationBar(activity)) {
            Resources res = activity.getResources();
            // Looked up only when hasNavigationBar reports a bar; otherwise the height stays 0.
            result = res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height","dimen", "android"));
        }
        return result;
    }

    /**
     * 检查是否存在虚拟按键栏
     *
     * @param context
     * @return
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar value when that resource exists.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // A qemu.hw.mainkeys value of "1" or "0" overrides the resource value; any other
            // value, or a reflection failure, keeps it.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;

    }
}
