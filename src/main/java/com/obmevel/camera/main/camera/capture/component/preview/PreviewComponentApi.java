package com.obmevel.camera.main.camera.capture.component.preview;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/**
 * @Description: 图片预览接口
 */
public interface PreviewComponentApi extends ComponentApi {
    /**
     * 将图片生成预览图
     */
    void loadPreview( String originalPrivateFilePath);
}
