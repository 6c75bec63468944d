/*
 * Drives video playback for one album. setSelection stores the video and album ids, and
 * loadExistingVideos then fills currentVideo and videoList as LiveData for the UI. Selecting by
 * index moves currentVideo within videoList. When the file operation started by deleteCurrentVideo
 * completes, reloadPlaylist drops the current entry and moves to its neighbour. Subscriptions are
 * collected in one CompositeDisposable that is disposed when the view model is cleared.
 */
package com.obmevel.camera.main.camera.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obmevel.camera.data.EntityRepository
import com.obmevel.camera.entity.VideoEntity
import com.obmevel.camera.main.camera.album.data.VideoItem
import com.obmevel.camera.main.camera.album.media.AlbumFileManager
import com.obmevel.camera.main.camera.album.model.AlbumModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File

class VideoPlayingViewModel(context: Application, private val dbRepository: EntityRepository) :
        AndroidViewModel(context) {
    val currentVideo = MutableLiveData<VideoEntity>()
    val playable = MutableLiveData<Boolean>()
    val videoList = MutableLiveData<MutableList<VideoEntity>>()

    var currentVideoId: Long = -1
        private set
    var albumId: Long = -1
        private set
    private val mCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    fun setSelection(videoId: Long, albumId: Long) {
        this.currentVideoId = videoId
        this.albumId = albumId
    }

    fun loadExistingVideos() {
        // Reads the ids stored by setSelection, so that call must come first.
        currentVideo.setValue(dbRepository.getVideo(currentVideoId))
        val result = ArrayList<VideoEntity>()
        for (video in dbRepository.getAlbumById(albumId).videoList) {
            // Entries whose file is missing are deleted from the album instead of being listed.
            if (File(video.filePath).exists())
                result.add(video)
            else AlbumModel.getInstance().deleteVideo(video)
        }
        videoList.setValue(result)
    }

    override fun onCleared() {
        mCompositeDisposable.dispose()
    }

    fun selectVideoAt(index: Int) {
        // Out-of-range indexes are ignored, and videoList must already be loaded or the !! throws.
        if (index >= 0 && index < videoList.value!!.size) {
            currentVideo.setValue(videoList.value!!.get(index))
            currentVideoId = currentVideo.value!!.id
        }
    }

    fun deleteCurrentVideo() {
        mCompositeDisposable.add(AlbumFileManager.importVideos(mutableListOf(VideoItem(currentVideo.value, -1)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<AlbumFileManager.ProgressState> { }, Consumer<Throwable> { }, Action { reloadPlaylist() }))
    }

    private fun reloadPlaylist() {
        // With no album, no current video or an empty list, playback is cleared without searching.
        if (albumId < 0 || currentVideoId <= 0 || videoList.value!!.isEmpty()) {
            currentVideo.setValue(null)
            return
        }

        val nextVideo = removeVideoAndGetNext(currentVideoId)
        if (null == nextVideo) {
            currentVideo.setValue(null)
            return
        }

        currentVideoId = nextVideo.id
        currentVideo.setValue(nextVideo)
        // The list is then replaced with a fresh copy read from the album, so it follows storage
        // rather than the in-place removal.
        videoList.setValue(dbRepository.getAlbumById(albumId).videoList.map { it } as MutableList<VideoEntity>)
    }

    // Removes the video from the list and returns the one after it, or the one before it when it was the last.
    private fun removeVideoAndGetNext(videoId: Long): VideoEntity? {
        val videoCount = videoList.value!!.size
        var removeIndex = -1
        var nextVideo: VideoEntity? = null
        val videoItr = videoList.value?.iterator()
        if (null != videoItr) {
            var index = 0
            while (videoItr.hasNext()) {
                if (videoItr.next().id == videoId) {
                    val nextIndex = index + 1
                    // Example: with 3 videos, removing index 0 or 1 picks the next one, and
                    // removing index 2 picks index 1. With a single video, found is -1, so null is
                    // returned.
                    val found = if (nextIndex < videoCount) nextIndex else videoCount - 2
                    if (found != index && found >= 0) nextVideo = videoList.value?.get(found)
                    removeIndex = index
                }
                index++
            }
        }
        if (removeIndex >= 0 && videoCount - 1 >= removeIndex) videoList.value?.removeAt(removeIndex)
        return nextVideo
    }

    fun removeCurrentVideo() {
        // playable becomes false if the operation fails and true when it completes, and emitted
        // values are ignored.
        mCompositeDisposable.add(AlbumFileManager.exportVideos(mutableListOf(VideoItem(currentVideo.value, -1)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String> { }, Consumer<Throwable> { playable.setValue(false) }, Action { playable.setValue(true) }))
    }

}
