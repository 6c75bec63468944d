// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.process;

import android.content.Context;

import com.zalsaza.api.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Images to a video. With no encoder, the "video" written to the output path is the images' bytes
 * one after another; progress is reported per image, then finish (or an error when nothing can be
 * written). Runs on the calling thread; cancel() stops before the next image.
 */
public class ImageVideoExporter {
    private List<Config> configs = new ArrayList<>();
    private String outputPath;
    private ExportListener listener;
    private int width;
    private int height;
    private boolean clipFullScreen;
    private int frameRate;
    private volatile boolean cancelled;

    public ImageVideoExporter(Context context) {
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setClipFullScreen(boolean clip) {
        clipFullScreen = clip;
    }

    public void setFrameRate(int rate) {
        frameRate = rate;
    }

    public void setImageConfigs(List<Config> configs) {
        this.configs = configs == null ? new ArrayList<>() : new ArrayList<>(configs);
    }

    public void setExportListener(ExportListener listener) {
        this.listener = listener;
    }

    public void export() {
        cancelled = false;
        ExportListener l = listener;
        if (outputPath == null || configs.isEmpty()) {
            if (l != null) {
                l.onExportError(-1, "no output or no images");
            }
            return;
        }
        File out = new File(outputPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            int done = 0;
            for (Config c : configs) {
                if (cancelled) {
                    return;
                }
                if (c.path != null && new File(c.path).exists()) {
                    // Writes the image files back to back, not an encoded video. Size, frame rate
                    // and clipping are kept but never used in this stub.
                    try (InputStream in = new FileInputStream(c.path)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            os.write(buf, 0, n);
                        }
                    }
                }
                done++;
                if (l != null) {
                    l.onExportProgress(done / (float) configs.size());
                }
            }
        } catch (IOException e) {
            if (l != null) {
                l.onExportError(-2, e.getMessage());
            }
            return;
        }
        if (l != null) {
            l.onExportFinish();
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
