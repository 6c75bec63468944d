/*
 * Writes one relation table: startModelRelation, the add calls, then endModelRelation for its
 * offset; the name must be finished before the start.
 */
package io.objectbox.model;

public final class ModelRelation extends com.google.flatbuffers.Table {
    public static void startModelRelation(com.google.flatbuffers.FlatBufferBuilder builder) {
        builder.startTable(3);
    }
    public static void addId(com.google.flatbuffers.FlatBufferBuilder builder, int idOffset) {
        builder.addStruct(0, idOffset, 0);
    }
    public static void addName(com.google.flatbuffers.FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(1, nameOffset, 0);
    }
    public static void addTargetEntityId(com.google.flatbuffers.FlatBufferBuilder builder, int targetEntityIdOffset) {
        // Like the id, a struct that must be written just before this call.
        builder.addStruct(2, targetEntityIdOffset, 0);
    }
    public static int endModelRelation(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
