/*
 * Stores EditPrivate records through ObjectBox, choosing the box by store key. onNewBoxStore
 * switches the current box when the store key changes and returns whether the box object changed.
 * put validates a record, then sends it to the current box when its owner matches the current key,
 * or else to the box the service returns for that owner.
 */
package com.obmevel.camera.opt;

import android.text.TextUtils;

import com.obmevel.camera.objectbox.ObjectBoxAssessor;
import com.yy.mobile.util.log.MLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;

@Deprecated
public class EditPrivateAccessor extends ObjectBoxAssessor<EditPrivate> {

    @Override
    public boolean onNewBoxStore(BoxStore boxStore, String storeKey) {
        Box<EditPrivate> oldBox = box;
        // Moving from the "0" key to any other key takes the new store's box and key directly,
        // without calling super. Any other change of key goes to super, and the same key leaves
        // everything as it is.
        if (!"0".equals(storeKey) && "0".equals(this.storeKey)) {
            box = boxStore.boxFor(EditPrivate.class);
            this.storeKey = storeKey;
        } else if (!this.storeKey.equals(storeKey)) {
            super.onNewBoxStore(boxStore, storeKey);
        }
        return box != oldBox;
    }

    @Override
    public void put(EditPrivate data) {
        if (!isValid(data)) return;
        // TextUtils.equals accepts null on either side, and isValid has already rejected a null
        // owner.
        if (!TextUtils.equals(data.owner, storeKey)){
            try {
                service.getBoxByName(data.owner, entityClass).put(data);
            } catch (RuntimeException e) {
                MLog.error("EditPrivateObjectBoxAccessor", e);
            }
        }else {
            super.put(data);
        }
    }

    /**
     * 是否是一个有效的数据
     */
    private boolean isValid(EditPrivate editPrivate) {
        if (editPrivate == null) {
            MLog.error("ObjectBox", "editPrivate null");
            return false;
        } else if (editPrivate.owner == null) {
            MLog.error("ObjectBox", "editPrivate owner null");
            return false;
        }
        return true;
    }
}
