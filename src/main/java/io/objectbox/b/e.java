package io.objectbox.b;

public final class e extends com.google.flatbuffers.Table {
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder) {
        builder.startTable(8);
    }
    /**
     * Overload of a(builder, long); an int argument selects this variant.
     */
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(0, value, 0);
    }
    public static void b(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(1, value, 0);
    }
    public static void c(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        // The short cast keeps the low 16 bits, so 70000 is written as 4464.
        builder.addShort(2, (short) value, 0);
    }
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder, long value) {
        // The int cast keeps the low 32 bits: 4294967297L becomes 1.
        builder.addInt(3, (int) value, 0);
    }
    public static void d(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(4, value, 0);
    }
    public static void e(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(5, value, 0);
    }
    public static void f(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(6, value, 0);
    }
    public static void g(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(7, value, 0);
    }
    public static int b(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
