/*
 * Reads the signed-in user's express favorites, matching uid in the query and the other fields in
 * an in-memory QueryFilter. findByUidAndTypes needs both expressId and favoritesFrom to match,
 * while findByUidAndType checks favoritesFrom alone.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.objectbox.UserDao
import io.objectbox.query.QueryFilter

object ExpressFavoritesDao : UserDao<ExpressFavoritesEntity>() {

    /**
     * Re-read at each use, so default uid arguments follow the current login.
     */
    override val userId: Long get() = LoginUtils.getSdkLongValue()

    override val uidPropertyName: String = "uid"

    @JvmStatic
    @JvmOverloads
    fun findByUidAndTypes(expressId: Int, favoritesFrom: Int, uid: Long = userId): List<ExpressFavoritesEntity> {
        return query()
                .equal(ExpressFavoritesEntity_.uid, uid)
                .filter(object : QueryFilter<ExpressFavoritesEntity> {
                    override fun keep(entity: ExpressFavoritesEntity): Boolean {
                        return entity.expressId == expressId && entity.favoritesFrom == favoritesFrom
                    }
                })
                .build()
                .find()
    }

    @JvmStatic
    @JvmOverloads
    fun findByUidAndType(uid: Long = userId, favoritesFrom: Int): List<ExpressFavoritesEntity> {
        return query()
                .equal(ExpressFavoritesEntity_.uid, uid)
                .filter(object : QueryFilter<ExpressFavoritesEntity> {
                    override fun keep(entity: ExpressFavoritesEntity): Boolean = entity.favoritesFrom == favoritesFrom
                })
                .order(AlbumEntity_.id)
                .build()
                .find()
    }
}
