/*
 * Wraps a ZalsaZaVideoExporter built from the config's width and height, and forwards the output
 * path, image list, export and cancel calls to it. exportPhotos only sets the image list, so
 * setOutputPath and export must still be called afterwards. getVideoMetadata separately reads a
 * video's duration, width and height.
 */
package com.obmevel.camera.main.camera.video.videoexport

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log

import com.obmevel.camera.entity.PhotoEntity

/**
 * @desc 视频导出管理
 */
class VideoExportManager(private val context: Context, val exportConfig: VideoExportConfig) : VideoExporter {

    private val exporter: VideoExporter = ZalsaZaVideoExporter(context, "/storage/emulated/0/yoyi/video/test.mp4", exportConfig.videoWidth, exportConfig.videoHeight, false)

    /**
     * Empty until setOutputPath is called; the same value is also passed to the inner exporter.
     */
    private var outputPath: String = ""

    companion object {
        fun create(context: Context, exportConfig: VideoExportConfig): VideoExportManager {
            return VideoExportManager(context, exportConfig)
        }
    }

    fun exportPhotos(photoEntityList: List<PhotoEntity>) {
        // Entities with a null or empty filePath are dropped, and each remaining image gets the
        // same configured duration. For example, three entities with one missing path give two
        // entries, each lasting imageExportTime.
        val imageInfos = photoEntityList.filter {
            !it.filePath.isNullOrEmpty()
        }.map {
            VideoExporter.ImageInfo(it.filePath ?: "", exportConfig.imageExportTime)
        }
        setImageInfos(imageInfos)
    }


    /**
     * 视频元数据
     *      返回时长 宽度 高度
     */
    fun getVideoMetadata(videoPath: String): List<Long>? {
        // Returns duration in milliseconds, width and height, in that order, or null if any step
        // throws, such as for an unreadable path.
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(videoPath)
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) //时长(毫秒)
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) //宽
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) //高
            mmr.release()
            // A missing or empty value becomes 0. A non-numeric string throws
            // NumberFormatException, which is caught below and leads to null.
            return listOf(duration, width, height).map {
                it?.let {
                    if (it.isEmpty()) 0L else it.toLong()
                } ?: 0L
            }
        } catch (e: Exception) {
            Log.e("TAG", " getVideoTimeWidthAndHeigh error=$e")
            return null
        }
    }

    fun getOutputPath(): String = outputPath

    override fun setOutputPath(outputPath: String) {
        this.outputPath = outputPath
        exporter.setOutputPath(outputPath)
    }

    override fun setImageInfos(imageInfos: List<VideoExporter.ImageInfo>) {
        exporter.setImageInfos(imageInfos)
    }

    override fun export(onFinish: (() -> Unit)?, onProgress: ((Float) -> Unit)?, onError: ((Int, String?) -> Unit)?) {
        exporter.export(onFinish, onProgress, onError)
    }

    override fun cancel() {
        exporter.cancel()
    }
}
