/*
 * Stores RecordPrivate records through ObjectBox. onNewBoxStore moves to a new store's box when
 * the key changes and reports whether the box object changed. put writes a non-null record to the
 * current box when its owner equals the current key, or otherwise to the owner's box.
 */
package com.obmevel.camera.opt;

import com.obmevel.camera.objectbox.ObjectBoxAssessor;
import com.yy.mobile.util.log.MLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;

@Deprecated
public class RecordPrivateAccessor extends ObjectBoxAssessor<RecordPrivate> {



    @Override
    public boolean onNewBoxStore(BoxStore boxStore, String storeKey) {
        Box<RecordPrivate> oldBox = box;
        // Example: going from "0" to "42" takes the box directly from the new store. Going from
        // "42" to "7" or to "0" goes through super, and "42" to "42" does nothing and returns
        // false.
        if (!"0".equals(storeKey) && "0".equals(this.storeKey)) {
            box = boxStore.boxFor(RecordPrivate.class);
            this.storeKey = storeKey;
        } else if (!this.storeKey.equals(storeKey)) {
            super.onNewBoxStore(boxStore, storeKey);
        }
        return box != oldBox;
    }


    @Override
    public void put(RecordPrivate data) {
        if (data == null) return;
        if (!data.owner.equals(storeKey)) {
            try {
                service.getBoxByName(data.owner, entityClass).put(data);
            } catch (RuntimeException e) {
                MLog.error("RecordPrivateObjectBoxAssessor", e);
            }
        } else {
            super.put(data);
        }
    }
}
