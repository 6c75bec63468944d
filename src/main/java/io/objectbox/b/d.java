package io.objectbox.b;

public final class d extends com.google.flatbuffers.Table {
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder) {
        builder.startTable(7);
    }
    /**
     * Overload of a(builder, long); an int argument picks this one.
     */
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(0, value, 0);
    }
    public static void b(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(1, value, 0);
    }
    public static void c(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(2, value, 0);
    }
    public static void d(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(3, value, 0);
    }
    public static void e(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(4, value, 0);
    }
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder, long value) {
        // The int cast drops the high 32 bits: 4294967297L becomes 1.
        builder.addInt(5, (int) value, 0);
    }
    public static int b(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
