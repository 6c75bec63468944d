// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

/** Meta data of a relation: to-one (target id property), stand-alone to-many (relation id) or backlink to-many. */
public class RelationInfo<TARGET> implements java.io.Serializable {
    public final EntityInfo sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    public final Property targetIdProperty;
    public final ToOneGetter toOneGetter;
    public final ToManyGetter toManyGetter;
    public final ToOneGetter backlinkToOneGetter;
    public final int relationId;

    /** To-one. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty, ToOneGetter toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, toOneGetter, null, null, 0);
    }

    /** To-many backed by the target's to-one (backlink). */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter toManyGetter,
                        Property targetIdProperty, ToOneGetter backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, null, toManyGetter, backlinkToOneGetter, 0);
    }

    /** Stand-alone to-many. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter toManyGetter, int relationId) {
        this(sourceInfo, targetInfo, null, null, toManyGetter, null, relationId);
    }

    private RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty,
                         ToOneGetter toOneGetter, ToManyGetter toManyGetter, ToOneGetter backlinkToOneGetter,
                         int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toOneGetter = toOneGetter;
        this.toManyGetter = toManyGetter;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.relationId = relationId;
    }

    public boolean isBacklink() {
        return backlinkToOneGetter != null;
    }

    @Override
    public String toString() {
        return "RelationInfo from " + sourceInfo.getEntityClass() + " to " + targetInfo.getEntityClass();
    }
}
