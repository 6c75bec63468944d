// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Parses an animation from the assets by name. With no decoder every name parses to an entity of
 * 60 frames; the completion is called on the main looper, as after the real background parse.
 */
public class SVGAParser {
    public static final int DEFAULT_FRAMES = 60;

    /** Parse result: onComplete or onError. */
    public abstract static class ParseCompletion {
        public void onComplete(SVGAVideoEntity videoItem) {
        }

        public void onError() {
        }
    }

    public interface ParseCallback {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    protected final Context context;
    protected final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * Never reads the asset, so onError is never called; the real parser decodes the named file
     * and can fail.
     */
    protected SVGAVideoEntity decode(String assetName) {
        return new SVGAVideoEntity(assetName, DEFAULT_FRAMES);
    }

    public void parse(final String assetName, final ParseCompletion completion) {
        main.post(() -> {
            if (completion != null) {
                completion.onComplete(decode(assetName));
            }
        });
    }

    public void parse(final String assetName, final ParseCallback callback) {
        main.post(() -> {
            if (callback != null) {
                callback.onComplete(decode(assetName));
            }
        });
    }
}
