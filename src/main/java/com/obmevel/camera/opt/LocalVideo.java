/*
 * Persisted ObjectBox record for one local video draft. It joins its record, edit and export
 * parameter rows through three one-to-one links, and also holds stage, status, owner and draft
 * folder data. The copy constructor clones all three linked rows and points each back at the new
 * record. setOwner keeps the owner the same on all four objects.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
@Deprecated
public class LocalVideo {

    /**
     * Transient, so Java serialization skips it; the three ToOne fields rely on it to load their
     * targets.
     */
    transient BoxStore __boxStore;
    @Id
    public long id;
    public ToOne<ExposePrivate> expose = new ToOne<>(this, LocalVideo_.expose);
    public ToOne<EditPrivate> edit = new ToOne<>(this, LocalVideo_.edit);
    public ToOne<RecordPrivate> record = new ToOne<>(this, LocalVideo_.record);
    public String version = "";
    public long resId = 0;  // 后台资源 ID
    public int stage = 0;  // 录制 - 编辑 - 导出
    public int status = 0; // ready - runtime - cancel
    public int ref = 0;  // 关联的草稿箱或未完成视频，无关联：0
    public int from = 0;  // 记录从哪个入口点击来的
    public long timestamp;  // 创建时间
    public long modify;  // 最后一次修改
    public String draftDir = "";  // 草稿箱文件夹
    public String owner = "";  // 拥有者
    public long videoLocalDraftId; // 草稿箱的id

    public LocalVideo() {
        modify = timestamp = System.currentTimeMillis();
    }

    @SuppressWarnings("unused")
    public LocalVideo(LocalVideo param) {
        videoLocalDraftId = param.videoLocalDraftId;
        version = param.version;
        resId = param.resId;
        stage = param.stage;
        status = param.status;
        ref = param.ref;
        from = param.from;
        timestamp = param.timestamp;
        modify = param.modify;
        draftDir = param.draftDir;
        owner = param.owner;

        // Each child is copied into a new object and linked in both directions, so the clone
        // shares no child rows with param. param itself must not be null.
        RecordPrivate recordCopy = new RecordPrivate(param.record.getTarget());
        record.setTarget(recordCopy);
        recordCopy.parent.setTarget(this);
        EditPrivate editCopy = new EditPrivate(param.edit.getTarget());
        edit.setTarget(editCopy);
        editCopy.parent.setTarget(this);
        ExposePrivate exposeCopy = new ExposePrivate(param.expose.getTarget());
        expose.setTarget(exposeCopy);
        exposeCopy.parent.setTarget(this);
    }

    /**
     * All three relations must have a target. If one has none, getTarget() returns null and the
     * assignment throws NullPointerException.
     */
    public void setOwner(String owner) {
        this.owner = owner;
        record.getTarget().owner = owner;
        edit.getTarget().owner = owner;
        expose.getTarget().owner = owner;
    }

    public static final class Stage {}
    public static final class Status {}
    public static final class Ref {}
    public static final class From {}

}
