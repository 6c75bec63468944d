/*
 * Writes one entity table of the model: startModelEntity, the add calls, then endModelEntity for
 * its offset. Name, properties and relations must be finished before the start; the id and
 * last-property-id structs must be written just before their add calls.
 */
package io.objectbox.model;

public final class ModelEntity extends com.google.flatbuffers.Table {
    public static void startModelEntity(com.google.flatbuffers.FlatBufferBuilder builder) {
        // Seven slots, 0 to 6; these methods fill 0 to 5.
        builder.startTable(7);
    }
    public static void addId(com.google.flatbuffers.FlatBufferBuilder builder, int idOffset) {
        builder.addStruct(0, idOffset, 0);
    }
    public static void addName(com.google.flatbuffers.FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(1, nameOffset, 0);
    }
    public static void addProperties(com.google.flatbuffers.FlatBufferBuilder builder, int propertiesOffset) {
        builder.addOffset(2, propertiesOffset, 0);
    }
    public static void addLastPropertyId(com.google.flatbuffers.FlatBufferBuilder builder, int lastPropertyIdOffset) {
        builder.addStruct(3, lastPropertyIdOffset, 0);
    }
    public static void addRelations(com.google.flatbuffers.FlatBufferBuilder builder, int relationsOffset) {
        builder.addOffset(4, relationsOffset, 0);
    }
    public static void addFlags(com.google.flatbuffers.FlatBufferBuilder builder, long flags) {
        // Narrowed to int: flags 0x100000002L are stored as 2.
        builder.addInt(5, (int) flags, 0);
    }
    public static int endModelEntity(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
