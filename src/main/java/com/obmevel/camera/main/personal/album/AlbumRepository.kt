/*
 * Queries MediaStore image rows sorted by modification date, newest first, and groups them by
 * bucket id into folders in the order each bucket first appears. loadAlbums wraps the query in a
 * Maybe, so it runs on subscription on whatever scheduler the caller picks.
 */
package com.obmevel.camera.main.personal.album

import android.content.Context
import android.provider.MediaStore
import com.yy.mobile.config.BasicConfig
import io.reactivex.Maybe

/**
 * Reads the device gallery (MediaStore images) grouped by folder, for the avatar picker.
 */
class AlbumRepository private constructor() {

    companion object {
        @JvmStatic
        val instance: AlbumRepository by lazy { AlbumRepository() }
    }

    /** The folders with their pictures, newest first; empty when the gallery has none. */
    fun loadAlbums(): Maybe<List<AlbumItem>> = Maybe.fromCallable { queryAlbums(BasicConfig.getInstance().appContext) }

    fun queryAlbums(context: Context): List<AlbumItem> {
        // A LinkedHashMap keeps folders in first-seen order, so the folder holding the newest
        // picture comes first.
        val albums = LinkedHashMap<String, AlbumItem>()
        val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        // A null cursor skips the loop and yields an empty list, and use closes the cursor.
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")?.use { cursor ->
            val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val bucketIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                // Rows without a file path are skipped. A missing bucket id or name becomes empty
                // text, so all such rows share one folder.
                val path = cursor.getString(dataIndex) ?: continue
                val bucketId = cursor.getString(bucketIndex) ?: ""
                val name = cursor.getString(nameIndex) ?: ""
                albums.getOrPut(bucketId) { AlbumItem(bucketId, name) }.images.add(path)
            }
        }
        return ArrayList(albums.values)
    }
}
