/*
 * Holds the mutable state of one sticker in the list: its effect data, its list position and type,
 * where its zip and extracted files are, whether it is selected, and how far its download has got.
 * The preloader and the download helper write zipPath, unzipPath, downloadState and progeress
 * directly.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.data;

import com.obmevel.camera.main.camera.edit.model.EffectItem;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class StickerItem {
    public int id;
    public int position;
    public int type;
    public EffectItem effectItem;

    public String unzipPath = "";   // 包位置
    /**
     * Filled in when a download completes or the preloader confirms the local files, and
     * startDownload treats the item as downloaded only if this file exists.
     */
    public String zipPath = "";   // 包位置


    public boolean isSelected; // 选中状态

    /**
     * Holds one of the DOWNLOAD_STATE_* constants, and markPreloadedState sets
     * DOWNLOAD_STATE_FINISH once the saved and counted file totals match.
     */
    public int downloadState = DOWNLOAD_STATE_NONE;
    public static final int DOWNLOAD_STATE_NONE = 0;

    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    /**
     * Holds the last reported integer percent, and the download callback only raises it when a new
     * value is more than 2 above it.
     */
    public int progeress;
    public static final int DOWNLOAD_STATE_FINISH = 2;
    public static final int DOWNLOAD_STATE_ERROR = 3;

    private boolean isRecommend = false;

    public static final int ITEM_TYPE_NONE = 0;
    public static final int ITEM_TYPE_NORMAL = 1;

    public int itemType = ITEM_TYPE_NONE;

    public void setEffectItem(EffectItem effectItem){
        this.effectItem = effectItem;
    }

    public EffectItem getEffectItem() {
        return effectItem;
    }

    public boolean isRecommendType(){
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend){
        this.isRecommend = isRecommend;
    }


    @Override
    public String toString() {
        return "StickerItem{" +
                "id=" + id +
                "type=" + type +
                ", effectItem=" + effectItem +
                ", unzipPath='" + unzipPath + '\'' +
                ", zipPath='" + zipPath + '\'' +
                ", isSelected=" + isSelected +
                ", downloadState=" + downloadState +
                ", progeress=" + progeress +
                '}';
    }
}
