/*
 * ObjectBox entity for a stored video, with its size, duration, paths and owner uid, linked to
 * photos and an album.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class VideoEntity @JvmOverloads constructor(
        @Id var id: Long = 0,
        val uid: Long = LoginUtils.getSdkLongValue(),
        val resId: Long = 0L,
        val name: String? = null,
        val height: Int = 0,
        val width: Int = 0,
        val fileSize: Long = 0L,
        var filePath: String? = null,
        val modifyTimestamp: Long = 0L,
        val duration: Long = 0L,
        val coverPath: String? = null
) {

    // 关系字段由 ObjectBox 在构造时初始化
    lateinit var imageInfo: ToMany<PhotoEntity>

    lateinit var album: ToOne<AlbumEntity>

    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null
}
