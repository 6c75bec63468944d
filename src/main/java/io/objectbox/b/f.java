package io.objectbox.b;

public final class f extends com.google.flatbuffers.Table {
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder) {
        builder.startTable(3);
    }
    /**
     * Overload of a(builder); the extra int argument selects this one.
     */
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(0, value, 0);
    }
    public static void b(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(1, value, 0);
    }
    public static void c(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(2, value, 0);
    }
    public static int b(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
