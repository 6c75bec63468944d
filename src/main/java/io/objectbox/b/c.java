package io.objectbox.b;

public final class c extends com.google.a.d {
    public static void a(com.google.a.b builder) {
        builder.f(8);
    }
    public static void a(com.google.a.b builder, long value) {
        // The int cast keeps the low 32 bits: 4294967297L is written as 1.
        builder.b(0, (int) value, 0);
    }
    /**
     * Overload of a(builder, long); an int argument selects this one, a long the other.
     */
    public static void a(com.google.a.b builder, int value) {
        builder.c(1, value, 0);
    }
    /**
     * Passes the long whole, with no narrowing, unlike a(builder, long).
     */
    public static void b(com.google.a.b builder, long value) {
        builder.a(2, value, 0L);
    }
    public static void b(com.google.a.b builder, int value) {
        builder.c(3, value, 0);
    }
    public static void c(com.google.a.b builder, int value) {
        builder.d(4, value, 0);
    }
    public static void d(com.google.a.b builder, int value) {
        builder.d(5, value, 0);
    }
    public static void e(com.google.a.b builder, int value) {
        builder.d(7, value, 0);
    }
    public static int b(com.google.a.b builder) {
        return builder.e();
    }
}
