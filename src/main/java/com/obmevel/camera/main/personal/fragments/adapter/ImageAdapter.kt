/*
 * Shows the images of one album in a grid. getItemViewType maps each position to one of three view
 * types, and onCreateViewHolder inflates the matching cell layout. onBindViewHolder loads the
 * image and sends taps to activity.onImageClicked. The adapter keeps its own list. setImages
 * replaces it without notifying, so the caller must call notifyDataSetChanged.
 */
package com.obmevel.camera.main.personal.fragments.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obmevel.basesdk.image.ImageLoaderHelper
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.AvatarChooseAlbumActivity

/**
 * 单个相册中的照片列表adapter
 */
class ImageAdapter(val activity: AvatarChooseAlbumActivity) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    /**
     * The getter exposes the live list, and the private setter stops outside code from swapping it
     * for another list.
     */
    var images: MutableList<String> = ArrayList()
        private set
    /**
     * These ids only need to be distinct from each other. Their values are passed back to
     * onCreateViewHolder.
     */
    private val VIEW_TYPE_NORMAL = 101
    private val VIEW_TYPE_LEFT = 102
    private val VIEW_TYPE_RIGHT = 103


    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_album_item, parent, false))
            }
            VIEW_TYPE_LEFT -> {
                ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_album_item_left, parent, false))
            }
            VIEW_TYPE_RIGHT -> {
                ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_album_item_right, parent, false))
            }
            else -> ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_album_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        if (position in 0 until images.size) {
            ImageLoaderHelper.loadImage(images[position], holder.image)
            // The click reads images[position] using the position captured at bind time.
            holder.image.setOnClickListener {
                activity.onImageClicked(images[position])
            }
        }
    }

    // 每行4列：第一列靠左，最后一列靠右，其余居中
    override fun getItemViewType(position: Int): Int {
        // This assumes 4 columns, as set by SingleAlbumFragment's GridLayoutManager. For example,
        // 8 % 4 = 0 gives the left layout, 7 % 4 = 3 gives the right layout, and 5 % 4 = 1 gives
        // the normal one.
        return when (position % 4) {
            0 -> {
                VIEW_TYPE_LEFT
            }
            3 -> {
                VIEW_TYPE_RIGHT
            }
            else -> VIEW_TYPE_NORMAL
        }
    }

    fun setImages(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
    }

    class ImageViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * All three cell layouts must contain image_item, or findViewById fails when the holder is
         * built.
         */
        var image: ImageView = rootView.findViewById(R.id.image_item)
            private set
    }
}
