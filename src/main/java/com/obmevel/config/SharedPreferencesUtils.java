/*
 * Static helpers that read and write typed values in the private "UserConfig" SharedPreferences
 * file. saveValue picks the typed put from the value's runtime class, then hands the editor to the
 * nested ApplyCompat. ApplyCompat looks up Editor.apply() by reflection once and falls back to
 * commit() whenever that lookup or the call fails. Every getter opens the same file and supplies a
 * fallback for a missing key.
 */
package com.obmevel.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPreferencesUtils {

    /**
     * Throwing here keeps the class from being instantiated; every member is static.
     */
    public SharedPreferencesUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * value must be non-null, because null fails every instanceof test and reaches toString().
     * Types outside the five handled ones are stored as their toString() text: a Double 1.5 is
     * saved as the string "1.5", and a later getInt on that key throws ClassCastException from
     * SharedPreferences.
     */
    public static void saveValue(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        ApplyCompat.applyOrCommit(editor);
    }

    /**
     * Returns 0 for a missing key, so a stored 0 and an absent key look the same; getIntOrDefault
     * lets a caller tell them apart.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }


    /**
     * A missing key yields the empty string rather than null.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defaultVal) {
        return context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE)
                .getBoolean(key, defaultVal);
    }

    /**
     * Calls Editor.apply() through reflection when it exists, otherwise falls back to commit().
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class ApplyCompat {

        // Resolved once, when ApplyCompat is first used; it is null when the lookup failed, which
        // routes every later write to commit().
        private final static Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cl = SharedPreferences.Editor.class;
                return cl.getMethod("apply");
            } catch (NoSuchMethodException e) {
                MLog.error("SharedPreferencesUtils", e);
            }
            return null;
        }

        // The early return prevents a second, synchronous write after a successful apply(). Any
        // reflection failure is logged and falls through to commit().
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                MLog.error("SharedPreferencesUtils", e);
            } catch (IllegalAccessException e) {
                MLog.error("SharedPreferencesUtils", e);
            } catch (InvocationTargetException e) {
                MLog.error("SharedPreferencesUtils", e);
            }
            editor.commit();
        }
    }
}
