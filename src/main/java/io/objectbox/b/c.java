package io.objectbox.b;

public final class c extends com.google.flatbuffers.Table {
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder) {
        builder.startTable(8);
    }
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder, long value) {
        // The int cast keeps the low 32 bits: 4294967297L is written as 1.
        builder.addInt(0, (int) value, 0);
    }
    /**
     * Overload of a(builder, long); an int argument selects this one, a long the other.
     */
    public static void a(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(1, value, 0);
    }
    /**
     * Passes the long whole, with no narrowing, unlike a(builder, long).
     */
    public static void b(com.google.flatbuffers.FlatBufferBuilder builder, long value) {
        builder.addLong(2, value, 0L);
    }
    public static void b(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(3, value, 0);
    }
    public static void c(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(4, value, 0);
    }
    public static void d(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(5, value, 0);
    }
    public static void e(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addStruct(7, value, 0);
    }
    public static int b(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
