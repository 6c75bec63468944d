package io.objectbox.model;

public final class IdUid extends com.google.flatbuffers.Struct {

    public static int createIdUid(com.google.flatbuffers.FlatBufferBuilder builder, long id, long uid) {
        // Builders write back to front, so in the buffer id comes first, then 4 pad bytes, then
        // uid at offset 8.
        builder.prep(8, 16);
        builder.putLong(uid);
        builder.pad(4);
        // Written after uid; the cast keeps only the low 32 bits of id.
        builder.putInt((int) id);
        return builder.offset();
    }
}
