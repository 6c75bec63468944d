/*
 * Two static reflection helpers: one reads a named static field, the other returns the first type
 * argument of an object's direct superclass.
 */
package com.obmevel.basesdk.thread;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ReflectionHelper {
    /**
     * 通过反射，获得类中声明的静态字段的值
     *
     * @param clazz     声明该字段的类
     * @param fieldName 字段名
     * @return 字段的值，失败时返回 null
     */
    public static Object getStaticFieldValue(Class clazz, String fieldName) {
        try {
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            // The null receiver suits static fields only; for an instance field this throws, the
            // error is logged and null is returned.
            return f.get(null);
        } catch (NoSuchFieldException e) {
            Log.e("ReflectionHelper", "Empty Catch on getStaticFieldValue", e);
        } catch (Exception e) {
            Log.e("ReflectionHelper", "Empty Catch on getStaticFieldValue", e);
        }
        return null;
    }

    /**
     * 通过反射，获得定义Class时声明的父类的范型参数的类型
     */
    public static Class<?> getSuperTypeArgument(Object instance) {
        Class<?> result = null;
        Type base = instance.getClass().getGenericSuperclass();
        if (base instanceof ParameterizedType) {
            result = (Class<?>) ((ParameterizedType) base)
                    .getActualTypeArguments()[0];
        } else {
            // Without type arguments the superclass itself is returned; with them, Foo extends
            // Base<String> yields String.class, while a nested argument such as List<String> fails
            // the cast above.
            result = (Class<?>) base;
        }
        return result;
    }
}
