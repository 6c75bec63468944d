package io.objectbox.b;

public final class b extends com.google.a.c {

    public static int a(com.google.a.b builder, long first, long second) {
        builder.a(8, 16);
        builder.a(second);
        builder.a(4);
        // Written after second; the cast keeps only the low 32 bits of first.
        builder.b((int) first);
        return builder.a();
    }
}
