package com.obmevel.basesdk.util;

/**
 * An exception that carries the string resource of the tip to show the user for it. Subclasses map known causes to
 * their own tip in parseException; other causes keep the default tip.
 */
public class TipsException extends Exception {
    private final int tipsResId;

    public TipsException(Throwable cause, int defaultTipsResId) {
        super(cause);
        // parseException runs inside this constructor, so overrides run before any subclass fields
        // are set. A null cause skips parseException.
        this.tipsResId = cause == null ? defaultTipsResId : parseException(cause, defaultTipsResId);
    }

    /** The tip for the cause; by default the given one. */
    public int parseException(Throwable e, int defaultTipsResId) {
        return defaultTipsResId;
    }

    public int getTipsResId() {
        return tipsResId;
    }
}
