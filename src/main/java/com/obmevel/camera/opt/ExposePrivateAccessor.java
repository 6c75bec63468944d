/*
 * Stores ExposePrivate records through ObjectBox. onNewBoxStore moves to a new store's box when
 * the key changes and reports whether the box object changed. put writes a non-null record to the
 * current box when its owner equals the current key, or otherwise to the owner's box from the
 * service.
 */
package com.obmevel.camera.opt;

import com.obmevel.camera.objectbox.ObjectBoxAssessor;
import com.yy.mobile.util.log.MLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;

@Deprecated
public class ExposePrivateAccessor extends ObjectBoxAssessor<ExposePrivate> {

    @Override
    public boolean onNewBoxStore(BoxStore boxStore, String storeKey) {
        Box<ExposePrivate> oldBox = box;
        if (!"0".equals(storeKey) && "0".equals(this.storeKey)) {
            box = boxStore.boxFor(ExposePrivate.class);
            this.storeKey = storeKey;
        } else if (!this.storeKey.equals(storeKey)) {
            super.onNewBoxStore(boxStore, storeKey);
        }
        return box != oldBox;
    }

    @Override
    public void put(ExposePrivate data) {
        if (data == null) return;
        if (!data.owner.equals(storeKey)) {
            try {
                // A failure writing to the owner's box is logged and not thrown, so that record is
                // not stored.
                service.getBoxByName(data.owner, entityClass).put(data);
            } catch (RuntimeException e) {
                MLog.error("ExposePrivateObjectBoxAccessor", e);
            }
        } else {
            super.put(data);
        }
    }
}
