/*
 * Creates and looks up the signed-in user's albums on top of the inherited UserDao helpers. Both
 * create methods build an AlbumEntity and return whatever put gives back, the finders run one-shot
 * queries, and observeAlbums hands a uid-scoped query to observe.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.objectbox.UserDao

object AlbumDao : UserDao<AlbumEntity>() {

    /**
     * A getter, so it is read again at each use and default uid arguments follow the current
     * login.
     */
    override val userId: Long get() = LoginUtils.getSdkLongValue()

    @JvmStatic
    fun createAlbum(name: String, type: Int): Long {
        // contentType is always 3 here, so AlbumTypeOneFilter and AlbumTypeTwoFilter never keep
        // albums created by either method.
        return put(AlbumEntity(
                contentType = 3,
                name = name,
                type = type,
                UUID = java.util.UUID.randomUUID().toString()
        ))
    }

    @JvmStatic
    fun createAlbumWithUuid(name: String, type: Int, uuid: String): Long {
        // The given uuid is stored as is, with no check for albums already holding it.
        return put(AlbumEntity(
                contentType = 3,
                name = name,
                type = type,
                UUID = uuid
        ))
    }

    @JvmStatic
    fun findByUuid(uuid: String): List<AlbumEntity> {
        return query()
                .equal(AlbumEntity_.UUID, uuid)
                .build()
                .find()
    }

    /** 排除 type 为 1 或 2 的相册，按 id 排序 */
    @JvmStatic
    @JvmOverloads
    fun findByUid(uid: Long = userId): List<AlbumEntity> {
        return query()
                .equal(AlbumEntity_.uid, uid)
                .filter(AlbumExcludeSpecialFilter)
                .order(AlbumEntity_.id)
                .build()
                .find()
    }

    /** All of the user's albums, of every type (1 and 2 included), by id. */
    @JvmStatic
    fun findAllAlbums(): List<AlbumEntity> {
        return queryByUid()
                .order(AlbumEntity_.id)
                .build()
                .find()
    }

    @JvmOverloads
    fun observeAlbums(
            id: Long = 0,
            action: (List<AlbumEntity>) -> Unit,
            uid: Long = userId,
            emitInitial: Boolean = true
    ) = observe(
            queryByUid(uid).equal(AlbumEntity_.id, id),
            action,
            null,
            emitInitial
    )
}
