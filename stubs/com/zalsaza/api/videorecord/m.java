// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.videorecord;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.zalsaza.api.config.AspectRatioType;
import com.zalsaza.api.config.ResolutionType;
import com.zalsaza.api.config.TakePictureConfig;
import com.zalsaza.api.config.TakePictureParam;
import com.zalsaza.camera.utils.b;
import com.zalsaza.gpuimagefilter.a.aa;
import com.zalsaza.mediarecord.VideoRecordException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/**
 * The camera recorder on a VideoSurfaceView. There is no camera: resuming "opens" camera 0 (back)
 * or 1 (front), a picture or a preview snapshot is a solid image file of the requested size, and
 * the live filter group (g()) only keeps the settings it is given. Callbacks arrive on the main
 * looper, as the device's would arrive later.
 * Shrunk names: a(config) picture config, a(w, h) preview size, b(name) app name, a(id) camera,
 * a(clip) video config, e() = getCameraInfo(), b() resume, a() pause, f() release, g() filters,
 * a(ratio) = getPreviewRect(ratio), a(ratio, top, bottom) aspect, a(param) take picture,
 * a(path, w, h, rotation, quality, flip) snapshot, a(frameListener), a(faceListener).
 */
public class m {
    /** Receives each preview snapshot: its index and file path. */
    public interface FrameListener {
        void onFrame(int index, String path);
    }

    private final Context context;
    private final VideoSurfaceView surfaceView;
    private final ResolutionType resolution;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final aa filters = new aa();
    private TakePictureConfig pictureConfig;
    private i clipConfig;
    private b cameraListener;
    private FrameListener frameListener;
    private com.zalsaza.a.a faceListener;
    private Camera.Parameters parameters;
    private String appName;
    private String flashMode = "off";
    private int previewWidth = 1080;
    private int previewHeight = 1440;
    private int cameraId;
    private boolean previewing;
    private boolean released;
    private int frameIndex;
    private AspectRatioType ratio = AspectRatioType.ASPECT_RATIO_4_3;
    private int topOffset;
    private int bottomOffset;
    private int pictures;

    public m(Context context, VideoSurfaceView surfaceView, ResolutionType resolution) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.resolution = resolution;
    }

    public void a(TakePictureConfig config) {
        pictureConfig = config;
    }

    public void a(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void b(String name) {
        appName = name;
    }

    public void a(int camera) {
        cameraId = camera;
    }

    public void a(i config) throws VideoRecordException {
        if (released) {
            throw new VideoRecordException("recorder released");
        }
        // Only stored: this stub records no video from it.
        clipConfig = config;
    }

    public Camera.CameraInfo getCameraInfo() {
        if (!previewing) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = cameraId == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        return info;
    }

    public Camera.CameraInfo e() {
        return getCameraInfo();
    }

    public void b() throws VideoRecordException {
        if (released) {
            throw new VideoRecordException("recorder released");
        }
        if (previewing) {
            return;
        }
        previewing = true;
        final int id = cameraId;
        // No camera is opened in this stub. The open is only reported, where a device would open
        // the camera itself.
        main.post(() -> {
            if (cameraListener != null && previewing) {
                cameraListener.onCameraOpenSuccess(id);
            }
        });
    }

    public void a() {
        if (!previewing) {
            return;
        }
        previewing = false;
        final int id = cameraId;
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraRelease(id);
            }
        });
    }

    public void f() {
        a();
        released = true;
        frameListener = null;
        faceListener = null;
    }

    public aa g() {
        return filters;
    }

    public void switchCamera() {
        a();
        cameraId = cameraId == 1 ? 0 : 1;
        try {
            b();
        } catch (VideoRecordException ignored) {
        }
    }

    public void setCameraListener(b listener) {
        cameraListener = listener;
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
    }

    public String getFlashMode() {
        return flashMode;
    }

    /** The camera's parameters (zoom), or null when no camera is open. */
    public Camera.Parameters getCameraParameters() {
        if (!previewing) {
            return null;
        }
        if (parameters == null) {
            try {
                Constructor<Camera.Parameters> c = Camera.Parameters.class.getDeclaredConstructor();
                c.setAccessible(true);
                Camera.Parameters created = c.newInstance();
                // under a JVM test runner the constructor's body may not run: give it its map
                Field map = Camera.Parameters.class.getDeclaredField("mMap");
                map.setAccessible(true);
                if (map.get(created) == null) {
                    map.set(created, new LinkedHashMap<String, String>());
                }
                // Fixed zoom values in this stub (max 30), unlike a device camera, which reports
                // its own parameters.
                created.unflatten("zoom=0;max-zoom=30;zoom-supported=true");
                parameters = created;
            } catch (Exception | LinkageError e) {
                return null;
            }
        }
        return parameters;
    }

    public void setCameraParameters(Camera.Parameters params) {
        parameters = params;
    }

    /** The preview rectangle for a ratio: the surface's width, the ratio's height, below the top offset. */
    public Rect getPreviewRect(AspectRatioType type) {
        int width = surfaceView != null && surfaceView.getWidth() > 0 ? surfaceView.getWidth()
                : context.getResources().getDisplayMetrics().widthPixels;
        int height;
        if (type == AspectRatioType.ASPECT_RATIO_1_1) {
            height = width;
        } else if (type == AspectRatioType.ASPECT_RATIO_16_9) {
            height = width * 16 / 9;
        } else {
            height = width * 4 / 3;
        }
        return new Rect(0, topOffset, width, topOffset + height);
    }

    public Rect a(AspectRatioType type) {
        return getPreviewRect(type);
    }

    public void a(AspectRatioType type, int top, int bottom) {
        ratio = type;
        topOffset = top;
        bottomOffset = bottom;
    }

    public AspectRatioType getAspectRatio() {
        return ratio;
    }

    /** Takes a picture: writes it at the picture size (else the preview size) and reports a(0, path). */
    public void a(final TakePictureParam param) {
        final TakePictureConfig config = pictureConfig;
        int w = config != null && config.d > 0 ? config.d : previewWidth;
        int h = config != null && config.e > 0 ? config.e : previewHeight;
        // The watermark path and horizontal flip in the param are not applied in this stub.
        if (param.g == AspectRatioType.ASPECT_RATIO_1_1) {
            h = w;
        } else if (param.g == AspectRatioType.ASPECT_RATIO_16_9) {
            h = w * 16 / 9;
        }
        final boolean ok = previewing && writeImage(param.b, w, h,
                param.e == TakePictureParam.PictureCodingType.PICTURE_CODING_TYPE_PNG, 90);
        if (ok) {
            pictures++;
        }
        main.post(() -> {
            if (config == null || config.a == null) {
                return;
            }
            if (ok) {
                config.a.a(0, param.b);
            } else {
                config.a.b(-1, "take picture failed");
            }
        });
    }

    /** Grabs the current preview frame into a file of the given size and reports it to the frame listener. */
    public void a(final String path, int width, int height, int rotation, int quality, boolean flip) {
        if (!previewing) {
            return;
        }
        // Rotation and flip are ignored in this stub, and the snapshot is a plain gray image
        // rather than a preview frame.
        final boolean ok = writeImage(path, width, height > 0 ? height : width, false, quality);
        final int index = frameIndex++;
        main.post(() -> {
            if (ok && frameListener != null) {
                frameListener.onFrame(index, path);
            }
        });
    }

    public void a(FrameListener listener) {
        frameListener = listener;
    }

    public void a(com.zalsaza.a.a listener) {
        faceListener = listener;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getPictureCount() {
        return pictures;
    }

    public i getClipConfig() {
        return clipConfig;
    }

    private static boolean writeImage(String path, int width, int height, boolean png, int quality) {
        if (path == null || width <= 0 || height <= 0) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid gray fill stands in for the captured image, where a device camera would write
        // what it sees.
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
