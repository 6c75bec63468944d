package io.objectbox.b;

public final class b extends com.google.flatbuffers.Struct {

    public static int a(com.google.flatbuffers.FlatBufferBuilder builder, long first, long second) {
        builder.prep(8, 16);
        builder.putLong(second);
        builder.pad(4);
        // Written after second; the cast keeps only the low 32 bits of first.
        builder.putInt((int) first);
        return builder.offset();
    }
}
