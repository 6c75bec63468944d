/*
 * Saves photos into albums and looks them up for the signed-in user. savePhotoToAlbum sets the
 * album link before put, findByUuid matches by UUID, and observePhotos watches one album's photos
 * through observe.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.objectbox.UserDao

object PhotoDao : UserDao<PhotoEntity>() {

    override val userId: Long get() = LoginUtils.getSdkLongValue()

    override val uidPropertyName: String = "uid"

    @JvmStatic
    fun savePhotoToAlbum(photo: PhotoEntity, albumId: Long): Long {
        // Must come before put, since the album link is written with the photo.
        photo.album.targetId = albumId
        return put(photo)
    }

    @JvmStatic
    fun findByUuid(uuid: String): List<PhotoEntity> {
        return query()
                .equal(PhotoEntity_.UUID, uuid)
                .build()
                .find()
    }

    @JvmOverloads
    fun observePhotos(
        albumId: Long = 0,
        action: (List<PhotoEntity>) -> Unit,
        uid: kotlin.Long = userId,
        emitInitial: kotlin.Boolean = true
    ): io.objectbox.reactive.DataSubscription {
        return observe(
            queryByUid(uid).equal(PhotoEntity_.albumId, albumId),
            action,
            null,
            emitInitial
        )
    }


}
