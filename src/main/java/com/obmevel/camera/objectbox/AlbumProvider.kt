/*
 * Returns the current user's free-shooting album (type 1) or video album (type 2), creating and
 * storing it on first request. Each getter first tries an in-memory map from user id to row id. If
 * that misses, it runs a uid-scoped query on type. Only when both miss does it insert a new
 * entity. The user id is read from the login SDK on every call, so each user gets a separate cache
 * entry.
 */
package com.obmevel.camera.objectbox

import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.entity.AlbumDao
import com.obmevel.camera.entity.AlbumEntity
import com.obmevel.camera.entity.AlbumEntity_

object AlbumProvider {
    /**
     * Maps a user id to the ObjectBox row id of that user's type-1 album, held only in memory.
     */
    private val freeAlbumIds: HashMap<Long, Long> = HashMap()
    private val videoAlbumIds: HashMap<Long, Long> = HashMap()
    fun getFreeAlbum(): AlbumEntity {
        val id = freeAlbumIds[getCurrentUserId()]
        // An id of 0 counts as uncached, and a cached id whose row no longer exists falls through
        // to the query.
        if (id != null && id != 0L) {
            val cachedEntity = AlbumDao.findById(id)
            if (cachedEntity != null) {
                return cachedEntity
            }
        }
        var albumEntity: AlbumEntity? = AlbumDao.queryByUid()
            .equal(AlbumEntity_.type, 1)
            .build()
            .findFirst()
        val albumId: Long
        if (albumEntity == null) {
            albumEntity = AlbumEntity(
                uid = getCurrentUserId(),
                type = 1,
                albumId = 1,
                name = "自由拍摄"
            )
            // put returns the new row id; for example, user 42 getting id 7 makes later calls use
            // findById(7).
            albumId = AlbumDao.put(albumEntity)
        } else {
            albumId = albumEntity.id
        }
        freeAlbumIds[getCurrentUserId()] = albumId
        return albumEntity
    }

    fun getVideoAlbum(): AlbumEntity {
        val id = videoAlbumIds[getCurrentUserId()]
        if (id != null && id != 0L) {
            val cachedEntity = AlbumDao.findById(id)
            if (cachedEntity != null) {
                return cachedEntity
            }
        }
        var albumEntity: AlbumEntity? = AlbumDao.queryByUid()
            .equal(AlbumEntity_.type, 2)
            .build()
            .findFirst()
        val albumId: Long
        if (albumEntity == null) {
            albumEntity = AlbumEntity(
                uid = getCurrentUserId(),
                type = 2,
                albumId = 2,
                name = "视频"
            )
            albumId = AlbumDao.put(albumEntity)
        } else {
            albumId = albumEntity.id
        }
        videoAlbumIds[getCurrentUserId()] = albumId
        return albumEntity
    }

    private fun getCurrentUserId(): Long {
        return LoginUtils.getSdkLongValue()
    }
}
