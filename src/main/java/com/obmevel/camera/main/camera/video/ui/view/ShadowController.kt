package com.obmevel.camera.main.camera.video.ui.view

import com.obmevel.camera.main.camera.album.data.PhotoItem
import com.obmevel.camera.main.camera.video.ui.VideoComposePreviewFragment

/**
 * The afterimage (onion skin) of the compose preview: while a photo is edited, the photo before it
 * is shown over it, half transparent, as an alignment reference.
 */
class ShadowController(private val fragment: VideoComposePreviewFragment) {

    /** Alpha of the afterimage over the photo being edited. */
    val shadowAlpha: Float = 0.3f

    /** True from the start of an edit until the next one. */
    var editing = false
        /**
         * Only onEditStart changes it here. It is never cleared in this class.
         */
        private set

    /** The photo at a strip index, or null outside the list. */
    fun getItem(index: Int): PhotoItem? {
        // An index outside the list, such as -1 before the first photo, gives null. The first
        // photo therefore has no afterimage.
        val items = fragment.listControler.photoList
        return if (index >= 0 && index < items.size) items[index] else null
    }

    fun onEditStart() {
        editing = true
    }
}
