/*
 * Shows photo albums in a RecyclerView, one row per AlbumEntity with a thumbnail, name, image
 * count and checked mark. The list starts with the library's default album until setAlbums
 * replaces its contents. Each bound row stores its position as the tag of its click target, and
 * onClick reads that tag back to pass the index to the OnAlbumClickListener. selectedIndex is only
 * stored and returned here; the checked mark comes from each entity's mIsSelected.
 */
package com.obmevel.camera.main.camera.video.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.obmevel.camera.main.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter
        extends RecyclerView.Adapter
        implements View.OnClickListener {

    private LayoutInflater inflater;
    private OnAlbumClickListener listener;
    /**
     * This list is never reassigned: setAlbums copies into it, and getAlbums hands out this same
     * instance. Changes made through that reference are not reported to the RecyclerView by this
     * class.
     */
    private List<AlbumEntity> albums;
    private int selectedIndex;
    private int placeHolderRes;

    public AlbumAdapter(Context context) {
        albums = new ArrayList<>();
        // Seeds one default album so that a row exists before setAlbums is first called.
        albums.add(AlbumEntity.createDefaultAlbum());
        inflater = LayoutInflater.from(context);
        // The placeholder is read from the Boxing config once, at construction.
        placeHolderRes = BoxingManager.getInstance().getBoxingConfig().getAlbumPlaceHolderRes();
    }

    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_photo_import_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        // Resets to the placeholder first, so a recycled holder does not keep showing the previous
        // album's thumbnail while the new one loads.
        albumHolder.thumbnail.setImageResource(placeHolderRes);
        // The index is read once and used both for the lookup and for the click tag, so the two
        // always agree.
        final int index = holder.getAdapterPosition();
        AlbumEntity entity = albums.get(index);
        // A null album, or one without images, shows "?" and hides the count, then returns early.
        if (entity == null || !entity.hasImages()) {
            albumHolder.nameView.setText("?");
            albumHolder.sizeView.setVisibility(View.GONE);
            return;
        }
        String name;
        // An album with an empty bucket name is labelled with the camera-roll string.
        if (TextUtils.isEmpty(entity.mBucketName)) {
            name = albumHolder.nameView.getContext().getString(R.string.str_photos_album_pick_camera_roll);
        } else {
            name = entity.mBucketName;
        }

        albumHolder.nameView.setText(name);
        // The first entry of mImageList is used as the cover and is requested at 50 by 50.
        ImageMedia thumbMedia = (ImageMedia) entity.mImageList.get(0);
        if (thumbMedia != null) {
            BoxingMediaLoader.getInstance().displayThumbnail(albumHolder.thumbnail, thumbMedia.getPath(), 50, 50);
            albumHolder.thumbnail.setTag(R.string.boxing_app_name, thumbMedia.getPath());
        }
        // onClick casts this tag back to Integer: the third row gets tag 2 and reports
        // onAlbumClick(v, 2).
        albumHolder.layoutView.setTag(index);
        albumHolder.layoutView.setOnClickListener(this);
        albumHolder.checkedView.setVisibility(entity.mIsSelected ? View.VISIBLE : View.GONE);
        // a recycled holder may have hidden the size view
        albumHolder.sizeView.setVisibility(View.VISIBLE);
        albumHolder.sizeView.setText(
                albumHolder.sizeView.getResources().getString(R.string.photo_import_album_images_fmt,
                        entity.mCount));
    }

    public void setAlbums(List<AlbumEntity> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        // The whole list is replaced, so every row is redrawn instead of notifying a range.
        notifyDataSetChanged();
    }

    public List<AlbumEntity> getAlbums() {
        return albums;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    @Override
    public int getItemCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Only clicks that come from the album_layout view, and only when a listener is set, are
        // passed on.
        if (v.getId() == R.id.album_layout && listener != null) {
            listener.onAlbumClick(v, (Integer) v.getTag());
        }
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(View view, int index);
    }

    private static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameView;
        TextView sizeView;
        View layoutView;
        ImageView checkedView;

        AlbumViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.album_thumbnail);
            nameView = (TextView) view.findViewById(R.id.album_name);
            sizeView = (TextView) view.findViewById(R.id.album_size);
            layoutView = view.findViewById(R.id.album_layout);
            checkedView = (ImageView) view.findViewById(R.id.album_checked);
        }
    }
}
