/*
 * Builds VideoExportAndShareViewModel instances, which need constructor arguments the default
 * factory cannot supply. createFactory assembles a VideoExportManager from the given config plus
 * the shared EntityRepository, and create hands them to each new view model.
 */
package com.obmevel.camera.main.camera.video.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmevel.camera.data.EntityRepository
import com.obmevel.camera.main.camera.video.videoexport.VideoExportConfig
import com.obmevel.camera.main.camera.video.videoexport.VideoExportManager

class VideoExportViewModelFactory private constructor(private val application: Application,
                                                      private val videoExportManager: VideoExportManager,
                                                      private val dbRepository: EntityRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class falls back to NewInstanceFactory's no-argument construction. The cast
        // matches because the branch is chosen by isAssignableFrom.
        return when {
            modelClass.isAssignableFrom(VideoExportAndShareViewModel::class.java) ->
                VideoExportAndShareViewModel(application, videoExportManager, dbRepository)
            else -> super.create(modelClass)
        } as T
    }

    companion object {
        fun createFactory(application: Application, exportConfig: VideoExportConfig):
                VideoExportViewModelFactory {
            // Each factory gets its own export manager, built from the application context.
            val videoExportManager = VideoExportManager.create(application.applicationContext, exportConfig)
            val dbRepository = EntityRepository.getInstance()
            return VideoExportViewModelFactory(application, videoExportManager, dbRepository)
        }
    }
}
