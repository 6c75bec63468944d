package io.objectbox.b;

public final class e extends com.google.a.d {
    public static void a(com.google.a.b builder) {
        builder.f(8);
    }
    /**
     * Overload of a(builder, long); an int argument selects this variant.
     */
    public static void a(com.google.a.b builder, int value) {
        builder.d(0, value, 0);
    }
    public static void b(com.google.a.b builder, int value) {
        builder.c(1, value, 0);
    }
    public static void c(com.google.a.b builder, int value) {
        // The short cast keeps the low 16 bits, so 70000 is written as 4464.
        builder.a(2, (short) value, 0);
    }
    public static void a(com.google.a.b builder, long value) {
        // The int cast keeps the low 32 bits: 4294967297L becomes 1.
        builder.b(3, (int) value, 0);
    }
    public static void d(com.google.a.b builder, int value) {
        builder.d(4, value, 0);
    }
    public static void e(com.google.a.b builder, int value) {
        builder.c(5, value, 0);
    }
    public static void f(com.google.a.b builder, int value) {
        builder.c(6, value, 0);
    }
    public static void g(com.google.a.b builder, int value) {
        builder.c(7, value, 0);
    }
    public static int b(com.google.a.b builder) {
        return builder.e();
    }
}
