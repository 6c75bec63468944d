/*
 * Supplies VideoPlayingViewModel with its Application and EntityRepository through one
 * process-wide factory. getInstance creates the factory on first use and returns that same object
 * afterwards. create builds a new view model only for VideoPlayingViewModel or its supertypes and
 * leaves other classes to the default factory.
 */
package com.obmevel.camera.main.camera.video.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmevel.camera.data.EntityRepository

class VideoPlayingViewModelFactory private constructor(private val application: Application,
                                                       private val dbRepository: EntityRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(VideoPlayingViewModel::class.java) ->
                VideoPlayingViewModel(application, dbRepository)
            else -> super.create(modelClass)
        } as T
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: VideoPlayingViewModelFactory? = null

        // Double-checked lazy creation of the shared factory
        fun getInstance(application: Application): VideoPlayingViewModelFactory {
            return instance ?: synchronized(VideoPlayingViewModelFactory::class.java) {
                // Later calls return the stored factory and ignore the Application they pass, so
                // the first caller's Application is kept.
                instance ?: VideoPlayingViewModelFactory(application, EntityRepository.getInstance()).also { instance = it }
            }
        }
    }
}
