/*
 * Lets callers watch the current user's videos in one album by narrowing queryByUid to albumId and
 * passing it, the listener and emitInitial to observe, returning that subscription.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.objectbox.UserDao

object VideoDao : UserDao<VideoEntity>() {

    override val userId: Long get() = LoginUtils.getSdkLongValue()

    @JvmOverloads
    fun observeVideos(
        albumId: Long = 0,
        action: (List<VideoEntity>) -> Unit,
        uid: kotlin.Long = userId,
        emitInitial: kotlin.Boolean = true
    ): io.objectbox.reactive.DataSubscription {
        return observe(
            queryByUid(uid).equal(VideoEntity_.albumId, albumId),
            action,
            null,
            emitInitial
        )
    }
}
