/*
 * Lists all albums in rows that show the name, the image count and the first image as a cover. A
 * tap on a row passes that AlbumItem to activity.onAlbumClicked. The adapter keeps its own list.
 * setAlbums replaces its contents but does not notify, so the caller must call a notify method
 * afterwards.
 */
package com.obmevel.camera.main.personal.fragments.adapter

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obmevel.basesdk.image.ImageLoaderHelper
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.AvatarChooseAlbumActivity
import com.obmevel.camera.main.personal.album.AlbumItem

/**
 * 所有相册列表adapter
 */
class AlbumListAdapter(val activity: AvatarChooseAlbumActivity) : RecyclerView.Adapter<AlbumListAdapter.AlbumViewHolder>() {
    /**
     * This is a private copy, so later changes to the caller's list do not reach the adapter until
     * setAlbums runs again.
     */
    private var albums: MutableList<AlbumItem> = ArrayList()

    override fun getItemCount(): Int = albums.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AlbumViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.all_album_item, parent, false)
        return AlbumViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        // A position outside the list binds nothing and leaves the holder unchanged.
        if (position in 0 until albums.size) {
            val album = albums[position]
            holder.albumName.text = album.name
            holder.albumImageNumber.text = album.images.size.toString()
            // An album with no images makes no load call for its cover.
            if (album.images.isNotEmpty()) {
                ImageLoaderHelper.loadImage(album.images[0], holder.albumCover)
            }

            // The listener captures the album of this bind, and each rebind replaces it.
            holder.root.setOnClickListener {
                activity.onAlbumClicked(album)
            }
        }
    }

    fun setAlbums(albums: List<AlbumItem>) {
        this.albums.clear()
        this.albums.addAll(albums)
    }

    class AlbumViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        lateinit var albumName: TextView
        lateinit var albumImageNumber: TextView
        lateinit var albumCover: ImageView
        init {
            albumName = root.findViewById(R.id.album_name)
            albumImageNumber = root.findViewById(R.id.album_image_number)
            albumCover = root.findViewById(R.id.album_cover)
            // createFromAsset runs for every new holder and needs the font file in the app assets.
            albumName.typeface = Typeface.createFromAsset(root.context.assets, "BebasNeue-Regular.otf")
            albumImageNumber.typeface = Typeface.createFromAsset(root.context.assets, "BebasNeue-Regular.otf")
        }
    }
}
