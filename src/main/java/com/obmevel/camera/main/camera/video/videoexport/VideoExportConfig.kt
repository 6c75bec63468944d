/*
 * Holds the output video size and the per-image duration, defaulting to 864×1152 and 0.083. The
 * companion object also defines a smaller 720×960 size and separate width constants.
 */
package com.obmevel.camera.main.camera.video.videoexport

import com.yy.mobile.util.DontProguardClass

/**
 * @desc 视频导出配置
 */
@DontProguardClass
data class VideoExportConfig(
        var videoWidth: Int = DEFAUTL_VIDEO_WIDTH,
        var videoHeight: Int = DEFAUTL_VIDEO_HEIGHT,
        var imageExportTime: Float = DEFAULT_IMAGE_EXPOSE_TIME
) {

    companion object {
        const val DEFAULT_IMAGE_EXPOSE_TIME = 0.083f
        const val DEFAUTL_VIDEO_HEIGHT = 1152
        const val DEFAUTL_VIDEO_WIDTH = 864
        const val DEFAUTL_LOW_VIDEO_HEIGHT = 960
        const val DEFAUTL_LOW_VIDEO_WIDTH = 720

        const val DEFAULT_VIDEO_WIDTH_11 = 864
        const val DEFAULT_LOW_VIDEO_WIDTH_11 = 720
    }
}
