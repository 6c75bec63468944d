/*
 * Keeps one album's photos in two in-memory lists for the video compose screen and writes changes
 * back through AlbumModel and EntityRepository. loadAlbum must run first, because it sets the
 * albumId and albumEntity that the other methods read. photoItems feeds the UI rows, while
 * allPhotoItems also keeps items that only removePhotoItem has dropped. insertPhotoAfter rebuilds
 * the album's stored order from both lists.
 */
package com.obmevel.camera.main.camera.video.viewmodel

import com.obmevel.basesdk.RxBus
import com.obmevel.camera.data.EntityRepository
import com.obmevel.camera.entity.AlbumEntity
import com.obmevel.camera.entity.PhotoEntity
import com.obmevel.camera.main.camera.album.data.PhotoItem
import com.obmevel.camera.main.camera.album.media.AlbumFileManager
import com.obmevel.camera.main.camera.album.model.AlbumModel
import com.obmevel.camera.main.camera.video.ui.event.PhotoEvent
import com.yy.mobile.util.FP
import io.reactivex.Observable
import java.io.File
import yang.brickfw.BrickInfo

class VideoComposePhotoManager {
    /**
     * Set only when loadAlbum finds the album, and reading it before then throws
     * UninitializedPropertyAccessException. getBrickInfos, insertPhotoAfter and updateAlbumType
     * therefore depend on a successful load.
     */
    lateinit var albumEntity: AlbumEntity

    var albumType: Int = 0
        private set
    var albumId = -1L
        private set
    val photoItems: ArrayList<PhotoItem> = ArrayList()
    val allPhotoItems: ArrayList<PhotoItem> = ArrayList()

    fun loadAlbum(albumId: Long) {
        this.albumId = albumId
        val list = ArrayList<PhotoItem>()
        val album: AlbumEntity? = EntityRepository.getInstance().getAlbumById(albumId)
        if (album != null) {
            albumEntity = album
            albumType = album.aspectRatio
            list.addAll(AlbumModel.getInstance().buildPhotoItems(album))
        }
        // The list is non-empty only when the album was found, so albumEntity is already set when
        // the shadow check below reads it.
        for (photo in list) {
            photo.isSelected = false
            // Photos whose file is gone are removed from the album and left out of both lists.
            if (!File(photo.photoEntity.filePath).exists()) {
                AlbumModel.getInstance().removePhoto(photo.photoEntity)
                continue
            }
            photo.cropInfo = PhotoItem.cropInfo()
            photo.isShadow = (albumEntity.shadowId == photo.photoId)
            photo.showPath = photo.photoEntity.filePath
            photo.showThumbnail = photo.photoEntity.thumbnailPath
            photo.editPath = photo.photoEntity.filePath
            // A stored transform is reused only when its copy file also exists, and editing then
            // starts from the copy. The comma-separated values are parsed in order, so
            // "1,0,0,0,1,0,0,0,1" becomes a nine-float matrix.
            if (FP.empty(photo.photoEntity.transform).not() && File(photo.photoEntity.copyFilePath).exists()) {
                photo.cropInfo.isLastChange = true
                photo.editPath = photo.photoEntity.copyFilePath
                photo.cropInfo.lastMatrixValues = photo.photoEntity.transform!!.split(",").map { it.toFloat() }.toFloatArray()
            }
            photoItems.add(photo)
        }
        allPhotoItems.addAll(photoItems)
    }

    /**
     * Items leave both lists immediately, before the returned database deletion is even subscribed
     * to.
     */
    fun deletePhotos(list: List<PhotoItem>): Observable<*> {
        val deletePhoto = ArrayList<PhotoEntity>()
        for (photoItem in list) {
            photoItems.remove(photoItem)
            allPhotoItems.remove(photoItem)
            deletePhoto.add(photoItem.photoEntity)
        }
        return deletePhotosFromDb(deletePhoto)
    }

    fun deletePhotosFromDb(deletePhoto: List<PhotoEntity>): Observable<*> {
        return AlbumModel.getInstance().deletePhotos(albumId, deletePhoto)
    }

    fun getBrickInfos(): List<BrickInfo> {
        val list = ArrayList<BrickInfo>()
        if (photoItems != null) {
            for (i in photoItems.indices) {
                val photoItem = photoItems[i]
                // Shadow flags are recomputed on every call, so a changed shadowId shows up the
                // next time the rows are built.
                photoItem.isShadow = (albumEntity.shadowId == photoItem.photoEntity.id)
                list.add(BrickInfo("VIDEO_COMPOSE_PHOTO_LIST_ITEM_TYPE", photoItem, 3))
            }
        }
        return list
    }

    fun savePhotosToSystem(photoitems: List<PhotoItem>): Observable<Boolean> {
        return AlbumFileManager.exportPhotos(photoitems)
    }

    /**
     * 在指定的photoItem后面插入一张photoEntity
     *
     * @param entity 要插入的photoEntity
     * @param item  参考位置比如编辑的照片或者原图
     * @return 编辑位置，直接刷新该位置的元素
     */
    fun insertPhotoAfter(entity: PhotoEntity, item: PhotoItem): Int {
        val addedPhoto = PhotoItem(PhotoItem.TYPE_IMG_ITEM, true)
        addedPhoto.albumId = albumId
        addedPhoto.showPath = entity.filePath
        addedPhoto.showThumbnail = entity.thumbnailPath
        addedPhoto.editPath = entity.filePath
        addedPhoto.photoEntity = entity
        addedPhoto.cropInfo = PhotoItem.cropInfo()
        // 全部图片插入合适的位置
        var photoItemIndex = allPhotoItems.indexOf(item)
        if (photoItemIndex >= 0) {
            photoItemIndex += 1
        } else {
            photoItemIndex = allPhotoItems.size
        }
        allPhotoItems.add(photoItemIndex, addedPhoto)

        // 已选图片插入合适的位置
        val existIndex = photoItems.indexOf(item)
        photoItems.add(if (existIndex >= 0) existIndex + 1 else photoItems.size, addedPhoto)
        // 更新数据库的排列顺序，缓存可以直接按照展示的顺序数据
        val mergeList = allPhotoItems.subtract(photoItems)
        val displayList = ArrayList<PhotoItem>()
        displayList.addAll(photoItems)
        var orderList = ""
        // Example: photoItems with ids 5 and 7 plus a leftover 6 give "5,7,6," with a trailing
        // comma.
        for (photo in displayList) {
            orderList += photo.photoEntity.id.toString() + ","
        }
        for (photo in mergeList) {
            orderList += photo.photoEntity.id.toString() + ","
        }
        albumEntity.orderList = orderList
        AlbumModel.getInstance().updateAlbum(albumEntity)
        // Gives the position after item in photoItems, which is 0 when item is not in that list.
        return existIndex + 1
    }

    fun deletePhotoItem(photoItem: PhotoItem, deleteFile: Boolean) {
        photoItems.remove(photoItem)
        allPhotoItems.remove(photoItem)
        AlbumModel.getInstance().removePhoto(photoItem.photoEntity)
    }

    fun removePhotoItem(photoItem: PhotoItem) {
        // Leaves the item in allPhotoItems and in storage, so insertPhotoAfter still writes its id
        // after the selected ones.
        photoItems.remove(photoItem)
    }

    fun findPhotoItemById(photoId: Long): PhotoItem? {
        return photoItems.firstOrNull { photoItem -> photoItem.photoId == photoId }
    }

    fun updateAlbumType(speedIndex: Int) {
        albumEntity.speedIndex = speedIndex
        val repository = EntityRepository.getInstance()
        repository.saveAlbum(albumEntity)
        RxBus.getDefault().post(PhotoEvent(speedIndex))
    }
}
