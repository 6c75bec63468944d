package com.obmevel.camera.main.personal.album

/**
 * One gallery folder for the avatar picker: its bucket id, its name and its picture paths (newest
 * first).
 */
data class AlbumItem(val bucketId: String, val name: String, val images: MutableList<String> = ArrayList())
