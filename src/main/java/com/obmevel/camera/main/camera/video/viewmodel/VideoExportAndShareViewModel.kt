package com.obmevel.camera.main.camera.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obmevel.camera.data.EntityRepository
import com.obmevel.camera.entity.PhotoEntity
import com.obmevel.camera.main.camera.video.videoexport.VideoExportManager
import java.io.File

/**
 * Turns the compose screen's photos into a video file through the export manager, and reports
 * the progress, the finished file's path or the error.
 */
class VideoExportAndShareViewModel(context: Application,
                                   val videoExportManager: VideoExportManager,
                                   private val dbRepository: EntityRepository) : AndroidViewModel(context) {

    /** Export progress, 0..1. */
    val progress = MutableLiveData<Float>()
    /** The exported video's path once the export has finished. */
    val exportedPath = MutableLiveData<String>()
    /** The exporter's error message, when the export fails. */
    val exportError = MutableLiveData<String>()

    /**
     * Set for the span of one export. A second export call is ignored while it is set.
     */
    var exporting = false
        private set

    /**
     * Exports the photos, each shown for the config's image time, into outputPath; a second call
     * while one export runs is ignored.
     */
    fun export(photos: List<PhotoEntity>, outputPath: String) {
        if (exporting) {
            return
        }
        exporting = true
        // The parent folders are made so the exporter can create the file. A folder that already
        // exists is fine.
        File(outputPath).parentFile?.mkdirs()
        videoExportManager.setOutputPath(outputPath)
        videoExportManager.exportPhotos(photos)
        videoExportManager.export({
            exporting = false
            // postValue is used because these callbacks may run off the main thread. Observers get
            // the values on the main thread.
            exportedPath.postValue(videoExportManager.getOutputPath())
        }, {
            progress.postValue(it)
        }, { code, message ->
            exporting = false
            // Example: code 5 with a null message gives "5:".
            exportError.postValue("$code:${message ?: ""}")
        })
    }

    fun cancel() {
        if (exporting) {
            // The flag is cleared first, so a repeated cancel does not reach the manager again.
            exporting = false
            videoExportManager.cancel()
        }
    }

    /**
     * A view model cleared with its activity stops an export that is still running.
     */
    override fun onCleared() {
        cancel()
    }
}
