/*
 * Writes one property table: startModelProperty, the add calls, then endModelProperty for its
 * offset. Name, target entity, virtual target and secondary name must be finished before the
 * start, and the id and index-id structs written just before their add calls.
 */
package io.objectbox.model;

public final class ModelProperty extends com.google.flatbuffers.Table {
    public static void startModelProperty(com.google.flatbuffers.FlatBufferBuilder builder) {
        // Eight slots, 0 to 7, each filled by one method here.
        builder.startTable(8);
    }
    public static void addId(com.google.flatbuffers.FlatBufferBuilder builder, int idOffset) {
        builder.addStruct(0, idOffset, 0);
    }
    public static void addName(com.google.flatbuffers.FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(1, nameOffset, 0);
    }
    public static void addType(com.google.flatbuffers.FlatBufferBuilder builder, int type) {
        // Stored as a 16-bit value: type 65537 is kept as 1, and 0 is not stored at all.
        builder.addShort(2, (short) type, 0);
    }
    public static void addFlags(com.google.flatbuffers.FlatBufferBuilder builder, long flags) {
        // Only the low 32 bits of flags survive.
        builder.addInt(3, (int) flags, 0);
    }
    public static void addIndexId(com.google.flatbuffers.FlatBufferBuilder builder, int indexIdOffset) {
        builder.addStruct(4, indexIdOffset, 0);
    }
    public static void addTargetEntity(com.google.flatbuffers.FlatBufferBuilder builder, int targetEntityOffset) {
        builder.addOffset(5, targetEntityOffset, 0);
    }
    public static void addVirtualTarget(com.google.flatbuffers.FlatBufferBuilder builder, int virtualTargetOffset) {
        builder.addOffset(6, virtualTargetOffset, 0);
    }
    public static void addNameSecondary(com.google.flatbuffers.FlatBufferBuilder builder, int nameSecondaryOffset) {
        builder.addOffset(7, nameSecondaryOffset, 0);
    }
    public static int endModelProperty(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
