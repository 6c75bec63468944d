package com.obmevel.camera.main.camera.video.videoexport

/**
 * @desc 视频生成接口
 */
interface VideoExporter {

    fun setOutputPath(outputPath: String)

    fun setImageInfos(imageInfos: List<ImageInfo>)

    /**
     * @param onFinish 完成
     * @param onProgress 进度
     * @param onError 异常
     */
    fun export(onFinish: (() -> Unit)?, onProgress: ((Float) -> Unit)?, onError: ((Int, String?) -> Unit)?)

    fun cancel()

    /**
     * duartion is the time this image is shown in the video, in seconds when it comes from
     * VideoExportConfig.
     */
    data class ImageInfo(val imagePath: String, val duartion: Float)
}
