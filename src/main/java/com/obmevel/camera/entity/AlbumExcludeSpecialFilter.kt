package com.obmevel.camera.entity

import io.objectbox.query.QueryFilter

/** 排除 type 为 1 或 2 的相册。 */
object AlbumExcludeSpecialFilter : QueryFilter<AlbumEntity> {
    /**
     * This checks type, while the album factories above set contentType to 3.
     */
    override fun keep(entity: AlbumEntity): Boolean =
            entity.type != 1 && entity.type != 2
}
