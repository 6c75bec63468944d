/*
 * Adapts the zalsaza ImageVideoExporter to the VideoExporter interface. The constructor sets the
 * video size, initial output path, full-screen clipping and a frame rate of 30. setImageInfos
 * converts each entry into a Config. export attaches a listener that forwards progress, errors and
 * completion to the optional callbacks, then starts the export. setOutputPath only stores the
 * path, which reaches the underlying exporter when export runs.
 */
package com.obmevel.camera.main.camera.video.videoexport

import android.content.Context

import com.zalsaza.api.config.Config
import com.zalsaza.api.process.ExportListener
import com.zalsaza.api.process.ImageVideoExporter

class ZalsaZaVideoExporter @JvmOverloads constructor(
        context: Context,
        outputFilePath: String,
        private var videoWidth: Int = 544,
        private var videoHeight: Int = 960,
        private var clipFullScreen: Boolean = false)
    : VideoExporter {

    private var outputPath: String = outputFilePath
    /**
     * apply runs once at construction, so the size, clipping and frame rate are fixed from then
     * on.
     */
    private val zalsazaExporter: ImageVideoExporter = ImageVideoExporter(context).apply {
        this.setVideoSize(videoWidth, videoHeight)
        this.setOutputPath(outputPath)
        this.setClipFullScreen(clipFullScreen)
        this.setFrameRate(30)
    }

    override fun setOutputPath(outputPath: String) {
        this.outputPath = outputPath
    }

    fun getOutputPath(): String = outputPath

    override fun setImageInfos(imageInfos: List<VideoExporter.ImageInfo>) {
        val configs = imageInfos.map { Config(it.imagePath, it.duartion) }
        zalsazaExporter.setImageConfigs(configs)
    }

    /**
     * @param onFinish 完成
     * @param onProgress 进度
     * @param onError 异常
     */
    override fun export(onFinish: (() -> Unit)?, onProgress: ((Float) -> Unit)?, onError: ((Int, String?) -> Unit)?) {
        // The stored path is pushed again here so that any later setOutputPath call takes effect.
        zalsazaExporter.setOutputPath(outputPath)
        zalsazaExporter.setExportListener(
                object : ExportListener {
                    override fun onExportProgress(progress: Float) {
                        // Every callback is invoked null-safely, so callers may pass null for any
                        // they do not need.
                        onProgress?.invoke(progress)
                    }

                    override fun onExportError(code: Int, message: String?) {
                        onError?.invoke(code, message)
                    }

                    override fun onExportFinish() {
                        onFinish?.invoke()
                    }
                }
        )
        zalsazaExporter.export()
    }

    override fun cancel() {
        zalsazaExporter.cancel()
    }

    companion object
}
