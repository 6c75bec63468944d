/*
 * Static helpers over one private preferences file. putValue stores a value under a key, choosing
 * the typed setter from the value's runtime class. getIntValue reads an int back with a default.
 * Writes go through ApplyHelper, which uses Editor.apply when reflection finds it and otherwise
 * falls back to commit.
 */
package com.obmevel.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefsUtil {


    public SharedPrefsUtil() {
        // Throws so the class is used only through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void putValue(Context context, String key, Object obj) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("maimeng_sharefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            // Any other type is stored as its toString text. A null obj also reaches this branch
            // and throws NullPointerException.
            editor.putString(key, obj.toString());
        }
        ApplyHelper.applyEditor(editor);
    }


    public static int getIntValue(Context context, String key, int value) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("maimeng_sharefs", Context.MODE_PRIVATE);
        // Returns the default when the key is missing. A key stored with another type, such as a
        // String from putValue, makes SharedPreferences throw ClassCastException.
        return mSharedPreferences.getInt(key, value);

    }

    private static class ApplyHelper {


        /**
         * Looked up once, when ApplyHelper is first used; it is null if the lookup failed.
         */
        private static final Method applyMethod = loadApplyMethod();

        private static Method loadApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException err) {
                MLog.error("SharedPreferencesUtils", err);
            }

            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background; returning
                    // here skips commit.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException err) {
                MLog.error("SharedPreferencesUtils", err);
            } catch (IllegalAccessException err) {
                MLog.error("SharedPreferencesUtils", err);
            } catch (InvocationTargetException err) {
                MLog.error("SharedPreferencesUtils", err);
            }

            // Reached when apply was not found or invoking it failed; commit writes synchronously.
            editor.commit();
        }
    }


}
