/*
 * Presents and edits the photos of a video compose album. It keeps nothing of its own but
 * subscriptions: the photo lists and album entity live in composeModel. Reordering, shadow changes
 * and reverting write the album or photo back through AlbumModel or EntityRepository. Saving and
 * copying run as Rx streams observed on the main thread, and their Disposables are kept until
 * detachView disposes them. Results reach the view only through showMessage and selectPhoto.
 */
package com.obmevel.camera.main.camera.video.play

import com.obmevel.basesdk.mvp.presenter.BasePresenter
import com.obmevel.basesdk.util.FileUtils
import com.obmevel.camera.data.EntityRepository
import com.obmevel.camera.entity.AlbumEntity
import com.obmevel.camera.entity.PhotoEntity
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.album.data.PhotoItem
import com.obmevel.camera.main.camera.album.media.AlbumFileManager
import com.obmevel.camera.main.camera.album.model.AlbumModel
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter
import com.obmevel.camera.main.camera.video.viewmodel.VideoComposePhotoManager
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File

class ComposePreviewPresenter(val composeModel: VideoComposePhotoManager) : BasePresenter<PreviewView?>() {

    /**
     * Holds the subscriptions from saveToAlbum and copyPhoto so that detachView can dispose them.
     */
    private val disposables = ArrayList<Disposable?>()

    /**
     * Error handler for the revertEdit file copy, which only logs the throwable.
     */
    private object CancelEditErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            MLog.error("VideoComposePreviewPrecenter", "cancleEditPhoto error:" + throwable)
        }

    }

    /**
     * Disposes the pending subscriptions before the base class releases the view, so save and copy
     * callbacks stop first.
     */
    override fun detachView() {
        disposeSubscriptions()
        super.detachView()
    }

    /**
     * Returns 0.5 on every read.
     */
    val ratio: Float
        get() = 0.50f

    /**
     * Records a report event, then has composeModel delete the item, passing needDeleteFile
     * through unchanged.
     */
    fun selectPhoto(photoItem: PhotoItem, needDeleteFile: Boolean = true) {
        CaptureReporter.reportMusicPlay()
        composeModel.deletePhotoItem(photoItem, needDeleteFile)
    }

    /**
     * Positions are offset by one from indices in datas, so fromPosition and toPosition must be at
     * least 1. The stored order is the reordered datas ids, then the ids of allPhotoItems not
     * in datas, each followed by a comma: moving position 1 to 3 in ids 5,6,7 starts the list
     * with "6,7,5,".
     */
    fun movePhoto(fromPosition: Int, toPosition: Int, fromItem: PhotoItem, toItem: PhotoItem, datas: List<PhotoItem>) {
        // Items the model holds but datas lacks. subtract returns a set, so these ids come after
        // the reordered ones and duplicates collapse.
        val needRemove = composeModel.allPhotoItems.subtract(datas)
        val needAdd = ArrayList<PhotoItem>().apply {
            addAll(datas)
        }
        // Positions below 1, or past the list bounds, make removeAt or add throw
        // IndexOutOfBoundsException.
        needAdd.add(toPosition - 1, needAdd.removeAt(fromPosition - 1))

        var orderList = ""
        needAdd.map {
            orderList += it.photoEntity.id.toString() + ","
        }
        needRemove.map {
            orderList += it.photoEntity.id.toString() + ","
        }

        // Only the persisted order string changes here, because needAdd is a fresh copy and the
        // model's lists are left as they were.
        composeModel.albumEntity.orderList = orderList
        AlbumModel.getInstance().updateAlbum(composeModel.albumEntity)
    }

    /**
     * If shadowId matches an item that has an entity, that item is returned whatever the position.
     * Otherwise position is 1-based into photoItems, and 0 or less gives null. For example, with
     * no match, position 2 returns photoItems[1].
     */
    fun getPhotoAt(position: Int): PhotoItem? {
        val curr: AlbumEntity = composeModel.albumEntity
        var photoItem: PhotoItem? = composeModel.findPhotoItemById(curr.shadowId)

        if (photoItem == null || photoItem.photoEntity == null) {
            photoItem = if (position > 0) {
                composeModel.photoItems.get(position - 1)
            } else {
                null
            }
        }

        return photoItem
    }

    fun getCurrentPhotoId(): Long {
        return composeModel.albumEntity.shadowId
    }

    /**
     * Saves one item to the system gallery. The boolean result and any error are ignored, and the
     * message shows only on completion.
     */
    fun saveToAlbum(photoItem: PhotoItem) {
        val photoItems = arrayListOf<PhotoItem>(photoItem)
        val disposable = composeModel.savePhotosToSystem(photoItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                IgnoreBooleanConsumer,
                SilentErrorConsumer,
                Action { view?.showMessage(R.string.save_system_photo) }
            )
        disposables.add(disposable)
    }

    fun copyPhoto(photoItem: PhotoItem) {
        // Set in onNext and read in onComplete, so selectPhoto gets the position that
        // insertPhotoAfter returned. If no entity arrives, it stays 0.
        var newPosition : Int = 0
        // Copies the item into the album. Errors are dropped, so the success message and selection
        // appear only on completion.
        val disposable = AlbumFileManager.savePhotoEntity(composeModel.albumId, photoItem)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<PhotoEntity> { item ->
                    newPosition = composeModel.insertPhotoAfter(item, photoItem)
                },
                DropErrorConsumer,
                Action {
                    view?.showMessage(R.string.video_compose_copy_success)
                    view?.selectPhoto(newPosition)
                }
            )
        disposables.add(disposable)
    }

    fun removePhoto(photoItem: PhotoItem) {
        composeModel.removePhotoItem(photoItem)
    }

    /**
     * Toggles the shadow photo. Choosing the current one clears it to -1. Any other photo becomes
     * current, and every item's isShadow is recomputed so that only the matching id stays flagged.
     */
    fun setShadowPhoto(photoItem: PhotoItem) {
        if (view == null) return

        if (photoItem.photoId == getCurrentPhotoId()) {
            photoItem.isShadow = false
            setCurrentPhotoId(-1)
        } else {
            setCurrentPhotoId(photoItem.photoId)
            composeModel.photoItems.map {
                it.isShadow = getCurrentPhotoId() == it.photoId
            }
        }
    }

    /**
     * Persists shadowId immediately, so getPhotoAt and getCurrentPhotoId read the new value.
     */
    private fun setCurrentPhotoId(photoId: Long) {
        composeModel.albumEntity.shadowId = photoId
        AlbumModel.getInstance().updateAlbum(composeModel.albumEntity)
    }

    fun refreshEditStates() {
        composeModel.photoItems.map {
            // isEdit is true only when hasEdit equals 1.
            it.isEdit = (1 == it.photoEntity.hasEdit)
        }
    }

    fun clearEditStates() {
        composeModel.photoItems.map {
            it.isEdit = false
        }
    }

    // Restores the original files from the copies kept at the copy paths
    fun revertEdit(photoItem: PhotoItem?) {
        photoItem ?: return
        photoItem.photoEntity ?: return
        // Only photos with hasEdit 1 are reverted. The flag and transform are cleared and saved
        // before any file work starts.
        if (1 != photoItem.photoEntity.hasEdit) return
        photoItem.photoEntity.hasEdit = 0
        photoItem.photoEntity.transform = null
        EntityRepository.getInstance().savePhoto(photoItem.photoEntity)
        if (File(photoItem.photoEntity.copyFilePath).exists()) {
            // copyItem carries the paths into the background copy. Meanwhile photoItem displays
            // the backup files while the originals are overwritten.
            val copyItem = photoItem.copyPhotoItem()
            photoItem.showPath = photoItem.photoEntity.copyFilePath
            photoItem.showThumbnail = photoItem.photoEntity.copyThumbnailPath
            photoItem.editPath = photoItem.photoEntity.copyFilePath
            Observable.create(
                ObservableOnSubscribe<PhotoItem> {
                    // On an io thread, the backup file and thumbnail are copied over the original
                    // paths, and then copyItem is emitted.
                    FileUtils.copyFile(copyItem.photoEntity.copyFilePath, copyItem.photoEntity.filePath)
                    FileUtils.copyFile(copyItem.photoEntity.copyThumbnailPath, copyItem.photoEntity.thumbnailPath)
                    it.onNext(copyItem)
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<PhotoItem> { item ->
                        copyItem.photoEntity.modifyTimestamp = AlbumModel.getInstance().touchPhoto(composeModel.albumId, item.photoEntity.id)
                        // With the originals restored, the display and edit paths point back at
                        // them and photoItem shares the timestamp from touchPhoto. The backups are
                        // deleted and their paths are nulled before saving.
                        photoItem.showPath = copyItem.photoEntity.filePath
                        photoItem.showThumbnail = copyItem.photoEntity.thumbnailPath
                        photoItem.editPath = photoItem.photoEntity.filePath
                        photoItem.photoEntity.modifyTimestamp = copyItem.photoEntity.modifyTimestamp
                        AlbumFileManager.deleteFileAsync(item.photoEntity.copyFilePath)
                        AlbumFileManager.deleteFileAsync(item.photoEntity.copyThumbnailPath)
                        item.photoEntity.copyFilePath = null
                        item.photoEntity.copyThumbnailPath = null
                        EntityRepository.getInstance().savePhoto(item.photoEntity)
                    },
                    CancelEditErrorConsumer,
                    EmptyAction
                )
        }
    }

    /**
     * Discards errors from saveToAlbum.
     */
    private object SilentErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ignoreThrowable(t)
        }

        private fun ignoreThrowable(throwable: Throwable) {

        }
    }

    /**
     * Discards errors from copyPhoto.
     */
    private object DropErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ignoreError(t)
        }

        private fun ignoreError(e: Throwable) {

        }
    }

    /**
     * Completion handler for revertEdit that does nothing.
     */
    private object EmptyAction : Action {
        override fun run() {

        }

    }

    /**
     * Discards the boolean result of savePhotosToSystem.
     */
    private object IgnoreBooleanConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            ignoreResult(t)
        }

        private fun ignoreResult(t: Boolean) {

        }
    }

    /**
     * Disposes each stored subscription, skipping nulls, then clears the list.
     */
    private fun disposeSubscriptions() {
        val size = disposables.size
        for (index in 0..size - 1) {
            disposables[index]?.dispose()
        }
        disposables.clear()
    }
}
