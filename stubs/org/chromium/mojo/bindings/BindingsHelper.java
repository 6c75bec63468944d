// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.util.Objects;

/** Helpers the generated structs use for nullability flags, alignment, equals and hashCode. */
public final class BindingsHelper {
    public static final int UNSPECIFIED_ARRAY_LENGTH = -1;
    public static final int NOTHING_NULLABLE = 0;
    public static final int ARRAY_NULLABLE = 1;
    public static final int ELEMENT_NULLABLE = 2;
    public static final int POINTER_SIZE = 8;
    public static final int UNION_SIZE = 16;
    public static final int SERIALIZED_HANDLE_SIZE = 4;
    public static final int SERIALIZED_INTERFACE_SIZE = 8;

    private BindingsHelper() {
    }

    public static boolean isArrayNullable(int arrayNullability) {
        return (arrayNullability & ARRAY_NULLABLE) > 0;
    }

    public static boolean isElementNullable(int arrayNullability) {
        return (arrayNullability & ELEMENT_NULLABLE) > 0;
    }

    public static int align(int size) {
        return (size + 7) & ~7;
    }

    public static boolean equals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    public static int hashCode(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    public static int hashCode(boolean o) {
        return o ? 1231 : 1237;
    }

    public static int hashCode(long o) {
        return (int) (o ^ (o >>> 32));
    }

    public static int hashCode(float o) {
        return Float.floatToIntBits(o);
    }

    public static int hashCode(double o) {
        return hashCode(Double.doubleToLongBits(o));
    }

    public static int hashCode(int o) {
        return o;
    }

    // Shrunk names.
    public static boolean a(Object o1, Object o2) {
        return equals(o1, o2);
    }

    public static int a(Object o) {
        return hashCode(o);
    }

    public static int a(boolean o) {
        return hashCode(o);
    }

    public static int a(float o) {
        return hashCode(o);
    }

    public static int a(double o) {
        return hashCode(o);
    }

    public static int b(long o) {
        return hashCode(o);
    }

    public static int d(int o) {
        return hashCode(o);
    }
}
