package io.objectbox.b;

public final class f extends com.google.a.d {
    public static void a(com.google.a.b builder) {
        builder.f(3);
    }
    /**
     * Overload of a(builder); the extra int argument selects this one.
     */
    public static void a(com.google.a.b builder, int value) {
        builder.d(0, value, 0);
    }
    public static void b(com.google.a.b builder, int value) {
        builder.c(1, value, 0);
    }
    public static void c(com.google.a.b builder, int value) {
        builder.d(2, value, 0);
    }
    public static int b(com.google.a.b builder) {
        return builder.e();
    }
}
