/*
 * ObjectBox entity holding one favorited expression with its resource details, use count and
 * source. uid defaults to LoginUtils.getUid() when the object is built, so a record made without a
 * uid belongs to the user logged in at that moment.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 收藏表情
 */
@Entity
data class ExpressFavoritesEntity @JvmOverloads constructor(
        @Id var id: Long = 0,
        var uid: Long = LoginUtils.getUid(),
        var expressId: Int = 0,
        var operationType: String? = null,
        var name: String? = null,
        var md5: String? = null,
        var thumb: String? = null,
        var tip: String? = null,
        var url: String? = null,
        var resourceType: String? = null,
        val topicName: String? = null,
        var recommendPic: String? = null,
        var expandJson: String? = null,
        //增加使用总次数
        var useTime: Long = 0,
        var favoritesFrom: Int = 0

) {
    /**
     * Declares no members, so favoritesFrom is a plain Int with no named values here.
     */
    object FavoritesFrom
}
