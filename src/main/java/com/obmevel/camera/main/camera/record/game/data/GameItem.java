/*
 * Holds the list state of one game: the GameBean it shows, plus selection, list position, download
 * state and progress, and the local zip and unzip paths. The paths start empty and the download
 * state starts at DOWNLOAD_STATE_NONE.
 */
package com.obmevel.camera.main.camera.record.game.data;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class GameItem {

    public static final int ITEM_TYPE_NONE = 0;
    public static final int ITEM_TYPE_NORMAL = 1;

    /**
     * downloadState takes one of these four values: none, downloading, finished or error.
     */
    public static final int DOWNLOAD_STATE_NONE = 0;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_FINISH = 2;
    public static final int DOWNLOAD_STATE_ERROR = 3;


    public int id;
    /**
     * GameDataUtils.toExpressionInfo copies this value, as a string, into ExpressionInfo.mType.
     */
    public int type;
    public GameBean mGame;
    public String unzipPath;
    public String zipPath;
    public boolean isSelected;
    public int position;

    /**
     * download
     */
    public int downloadState;
    public int progeress;
    /**
     * Starts at ITEM_TYPE_NONE until set to ITEM_TYPE_NORMAL.
     */
    public int itemType = ITEM_TYPE_NONE;

    /**
     * 是否是推荐
     */
    private boolean isRecommend = false;

    public void setGameBean(GameBean game) {
        this.mGame = game;
    }

    public GameBean getGameBean() {
        return mGame;
    }

    public boolean isRecommendType() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }


    public GameItem() {
        this.unzipPath = "";
        this.zipPath = "";
        this.downloadState = DOWNLOAD_STATE_NONE;
    }

    @Override
    public String toString() {
        return "GameItem{" +
                "id=" + id +
                "type=" + type +
                ", mGame=" + mGame +
                ", unzipPath='" + unzipPath + '\'' +
                ", zipPath='" + zipPath + '\'' +
                ", isSelected=" + isSelected +
                ", downloadState=" + downloadState +
                ", progeress=" + progeress +
                '}';
    }
}
