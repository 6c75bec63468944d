package com.yy.mobile.util.taskexecutor;

import java.lang.reflect.Field;

/** Reads fields by reflection. */
public class ReflectionHelper {
    /** The value of the named field of the object (declared on its class or a superclass), or null. */
    public static Object getFieldValue(Object target, String fieldName) {
        if (target == null || fieldName == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
