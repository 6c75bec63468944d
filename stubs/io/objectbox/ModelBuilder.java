// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Builds the serialized model (entities, properties, relations with their ids and uids). The stand-in writes it as
 * plain text lines; the store keeps it and reads nothing from it.
 */
public class ModelBuilder {
    private final StringBuilder out = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        out.append("lastEntityId ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        out.append("lastIndexId ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        out.append("lastRelationId ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public EntityBuilder entity(String name) {
        out.append("entity ").append(name).append('\n');
        return new EntityBuilder();
    }

    /**
     * ObjectBox's ModelBuilder encodes the model with FlatBuffers so its native library can read
     * it. This stub returns the model as UTF-8 text instead, and a real store could not read these
     * bytes.
     */
    public byte[] build() {
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            out.append(" id ").append(id).append(' ').append(uid).append('\n');
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            out.append(" lastPropertyId ").append(id).append(' ').append(uid).append('\n');
            return this;
        }

        public EntityBuilder flags(int flags) {
            out.append(" flags ").append(flags).append('\n');
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            out.append(" property ").append(name).append(' ').append(type);
            if (targetEntityName != null) {
                out.append(" -> ").append(targetEntityName).append(' ').append(virtualTarget);
            }
            out.append('\n');
            return new PropertyBuilder();
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
            out.append(" relation ").append(name).append(' ').append(relationId).append(' ').append(relationUid)
                    .append(" -> ").append(targetEntityId).append(' ').append(targetEntityUid).append('\n');
            return this;
        }

        public ModelBuilder entityDone() {
            out.append("end\n");
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            out.append("  id ").append(id).append(' ').append(uid).append('\n');
            return this;
        }

        public PropertyBuilder flags(int flags) {
            out.append("  flags ").append(flags).append('\n');
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            out.append("  indexId ").append(id).append(' ').append(uid).append('\n');
            return this;
        }
    }
}
