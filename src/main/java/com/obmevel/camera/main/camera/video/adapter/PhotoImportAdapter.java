/*
 * Shows a grid of media for import, led by a camera tile when the Boxing config asks for one.
 * cameraOffset is 1 with the camera tile and 0 without, and it shifts every adapter position
 * against mediaList, so binding, counts and range notifications all add or subtract it. A tap on a
 * tile goes to the media listener set from outside, with the BaseMedia as the view's tag. In
 * multi-image mode a tap on the check view goes through MediaClickHandler to
 * OnMediaItemClickListener. selectedMedia is copied in and returned but not read during binding;
 * the checked state comes from each ImageMedia.
 */
package com.obmevel.camera.main.camera.video.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.BoxingResHelper;
import com.bilibili.boxing_impl.R;
import com.obmevel.camera.main.camera.video.ui.view.PhotoImportViewItemLayout;
import com.yy.mobile.util.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoImportAdapter
        extends RecyclerView.Adapter {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_MEDIA = 1;
    private Context context;
    private LayoutInflater inflater;
    private List<BaseMedia> mediaList;
    private List<BaseMedia> selectedMedia;
    private View.OnClickListener cameraClickListener;
    private View.OnClickListener mediaClickListener;
    private PhotoImportAdapter.OnMediaItemClickListener itemListener;
    private BoxingConfig boxingConfig;
    private PhotoImportAdapter.MediaClickHandler mediaClickHandler;
    /**
     * 1 when the camera tile occupies position 0, otherwise 0; it is fixed at construction.
     */
    private int cameraOffset;
    private boolean multiMode;
    private int placeHolderRes;

    public PhotoImportAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mediaList = new ArrayList<>();
        // 9 is only the initial capacity; the list can grow beyond it.
        selectedMedia = new ArrayList<>(9);
        boxingConfig = BoxingManager.getInstance().getBoxingConfig();
        cameraOffset = boxingConfig.isNeedCamera() ? 1 : 0;
        multiMode = boxingConfig.getMode() == BoxingConfig.Mode.MULTI_IMG;
        mediaClickHandler = new PhotoImportAdapter.MediaClickHandler();
        placeHolderRes = boxingConfig.getMediaPlaceHolderRes();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the camera tile only when the config asks for a camera; every other
        // position is media.
        if (position == 0 && boxingConfig.isNeedCamera()) {
            return TYPE_CAMERA;
        }
        return TYPE_MEDIA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            View view = inflater.inflate(R.layout.layout_boxing_recycleview_header, parent, false);
            return new PhotoImportAdapter.CameraViewHolder(view);
        } else {
            View view = inflater.inflate(com.obmevel.camera.main.R.layout.layout_photo_import_recycleview_item, parent, false);
            return new PhotoImportAdapter.MediaViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoImportAdapter.CameraViewHolder) {
            PhotoImportAdapter.CameraViewHolder cameraHolder = (PhotoImportAdapter.CameraViewHolder) holder;
            cameraHolder.cameraLayout.setOnClickListener(cameraClickListener);
            cameraHolder.cameraImage.setImageResource(BoxingResHelper.getCameraRes());
        } else {
            // Example: with the camera tile, adapter position 5 maps to mediaList index 4; without
            // it, position 5 maps to index 5.
            int index = position - cameraOffset;
            BaseMedia media = mediaList.get(index);
            PhotoImportAdapter.MediaViewHolder mediaHolder = (PhotoImportAdapter.MediaViewHolder) holder;
            // Resets to the placeholder so a recycled holder does not show the previous media
            // before setMedia runs.
            mediaHolder.mediaLayout.setImageRes(placeHolderRes);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mediaHolder.mediaLayout.getLayoutParams();
            // Height is a quarter of the screen width minus 6, using integer division: a screen
            // 1080 wide gives (1080 - 6) / 4 = 268.
            lp.height = (ResolutionUtils.getScreenWidth(context) - 6) / 4;
            // The default tag holds the media for mediaClickListener, while the media_item_check
            // key holds the list index.
            mediaHolder.mediaLayout.setTag(media);
            mediaHolder.mediaLayout.setOnClickListener(mediaClickListener);
            mediaHolder.mediaLayout.setTag(com.obmevel.camera.main.R.id.media_item_check, index);
            mediaHolder.mediaLayout.setMedia(media);
            // The check view is wired only for ImageMedia in multi-image mode.
            if (multiMode && (media instanceof ImageMedia)) {
                ImageMedia imageMedia = (ImageMedia) media;
                mediaHolder.mediaLayout.setChecked(imageMedia.isSelected());
                // The check view carries its tile under the media_layout key, so MediaClickHandler
                // passes the tile rather than the small check view to the item listener.
                mediaHolder.checkView.setTag(com.obmevel.camera.main.R.id.media_layout, mediaHolder.mediaLayout);
                mediaHolder.checkView.setTag(media);
                mediaHolder.checkView.setOnClickListener(mediaClickHandler);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 media items plus the camera tile gives 21 positions.
        return mediaList.size() + cameraOffset;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever items are inserted before a tile.
        return position;
    }

    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setItemListener(PhotoImportAdapter.OnMediaItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setMediaClickListener(View.OnClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    public List<BaseMedia> getSelectedMedia() {
        return selectedMedia;
    }

    public void setSelectedMedia(List<BaseMedia> selectedMedia) {
        // A null argument is ignored and keeps the current selection; otherwise the elements are
        // copied, so later changes to the caller's list do not affect this one.
        if (selectedMedia == null) {
            return;
        }
        this.selectedMedia.clear();
        this.selectedMedia.addAll(selectedMedia);
        notifyDataSetChanged();
    }

    /**
     * Inserted range starts at the old size shifted by cameraOffset, so it follows the camera tile
     * when one is shown.
     */
    public void appendMedia(@NonNull List<BaseMedia> datas) {
        // The size is read before addAll, or start would land past the new items. Example: with
        // the camera tile and 10 items, appending 5 notifies 5 insertions starting at position 11.
        int start = mediaList.size() + cameraOffset;
        mediaList.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void clearMedia() {
        // The count is taken before clear, and removal starts at cameraOffset, so the camera tile
        // stays in place.
        int end = mediaList.size();
        mediaList.clear();
        notifyItemRangeRemoved(cameraOffset, end);
    }

    public List<BaseMedia> getMediaList() {
        // Returns the live list, not a copy.
        return mediaList;
    }

    private static class CameraViewHolder extends RecyclerView.ViewHolder {
        View cameraLayout;
        ImageView cameraImage;

        CameraViewHolder(View view) {
            super(view);
            cameraLayout = view.findViewById(com.obmevel.camera.main.R.id.camera_layout);
            cameraImage = (ImageView) view.findViewById(com.obmevel.camera.main.R.id.camera_img);
        }
    }

    private static class MediaViewHolder extends RecyclerView.ViewHolder {
        PhotoImportViewItemLayout mediaLayout;
        View checkView;

        MediaViewHolder(View view) {
            super(view);
            mediaLayout = (PhotoImportViewItemLayout) view.findViewById(com.obmevel.camera.main.R.id.media_layout);
            checkView = view.findViewById(com.obmevel.camera.main.R.id.media_item_check);
        }
    }

    public interface OnMediaItemClickListener {
        void onMediaItemClick(View view, BaseMedia media);
    }

    private class MediaClickHandler
            implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both tags are set on the check view in onBindViewHolder.
            PhotoImportViewItemLayout itemLayout = (PhotoImportViewItemLayout) v.getTag(com.obmevel.camera.main.R.id.media_layout);
            BaseMedia media = (BaseMedia) v.getTag();
            // The mode is read again from the config at click time, and the click is dropped when
            // no itemListener is set.
            if (boxingConfig.getMode() == BoxingConfig.Mode.MULTI_IMG && itemListener != null) {
                itemListener.onMediaItemClick(itemLayout, media);
            }
        }
    }
}
