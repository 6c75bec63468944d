/*
 * Watches every activity's lifecycle and, when an activity stops or starts, walks its view tree to
 * find RecycleImageView instances and hands them to the IRecycler. On stop it recycles only views
 * whose drawable has more intrinsic pixels than the screen's width times height times the
 * multiplier. On start it asks for recovery of every such view, whatever its size. Nothing happens
 * until init has registered the callbacks, a recycler is set, and updateParams has turned auto
 * recycling on.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.image.RecycleImageView;

/**
 * Frees the memory of big pictures on screens that go to the background: when an activity stops,
 * every RecycleImageView in it whose picture is larger than the screen times the multiplier is
 * recycled; when it starts again they are recovered. Runs only while auto recycling is on.
 */
public class BigPicRecycler {
    /**
     * Volatile so the lifecycle callbacks see values that updateParams sets from another thread.
     */
    private static volatile boolean sAutoRecycle;
    private static volatile int sSizeMultiplier = 2;
    private static IRecycler sRecycler;
    private static boolean sInited;

    /**
     * The recycler is replaced on every call. The callbacks are registered only on the first call
     * that has a non-null application, so later calls only swap the recycler.
     */
    public static synchronized void init(Application application, IRecycler recycler) {
        sRecycler = recycler;
        if (sInited || application == null) {
            return;
        }
        sInited = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                walk(activity, true);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                walk(activity, false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void updateParams(boolean autoRecycle, int sizeMultiplier) {
        sAutoRecycle = autoRecycle;
        // A zero or negative multiplier is ignored and the previous one is kept (2 at first).
        if (sizeMultiplier > 0) {
            sSizeMultiplier = sizeMultiplier;
        }
    }

    private static void walk(Activity activity, boolean recycle) {
        if (!sAutoRecycle || sRecycler == null || activity.getWindow() == null) {
            return;
        }
        View root = activity.getWindow().peekDecorView();
        if (root == null) {
            return;
        }
        // Example: a 1080 × 2340 screen is 2,527,200 pixels, so with multiplier 2 the limit is
        // 5,054,400. A 2000 × 3000 picture (6,000,000) is then recycled, but a 1080 × 2340 one is
        // not.
        int screen = root.getResources().getDisplayMetrics().widthPixels
                * root.getResources().getDisplayMetrics().heightPixels;
        // The cast to long comes before the multiplication, so the limit cannot overflow int.
        visit(root, recycle, (long) screen * sSizeMultiplier);
    }

    private static void visit(View view, boolean recycle, long limit) {
        // The walk stops at a RecycleImageView and only goes into ViewGroups. Other leaf views are
        // skipped.
        if (view instanceof RecycleImageView) {
            RecycleImageView image = (RecycleImageView) view;
            if (recycle) {
                android.graphics.drawable.Drawable d = image.getImageDrawableInner();
                // A view with no drawable counts as 0 pixels and is never recycled.
                long pixels = d == null ? 0 : (long) d.getIntrinsicWidth() * d.getIntrinsicHeight();
                if (pixels > limit) {
                    sRecycler.recycle(image);
                }
            } else {
                // Recovery is asked for every RecycleImageView found, not only those recycled on
                // the last stop.
                sRecycler.recovery(image);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visit(group.getChildAt(i), recycle, limit);
            }
        }
    }
}
