/*
 * Map key built from three ints; two keys are equal exactly when typeId, subId and childId all
 * match.
 */
package com.obmevel.baseapi.share;

/**
 * 分享的key（主要用来和map结合使用）
 */

public class ShareKey {

    private int typeId;
    private int subId;
    private int childId;

    @Override
    public boolean equals(Object o) {
        if(this ==o) {
            return true;
        }
        if(!(o instanceof ShareKey)) {
            return false;
        }
        ShareKey b = (ShareKey) o;
        return typeId ==b.typeId && subId == b.subId && childId == b.childId;
    }

    @Override
    public int hashCode() {
        // Example: typeId 1, subId 2 and childId 3 give 31 + 14 + 3 = 48. Different triples can
        // collide, which HashMap tolerates because equals compares all three fields.
        return typeId * 31 + subId * 7 + childId;
    }
}
