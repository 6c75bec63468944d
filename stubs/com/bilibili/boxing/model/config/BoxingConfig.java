// Stand-in for Bilibili Boxing's model.config.BoxingConfig: picker mode, max count, camera tile, placeholders.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

/**
 * Serializable in this stub, while Boxing's own config is Parcelable, so here it travels in the
 * intent as a Serializable extra.
 */
public class BoxingConfig implements Serializable {
    public static final int DEFAULT_SELECTED_COUNT = 9;

    public enum Mode { SINGLE_IMG, MULTI_IMG, VIDEO }

    public enum ViewMode { PREVIEW, EDIT, PRE_EDIT }

    private final Mode mode;
    private ViewMode viewMode = ViewMode.PREVIEW;
    private int maxCount = DEFAULT_SELECTED_COUNT;
    private int cameraRes;
    private int mediaPlaceHolderRes;
    private int albumPlaceHolderRes;
    private boolean needCamera;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() { return mode; }
    public ViewMode getViewMode() { return viewMode; }
    public int getMaxCount() { return maxCount > 0 ? maxCount : DEFAULT_SELECTED_COUNT; }
    public int getCameraRes() { return cameraRes; }
    public int getMediaPlaceHolderRes() { return mediaPlaceHolderRes; }
    public int getAlbumPlaceHolderRes() { return albumPlaceHolderRes; }
    public boolean isNeedCamera() { return needCamera; }
    public boolean isMultiImageMode() { return mode == Mode.MULTI_IMG; }
    public boolean isSingleImageMode() { return mode == Mode.SINGLE_IMG; }
    public boolean isVideoMode() { return mode == Mode.VIDEO; }
    public boolean isNeedEdit() { return viewMode != ViewMode.PREVIEW; }

    public BoxingConfig withMaxCount(int count) { if (count > 0) maxCount = count; return this; }
    public BoxingConfig withViewMode(ViewMode viewMode) { this.viewMode = viewMode; return this; }
    public BoxingConfig needCamera(int cameraRes) { this.cameraRes = cameraRes; this.needCamera = true; return this; }
    public BoxingConfig withMediaPlaceHolderRes(int res) { mediaPlaceHolderRes = res; return this; }
    public BoxingConfig withAlbumPlaceHolderRes(int res) { albumPlaceHolderRes = res; return this; }
}
