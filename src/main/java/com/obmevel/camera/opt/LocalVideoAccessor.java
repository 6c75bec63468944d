/*
 * Stores LocalVideo records through ObjectBox and keeps their record, edit and expose parts in
 * step through three child accessors. When the store changes from the "0" key to a real key, it
 * moves stage-64 videos out of the old box and copies only the lowest-id one to the new box. It
 * then announces both the copied video and the new box on RxBus. put writes the child parts first,
 * then the video, each routed by its owner.
 */
package com.obmevel.camera.opt;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.objectbox.ObjectBoxAssessor;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

@Deprecated
public class LocalVideoAccessor extends ObjectBoxAssessor<LocalVideo> {
    RecordPrivateAccessor recordAccessor = new RecordPrivateAccessor();
    EditPrivateAccessor editAccessor = new EditPrivateAccessor();
    ExposePrivateAccessor exposeAccessor = new ExposePrivateAccessor();

    @Override
    public boolean onNewBoxStore(BoxStore boxStore, String storeKey) {
        MLog.debug("ObjectBox", "LocalVideoAccessor.onNewBoxStore()" + storeKey);
        Box<LocalVideo> oldBox = box;
        if (!"0".equals(storeKey) && "0".equals(this.storeKey)) {
            box = boxStore.boxFor(LocalVideo.class);
            this.storeKey = storeKey;
            // Relies on the previous box being set. Example: old-box stage-64 rows with ids 3, 7
            // and 9 give id 3 copied with its owner set to the new key and stored, while 3, 7 and
            // 9 are all removed from the old box.
            List<LocalVideo> dataList = oldBox.query().equal(LocalVideo_.stage, 64L).order(LocalVideo_.id).build().find();
            if (!FP.empty(dataList)) {
                boolean first = true;
                for (LocalVideo data : dataList) {
                    if (first) {
                        //重新生成数据
                        LocalVideo videoDb = new LocalVideo(data);
                        videoDb.setOwner(this.storeKey);
                        box.put(videoDb);
                        postVideoChange(videoDb, data);
                        first = false;
                    }
                    oldBox.remove(data);
                }
                dataList.clear();
            }

        } else if (!this.storeKey.equals(storeKey)) {
            super.onNewBoxStore(boxStore, storeKey);
        }
        // Listeners get a LocalVideoPair whenever the box object changed, whether through the
        // branch above or through super.
        if (box != oldBox) {
            postBoxChange(box, oldBox);
            return true;
        }
        return false;
    }

    /**
     * 通过 RxBus 通知，当前的diff 差异
     */
    private void postVideoChange(LocalVideo newLocalVideo, LocalVideo oldLocalVideo) {
        LocalVideoChange pair = new LocalVideoChange(newLocalVideo, oldLocalVideo);
        RxBus.getDefault().post(pair);
    }

    /**
     * 通过 RxBus 通知，当前的Box diff 差异
     */
    private void postBoxChange(Box<LocalVideo> newBox, Box<LocalVideo> oldBox) {
        LocalVideoPair pair = new LocalVideoPair(newBox, oldBox);
        RxBus.getDefault().post(pair);
    }

    @Override
    public void put(LocalVideo data) {
        if (data == null) return;
        // Child parts are stored before the video itself, and each child put ignores a null
        // target.
        recordAccessor.put(data.record.getTarget());
        editAccessor.put(data.edit.getTarget());
        exposeAccessor.put(data.expose.getTarget());
        if (!data.owner.equals(storeKey)) {
            try {
                service.getBoxByName(data.owner, entityClass).put(data);
            } catch (RuntimeException e) {
                MLog.error("LocalVideoAccessor", e);
            }
        } else {
            super.put(data);
        }
    }

    public List<LocalVideo> resolveEntityClass() {
        try {
            // Loads every LocalVideo in the current box. Any exception is logged and null is
            // returned, so callers must check for null.
            return super.query().build().find();
        }catch (Exception e){
            MLog.error("LocalVideoAccessor", e);
        }
        return null;
    }
}
