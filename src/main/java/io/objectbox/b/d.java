package io.objectbox.b;

public final class d extends com.google.a.d {
    public static void a(com.google.a.b builder) {
        builder.f(7);
    }
    /**
     * Overload of a(builder, long); an int argument picks this one.
     */
    public static void a(com.google.a.b builder, int value) {
        builder.d(0, value, 0);
    }
    public static void b(com.google.a.b builder, int value) {
        builder.c(1, value, 0);
    }
    public static void c(com.google.a.b builder, int value) {
        builder.c(2, value, 0);
    }
    public static void d(com.google.a.b builder, int value) {
        builder.d(3, value, 0);
    }
    public static void e(com.google.a.b builder, int value) {
        builder.c(4, value, 0);
    }
    public static void a(com.google.a.b builder, long value) {
        // The int cast drops the high 32 bits: 4294967297L becomes 1.
        builder.b(5, (int) value, 0);
    }
    public static int b(com.google.a.b builder) {
        return builder.e();
    }
}
