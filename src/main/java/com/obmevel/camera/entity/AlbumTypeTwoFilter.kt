/*
 * Query filter keeping only albums with contentType 2, whatever their type.
 */
package com.obmevel.camera.entity

import io.objectbox.query.QueryFilter

object AlbumTypeTwoFilter : QueryFilter<AlbumEntity>{

    override fun keep(entity: AlbumEntity): Boolean =
            entity.contentType == 2

}
