/*
 * Query filter keeping only albums whose contentType is 1.
 */
package com.obmevel.camera.entity

import io.objectbox.query.QueryFilter

object AlbumTypeOneFilter : QueryFilter<AlbumEntity> {

    override fun keep(entity: AlbumEntity): Boolean =
            entity.contentType == 1
}
