/*
 * Copies a Fragment's fields marked with @SavedState into a Bundle and back by reflection, so the
 * fragment needs no per-field put and get calls. Both methods walk the fields declared by the
 * fragment's class and build each key from the class's simple name and the field name. They choose
 * a Bundle method by the field's declared type, trying in order generic ArrayList and SparseArray,
 * primitives, primitive and Parcelable arrays, String, CharSequence and Bundle, and then a
 * Serializable or Parcelable value. The save and restore branches mirror each other, so a type
 * must be handled alike in both to round-trip. An exception ends the walk and is logged, leaving
 * later fields unprocessed.
 */
package com.yy.mobile.util.instanceinject;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Android Instance State inject.
 *
 */
public class InstanceStateInjectUtil {
    /**
     * onSaveInstanceState.
     *
     */
    public static void saveInstanceState(Fragment fg, Bundle outState) {
        // getDeclaredFields returns only fields declared by the fragment's own class, so annotated
        // fields in a superclass are neither saved nor restored.
        Field[] fields = fg.getClass().getDeclaredFields();

        // One try spans the whole loop: a single failing field, such as a failed cast, stops every
        // field after it.
        try {
            for (Field field : fields) {
                // setAccessible lets private fields be read; it is applied to every field,
                // annotated or not.
                field.setAccessible(true);
                String key = generateKey(fg, field.getName());
                // The value is read before the annotation check, so every declared field is read,
                // even one that is never saved.
                Object value = field.get(fg);
                if (field.getAnnotation(SavedState.class) != null) {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug("inject", "inject save instance=" + field.getName());
                    }
                    Class<?> classType = field.getType();

                    // retrieve ArrayList content in type of ParcelableData
                    Type type = field.getGenericType();
                    // Only parameterized declarations take this branch; a raw ArrayList field has
                    // a plain Class type and falls through to the Serializable check further down.
                    if (type instanceof ParameterizedType) {
                        ParameterizedType pt = (ParameterizedType) type;

                        // The cast holds only for a plain class argument; for
                        // ArrayList<List<String>> the argument is itself a ParameterizedType, the
                        // cast throws, and the catch ends the loop.
                        Class<?> genericClazz = (Class<?>) pt.getActualTypeArguments()[0];
                        // Class.toString yields "class " plus the binary name, so only a field
                        // declared exactly as ArrayList matches; a field declared as List or as a
                        // subclass does not.
                        if (pt.getRawType().toString().equals("class java.util.ArrayList")) {
                            if (!MLog.isLogLevelAboveDebug()) {
                                MLog.debug("inject", "save arrayList");
                            }
                            // Element types are told apart by the generic type's string form,
                            // because Integer, String and CharSequence each have their own Bundle
                            // list method.
                            if (type.toString().equals("java.util.ArrayList<java.lang.Integer>")) {
                                outState.putIntegerArrayList(key, (ArrayList<Integer>) value);
                            } else if (type.toString().equals("java.util.ArrayList<java.lang.String>")) {
                                outState.putStringArrayList(key, (ArrayList<String>) value);
                            } else if (type.toString().equals("java.util.ArrayList<java.lang.CharSequence>")) {
                                outState.putCharSequenceArrayList(key, (ArrayList<CharSequence>) value);
                            } else if (Parcelable.class.isAssignableFrom(genericClazz)) {
                                if (!MLog.isLogLevelAboveDebug()) {
                                    MLog.debug("inject", "save arrayList parcelable");
                                }
                                outState.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
                            }
                        } else if (pt.getRawType().toString().equals("class android.util.SparseArray")) {
                            // A SparseArray field is saved only when its element type implements
                            // Parcelable.
                            if (Parcelable.class.isAssignableFrom(genericClazz)) {
                                outState.putSparseParcelableArray(
                                        key,
                                        (SparseArray<? extends android.os.Parcelable>) value);
                            }
                        }
                    } else {
                        // Field.get returns primitives boxed, so each is cast to its wrapper type
                        // and unboxed by the put call.
                        if (classType.isPrimitive()) {
                            if (classType.equals(int.class)) {
                                outState.putInt(key, (Integer) value);
                            } else if (classType.equals(char.class)) {
                                outState.putChar(key, (Character) value);
                            } else if (classType.equals(boolean.class)) {
                                outState.putBoolean(key, (Boolean) value);
                            } else if (classType.equals(byte.class)) {
                                outState.putByte(key, (Byte) value);
                            } else if (classType.equals(long.class)) {
                                outState.putLong(key, (Long) value);
                            } else if (classType.equals(float.class)) {
                                outState.putFloat(key, (Float) value);
                            } else if (classType.equals(double.class)) {
                                outState.putDouble(key, (Double) value);
                            } else if (classType.equals(short.class)) {
                                outState.putShort(key, (Short) value);
                            }
                        } else if (classType.isArray()) {
                            // The component type picks the array method; only a field declared
                            // exactly as Parcelable[] reaches the last branch, so a field declared
                            // as Bundle[] is not saved even though Bundle implements Parcelable.
                            Class<?> componentType = classType.getComponentType();
                            if (componentType.equals(int.class)) {
                                outState.putIntArray(key, (int[]) value);
                            } else if (componentType.equals(char.class)) {
                                outState.putCharArray(key, (char[]) value);
                            } else if (componentType.equals(boolean.class)) {
                                outState.putBooleanArray(key, (boolean[]) value);
                            } else if (componentType.equals(byte.class)) {
                                outState.putByteArray(key, (byte[]) value);
                            } else if (componentType.equals(long.class)) {
                                outState.putLongArray(key, (long[]) value);
                            } else if (componentType.equals(float.class)) {
                                outState.putFloatArray(key, (float[]) value);
                            } else if (componentType.equals(double.class)) {
                                outState.putDoubleArray(key, (double[]) value);
                            } else if (componentType.equals(short.class)) {
                                outState.putShortArray(key, (short[]) value);
                            } else if (componentType.equals(Parcelable.class)) {
                                outState.putParcelableArray(key, (Parcelable[]) value);
                            }
                        } else if (classType.equals(String.class)) {
                            outState.putString(key, (String) value);
                        } else if (classType.equals(CharSequence.class)) {
                            outState.putCharSequence(key, (CharSequence) value);
                        } else if (classType.equals(Bundle.class)) {
                            outState.putBundle(key, (Bundle) value);
                        } else if (value instanceof Serializable) {
                            if (!MLog.isLogLevelAboveDebug()) {
                                MLog.debug(fg, "state inject serializable");
                            }
                            outState.putSerializable(key, (Serializable) value);
                        } else if (value instanceof Parcelable) {
                            if (!MLog.isLogLevelAboveDebug()) {
                                MLog.debug(fg, "state inject Parcelable");
                            }
                            outState.putParcelable(key, (Parcelable) value);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // The exception is logged and not rethrown, so a failed save never propagates to the
            // caller.
            MLog.error(fg, exception);
        }
    }

    /**
     * restoreInstanceState.
     *
     */
    public static void restoreInstanceState(Fragment fg, Bundle savedInstanceState) {
        // A null Bundle leaves every field untouched.
        if (savedInstanceState == null) {
            return;
        }
        Field[] fields = fg.getClass().getDeclaredFields();

        try {
            for (Field field : fields) {
                field.setAccessible(true);
                // Keys are built exactly as during save, so the same fragment class must do both:
                // class FooFragment with field mCount uses the key "FooFragment_mCount".
                String key = generateKey(fg, field.getName());
                if (field.getAnnotation(SavedState.class) != null) {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(fg, "restore instance");
                    }
                    Class<?> classType = field.getType();

                    // retrieve ArrayList content in type of ParcelableData
                    Type type = field.getGenericType();
                    if (type instanceof ParameterizedType) {
                        ParameterizedType pt = (ParameterizedType) type;
                        Class<?> genericClazz = (Class<?>) pt.getActualTypeArguments()[0];
                        if (pt.getRawType().toString().equals("class java.util.ArrayList")) {
                            // generate the content from its component type
                            if (!MLog.isLogLevelAboveDebug()) {
                                MLog.debug("inject", "restore arrayList");
                            }
                            if (type.toString().equals("java.util.ArrayList<java.lang.Integer>")) {
                                field.set(fg, savedInstanceState.getIntegerArrayList(key));
                            } else if (type.toString().equals("java.util.ArrayList<java.lang.String>")) {
                                field.set(fg, savedInstanceState.getStringArrayList(key));
                            } else if (type.toString().equals("java.util.ArrayList<java.lang.CharSequence>")) {
                                field.set(fg, savedInstanceState.getCharSequenceArrayList(key));
                            } else if (Parcelable.class.isAssignableFrom(genericClazz)) {
                                // Unlike the other branches, this one merges into the existing
                                // list instead of replacing the field: addAll appends, so items
                                // already in the list stay ahead of the restored ones.
                                ArrayList<?> comtentList = savedInstanceState.getParcelableArrayList(key);
                                // the field must already be instantiated to receive the content
                                if (field.get(fg) != null && comtentList != null) {
                                    ((ArrayList<Object>) field.get(fg)).addAll(comtentList);
                                }
                            }

                        } else if (pt.getRawType().toString().equals("class android.util.SparseArray")) {
                            if (Parcelable.class.isAssignableFrom(genericClazz)) {
                                SparseArray<?> sourceArray = savedInstanceState.getSparseParcelableArray(key);
                                // Same rule as for Parcelable lists: a null field or a missing
                                // saved array restores nothing.
                                if (field.get(fg) != null && sourceArray != null) {
                                    // try to interate
                                    SparseArray<Object> containerArray = (SparseArray<Object>) field.get(fg);
                                    // A key absent from the Bundle leaves the container as it is.
                                    for (int i = 0; i < sourceArray.size(); i++) {

                                        // put overwrites an existing entry with the same key, and
                                        // container entries whose keys were not saved keep their
                                        // values.
                                        containerArray.put(sourceArray.keyAt(i), sourceArray.valueAt(i));
                                    }

                                }
                            }
                        }
                    } else {
                        // Bundle's primitive getters return 0, false or '\0' for a missing key, so
                        // the field is overwritten with that default instead of being left alone.
                        if (classType.isPrimitive()) {
                            if (classType.equals(int.class)) {
                                field.set(fg, savedInstanceState.getInt(key));
                            } else if (classType.equals(char.class)) {
                                field.set(fg, savedInstanceState.getChar(key));
                            } else if (classType.equals(boolean.class)) {
                                field.set(fg, savedInstanceState.getBoolean(key));
                            } else if (classType.equals(byte.class)) {
                                field.set(fg, savedInstanceState.getByte(key));
                            } else if (classType.equals(long.class)) {
                                field.set(fg, savedInstanceState.getLong(key));
                            } else if (classType.equals(float.class)) {
                                field.set(fg, savedInstanceState.getFloat(key));
                            } else if (classType.equals(double.class)) {
                                field.set(fg, savedInstanceState.getDouble(key));
                            } else if (classType.equals(short.class)) {
                                field.set(fg, savedInstanceState.getShort(key));
                            }
                        } else if (classType.isArray()) {
                            // Bundle's array getters return null for a missing key, so the field
                            // becomes null.
                            Class<?> componentType = classType.getComponentType();
                            if (componentType.equals(int.class)) {
                                field.set(fg, savedInstanceState.getIntArray(key));
                            } else if (componentType.equals(char.class)) {
                                field.set(fg, savedInstanceState.getCharArray(key));
                            } else if (componentType.equals(boolean.class)) {
                                field.set(fg, savedInstanceState.getBooleanArray(key));
                            } else if (componentType.equals(byte.class)) {
                                field.set(fg, savedInstanceState.getByteArray(key));
                            } else if (componentType.equals(long.class)) {
                                field.set(fg, savedInstanceState.getLongArray(key));
                            } else if (componentType.equals(float.class)) {
                                field.set(fg, savedInstanceState.getFloatArray(key));
                            } else if (componentType.equals(double.class)) {
                                field.set(fg, savedInstanceState.getDoubleArray(key));
                            } else if (componentType.equals(short.class)) {
                                field.set(fg, savedInstanceState.getShortArray(key));
                            } else if (componentType.equals(Parcelable.class)) {
                                field.set(fg, savedInstanceState.getParcelableArray(key));
                            }
                        } else if (classType.equals(String.class)) {
                            field.set(fg, savedInstanceState.getString(key));
                        } else if (classType.equals(CharSequence.class)) {
                            field.set(fg, savedInstanceState.getCharSequence(key));
                        } else if (classType.equals(Bundle.class)) {
                            field.set(fg, savedInstanceState.getBundle(key));
                        } else if (savedInstanceState.getSerializable(key) instanceof Serializable) {
                            field.set(fg, savedInstanceState.getSerializable(key));
                        } else if (savedInstanceState.getParcelable(key) instanceof Parcelable) {
                            field.set(fg, savedInstanceState.getParcelable(key));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // As in save, the error is logged and swallowed, and fields after the failing one are
            // not restored.
            MLog.error(fg, exception);
        }
    }

    private static String generateKey(Fragment fg, String fieldName) {
        // getSimpleName drops the package, so two fragment classes with the same simple name in
        // different packages produce the same keys.
        return fg.getClass().getSimpleName() + "_" + fieldName;
    }
}
