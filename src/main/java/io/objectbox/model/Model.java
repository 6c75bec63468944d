/*
 * Writes the model table into a FlatBuffers buffer: call startModel, then the add methods in any
 * order, then endModel, which returns the table's offset. Strings and vectors passed by offset
 * must be finished before startModel, while each last-id struct must be written immediately before
 * its add call, as the builder checks.
 */
package io.objectbox.model;

public final class Model extends com.google.flatbuffers.Table {
    public static void startModel(com.google.flatbuffers.FlatBufferBuilder builder) {
        // Eight slots, 0 to 7; these methods fill every slot except 6.
        builder.startTable(8);
    }
    public static void addModelVersion(com.google.flatbuffers.FlatBufferBuilder builder, long modelVersion) {
        // Keeps only the low 32 bits, and a value equal to the default 0 is not stored, so readers
        // see 0 either way.
        builder.addInt(0, (int) modelVersion, 0);
    }
    public static void addName(com.google.flatbuffers.FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(1, nameOffset, 0);
    }
    /**
     * Passes the long whole, with no narrowing, unlike addModelVersion.
     */
    public static void addVersion(com.google.flatbuffers.FlatBufferBuilder builder, long version) {
        builder.addLong(2, version, 0L);
    }
    public static void addEntities(com.google.flatbuffers.FlatBufferBuilder builder, int entitiesOffset) {
        builder.addOffset(3, entitiesOffset, 0);
    }
    public static void addLastEntityId(com.google.flatbuffers.FlatBufferBuilder builder, int lastEntityIdOffset) {
        builder.addStruct(4, lastEntityIdOffset, 0);
    }
    public static void addLastIndexId(com.google.flatbuffers.FlatBufferBuilder builder, int lastIndexIdOffset) {
        builder.addStruct(5, lastIndexIdOffset, 0);
    }
    public static void addLastRelationId(com.google.flatbuffers.FlatBufferBuilder builder, int lastRelationIdOffset) {
        builder.addStruct(7, lastRelationIdOffset, 0);
    }
    public static int endModel(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
