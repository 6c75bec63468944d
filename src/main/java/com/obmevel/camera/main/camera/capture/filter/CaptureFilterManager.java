/*
 * Turns a CaptureData into filters on the processor's filter group and hands the processed result
 * to a listener. process fetches the group, then adds sharpen, beauty (only when the camera model
 * has no listener), image and video filters, and keeps each filter id in a field so later calls
 * reuse it. When the processor reports a finished bitmap, the callback passes it on and
 * releaseFilters removes the stored filters. release and destroy drop the processor; a later
 * process call builds a new one through initProcessor.
 */
package com.obmevel.camera.main.camera.capture.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalsaza.api.a.f;
import com.zalsaza.api.common.a;
import com.zalsaza.gpuimagefilter.a.h;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.camera.main.camera.capture.CameraModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CaptureFilterManager {
    private Context context;
    private CameraModel cameraModel;
    private CaptureFilterManager.ProcessListener listener;
    private a processor;
    private FilterFactory filterFactory;
    private h filterGroup;
    /**
     * Each id is -1 while no filter of that kind is held; releaseFilters removes only ids above
     * zero.
     */
    private int sharpenFilterId = -1;
    private int stickerFilterId = -1;
    private int imageFilterId = -1;
    private int beautyFilterId = -1;

    public CaptureFilterManager(Context context, CameraModel cameraModel) {
        this.context = context;
        this.cameraModel = cameraModel;
        filterFactory = new FilterFactory();
        initProcessor();
    }

    public void setListener(CaptureFilterManager.ProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the processor only while none exists, so repeated calls keep the existing processor
     * and its callback.
     */
    public void initProcessor() {
        if (processor == null) {
            processor = new a(context);
            processor.a(new f() {
                @Override
                public void onProcessFinish(Bitmap bitmap, String path, int utId) {
                    // With no listener set, the result is dropped and the stored filter ids are
                    // not released here.
                    if (listener != null) {
                        listener.onResult(bitmap, path, utId);
                        releaseFilters();
                    }
                }
            });
        }
    }

    public void process(CaptureData data) {
        if (processor == null)
            initProcessor();
        filterGroup = processor.c();
        applySharpen();
        if (cameraModel.getListener() == null)
            applyBeauty(data);
        // While recording, video items are applied before image items; otherwise images go first.
        if (cameraModel.isRecording()) {
            applyVideos(data);
            applyImages(data);
        } else {
            applyImages(data);
            applyVideos(data);
        }
        applyEffects(data);
    }

    public void setWatermark(String path) {
        processor.a(path);
    }

    public void setWatermarkAt(String path, int offset) {
        processor.a(path, offset);
    }

    /**
     * The processor works on saved files, not on the camera, so a camera switch only drops the
     * filters left from the last shot.
     */
    public void switchCamera() {
        releaseFilters();
    }

    public void stopProcessing() {
        if (processor != null) {
            processor.b();
        }
    }

    /**
     * beautyFilterId holds the id returned by processCameraSharp, and applyBeauty stores its id in
     * sharpenFilterId; keep each pair matched when editing.
     */
    private void applySharpen() {
        beautyFilterId = filterFactory.processCameraSharp(filterGroup, beautyFilterId);
    }

    private void applyBeauty(CaptureData captureData) {
        sharpenFilterId = filterFactory.processBeauty(filterGroup, captureData.intensity, sharpenFilterId);
    }

    private void applyImages(CaptureData captureData) {
        for (CaptureData.ImageItem imageItem : captureData.images) {
            if (imageItem == null || StringUtils.isEmpty(imageItem.path))
                continue;
            File file = new File(imageItem.path);
            if (!file.exists())
                continue;
            // One image filter is added for the first usable file and reused for every later
            // image, even when info.d is null and no settings are sent.
            if (imageFilterId <= 0)
                imageFilterId = filterGroup.a(8, "-1");
            com.zalsaza.gpuimagefilter.utils.h.a info = com.zalsaza.gpuimagefilter.utils.h.a(imageItem.path);
            if (info.d != null) {
                Map<Integer, Object> imgInfo = new HashMap<>();
                imgInfo.put(1, info.d);
                imgInfo.put(8, 0);
                // Difference between System.currentTimeMillis() and cameraModel.getCaptureTime(),
                // cast to int: a capture time 1500 below the current value stores 1500 under key
                // 16.
                int time = (int) (System.currentTimeMillis() - cameraModel.getCaptureTime());
                imgInfo.put(16, time);
                filterGroup.a(imageFilterId, imgInfo);
            }
        }
    }

    private void applyVideos(CaptureData captureData) {
        for (CaptureData.VideoItem videoItem : captureData.videos) {
            if (videoItem == null || StringUtils.isEmpty(videoItem.path))
                continue;
            File file = new File(videoItem.path);
            if (!file.exists())
                continue;
            // As with images, one filter is added for the first existing video file and every
            // later path is sent to that same id.
            if (stickerFilterId <= 0)
                stickerFilterId = filterGroup.a(8, "-1");
            Map<Integer, Object> imgInfo = new HashMap<>();
            imgInfo.put(1, videoItem.path);
            filterGroup.a(stickerFilterId, imgInfo);
        }
    }

    private void applyEffects(CaptureData captureData) {
        for (CaptureData.Effect effect : captureData.effects) {

        }
    }

    public interface ProcessListener {
        void onResult(Bitmap bitmap, String path, int utId);
    }

    /**
     * Runs from the finish callback and from switchCamera; resetting each id to -1 makes the next
     * process call add fresh filters.
     */
    private void releaseFilters() {
        if (sharpenFilterId > 0) {
            filterGroup.a(sharpenFilterId);
            sharpenFilterId = -1;
        }
        if (stickerFilterId > 0) {
            filterGroup.a(stickerFilterId);
            stickerFilterId = -1;
        }
        if (imageFilterId > 0) {
            filterGroup.a(imageFilterId);
            imageFilterId = -1;
        }
        if (beautyFilterId > 0) {
            filterGroup.a(beautyFilterId);
            beautyFilterId = -1;
        }
    }

    /**
     * final release
     */
    public void release() {
        // Clears the listener and the processor callback before d() and dropping the reference, so
        // no later result reaches a listener.
        if (processor != null) {
            setListener(null);
            processor.a((f) null);
            processor.d();
            processor = null;
        }
    }

    /**
     * Unlike release, this keeps the listener but also drops the context.
     */
    public void destroy() {
        if (processor != null) {
            processor.a((f) null);
            processor.d();
            processor = null;
        }
        context = null;
    }
}
