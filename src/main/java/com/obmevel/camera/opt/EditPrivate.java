/*
 * ObjectBox entity storing a set of edit settings: text, filter and effect names, watermark, music
 * and audio parameters, and a to-one link to a LocalVideo.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Deprecated
@Entity
public class EditPrivate {
    /**
     * Set by EditPrivateCursor.put to the store that wrote the object. transient keeps it out of
     * Java serialization.
     */
    transient BoxStore __boxStore;

    /**
     * Zero marks an object not yet stored. put replaces it with the id the store assigns.
     */
    @Id
    public long id;

    public long timestamp;

    public long modify;
    public String owner;
    public String filter = "";
    public String effectName = "";
    public String magicSound = "";

    /**资讯传递标志标题使用*/
    public String desc = "";
    /**资讯传递标志*/
    public String descAtModelJson = "[]";
    /**水印*/
    public int watermark = 0;

    public int source = 0;
    /**音乐*/
    public long musicId;
    public String musicName = "";
    public String artistName = "";
    public String musicPath = "";
    /** 卡点音乐节点数据*/
    public String beatConfigPath = "";
    public float mVideoRate = 1;
    public float mMusicRate = 0;
    public float mAudioRate = 1;
    public int mMusicStartTime = 0;
    public int mMusicSource = 0;
    /**背景音乐*/
    public String mBackMusicPath;
    /**魔法音效相关*/
    public String mMagicAudioPath;
    public String mMagicAudioPathList;
    public int mMagicAudioStartTime;
    public boolean mHasGameExpression;
    public int mLocalMusic = 0;
    public String inspirations = "";

    /**
     * The link's target id is written to the parentId property when the entity is put.
     */
    public ToOne<LocalVideo> parent = new ToOne<>(this, EditPrivate_.parent);

    public EditPrivate() {
        // Both fields get the same millisecond value.
        timestamp = modify = System.currentTimeMillis();
    }

    /**
     * Field initializers run before this body, so fields that are not copied keep their defaults:
     * id stays 0, descAtModelJson is "[]", beatConfigPath is "", mAudioRate is 1, and parent is a
     * new empty link. A null source gives those defaults, with timestamp and modify left at 0.
     */
    public EditPrivate(EditPrivate other) {
        if (other == null) {
            return;
        }
        this.timestamp = other.timestamp;
        this.modify = other.modify;
        this.owner = other.owner;
        this.filter = other.filter;
        this.effectName = other.effectName;
        this.desc = other.desc;
        this.watermark = other.watermark;
        this.source = other.source;
        this.magicSound = other.magicSound;
        this.musicId = other.musicId;
        this.mLocalMusic = other.mLocalMusic;
        this.musicName = other.musicName;
        this.artistName = other.artistName;
        this.musicPath = other.musicPath;
        this.mVideoRate = other.mVideoRate;
        this.mMusicRate = other.mMusicRate;
        this.mMusicStartTime = other.mMusicStartTime;
        this.mMusicSource = other.mMusicSource;
        this.mBackMusicPath = other.mBackMusicPath;
        this.mMagicAudioPath = other.mMagicAudioPath;
        this.mMagicAudioPathList = other.mMagicAudioPathList;
        this.mMagicAudioStartTime = other.mMagicAudioStartTime;
        this.mHasGameExpression = other.mHasGameExpression;
        this.inspirations = other.inspirations;
    }
}
