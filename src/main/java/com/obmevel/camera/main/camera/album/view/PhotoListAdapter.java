/*
 * Backs a RecyclerView of full-size photo pages. It keeps its own copy of the photo list, loads
 * each image at screen width and tracks one selected position. Pages other than the selected one
 * have their zoom reset when bound, and each page reports pull progress to the listener given at
 * construction.
 */
package com.obmevel.camera.main.camera.album.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.view.detailimage.PhotoView;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int screenWidth;
    private List<PhotoItem> photos = new ArrayList<>();
    private int selectedPosition;
    private PhotoView.OnPullProgressListener listener;

    public PhotoListAdapter(PhotoView.OnPullProgressListener listener) {
        // Read once, so all pages load at the screen width that held when the adapter was built.
        screenWidth = ResolutionUtils.getScreenWidth(BasicConfig.getInstance().getAppContext());
        this.listener = listener;
    }

    public void setPhotos(List<PhotoItem> photos) {
        // Null or empty input is ignored, so the previous photos stay on screen instead of the
        // list being cleared.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public PhotoItem getPhoto(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return photos.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yoyi_photo_detail_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        PhotoItem photo = photos.get(position);
        photoHolder.photoView.loadImage(photo.getPhotoEntity().getFilePath(), screenWidth, photo.getPhotoEntity().getModifyTimestamp());
        // A recycled holder that showed a zoomed page is reset here, unless it is now bound to the
        // selected position.
        if (selectedPosition == position) {
            photoHolder.onSelected();
        } else {
            photoHolder.resetZoom();
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        final PhotoView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.detail_img);
            photoView.setOnPullProgressListener(listener);
        }

        public void resetZoom() {
            photoView.resetScale();
        }

        public void onSelected() {
        }
    }
}
