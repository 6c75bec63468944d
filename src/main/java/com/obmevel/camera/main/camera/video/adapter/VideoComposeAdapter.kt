/*
 * Binds PhotoItem thumbnails into compose cells. The item's flags show or hide the selection
 * background, the reset button and the shadow icons, and the edit flag moves the image content to
 * the top of its frame. Cell size comes from itemSizeProvider once for each created holder, not on
 * every bind. Drag and swipe selection goes through setItemSelected.
 */
package com.obmevel.camera.main.camera.video.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.obmevel.basesdk.image.ImageLoaderHelper
import com.obmevel.baseui.adapter.CommonAdapter
import com.obmevel.baseui.adapter.CommonViewHolder
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.album.data.PhotoItem

class VideoComposeAdapter(context: Context, dataList: ArrayList<PhotoItem>) :
        CommonAdapter<PhotoItem>(context, R.layout.video_compose_recyclier_view_item, dataList) {

    var itemClickListener: ((Int, View, item: PhotoItem) -> Unit)? = null
    var itemSizeProvider: (() -> IntArray)? = null

    /**
     * Runs the block only when both values are non-null, and passes them in as non-null types.
     */
    fun <T1 : Any, T2 : Any> runIfBothNotNull(o: T1?, o2: T2?, bothNotNull: (o: T1,
                                                                             o2: T2) -> Unit) {
        if (o != null && o2 != null) {
            bothNotNull(o, o2)
        }
    }

    override fun convert(holder: CommonViewHolder, item: PhotoItem, position: Int) {
        val imageView = holder.getView(R.id.videoProcessImage) as ImageView
        holder.setVisible(R.id.editBg, item.isSelected)
        holder.setVisible(R.id.resetTv, item.isEdit)
        holder.setVisible(R.id.shadowIcon, item.isShadow)
        holder.setVisible(R.id.shadowIconBg, item.isShadow)
        val imageView2 = holder.getView(R.id.imageContent)
        var layoutParams = imageView2.layoutParams as FrameLayout.LayoutParams
        if(item.isEdit) {
            layoutParams.gravity = Gravity.TOP
        } else {
            layoutParams.gravity = Gravity.BOTTOM
        }
        imageView2.layoutParams = layoutParams
        ImageLoaderHelper.loadWithSignature(item.showThumbnail, imageView, item.photoEntity.modifyTimestamp)

        holder.setOnClickListener(R.id.resetTv, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Reports the position and item captured when this cell was last bound.
                itemClickListener?.invoke(position, view!!, item)
            }

        })
        // Resets these on every bind, so a recycled view starts out fully opaque, visible and
        // unscaled.
        holder.itemView.alpha = 1f
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.scaleY = 1f
        holder.itemView.scaleY = 1f
    }

    override fun onViewHolderCreated(holder: CommonViewHolder?, view: View?) {
        // The provider's array holds the width at index 0 and the height at index 1, and these go
        // into the itemParent layout params. Nothing happens if the provider or the view is null.
        runIfBothNotNull(itemSizeProvider, view) { it, view ->
            val viewGroup = holder?.getView(R.id.itemParent) as ViewGroup?
            val itemWh = it.invoke()
            val layoutParams = viewGroup?.layoutParams
            layoutParams?.let {
                it.width = itemWh[0]
                it.height = itemWh[1]
            }
            viewGroup?.requestLayout()
        }
    }

    /**
     * A null item leaves the view untouched. Otherwise the item's flag and its background both
     * follow the new value.
     */
    override fun setItemSelected(holder: CommonViewHolder?, item: PhotoItem?, position: Int, selected: Boolean) {
        item?.isSelected = selected
        item?.let { holder?.setVisible(R.id.editBg, selected) }
    }
}
