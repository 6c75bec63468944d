/*
 * Pauses and restarts Glide GifDrawable animations shown in RecycleImageViews, following the
 * lifecycle of the BaseFragment whose view holds them. init installs a BaseFragment lifecycle
 * listener that forwards every event to whichever listener was registered before it. On pause,
 * hide or unselect, that listener tags the fragment's root ViewGroup with
 * yy_gif_auto_pause_id=true; on resume, show or select, it clears that tag through the whole
 * subtree and restarts flagged GIFs. Below API 24, invalidateDrawable and onDraw use needPauseGif
 * to walk a view's ancestors, hide a visible GIF under a paused ancestor and show it again later.
 * The yy_gif_set_visible tag on each image view records that the GIF was hidden here, so only
 * those GIFs are restarted.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

public class GifHandler {
    private static final String TAG = "GifHandler";

    private static IRecycler sRecycler;
    /**
     * Weak reference to the listener BaseFragment held before init replaced it, so events still
     * reach it without this class keeping it alive; stays null when there was none.
     */
    private static WeakReference<BaseFragment.ILifeCycleListener> sOldFragmentListener;
    /**
     * Strong reference to the chaining listener that init hands to
     * BaseFragment.setLifeCycleListener.
     */
    private static BaseFragment.ILifeCycleListener sFragmentListener;

    public static void init(Application application, IRecycler recycler) {
        sRecycler = recycler;

        // Activity callbacks are registered only below API 24, the same gate used by onDraw and
        // invalidateDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    restartGif(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    stopGif(activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }

        // The current listener must be read before setLifeCycleListener runs at the end of init,
        // or the new listener would be the one captured.
        if (BaseFragment.getLifeCycleListener() != null) {
            sOldFragmentListener = new WeakReference<>(BaseFragment.getLifeCycleListener());
        }
        // Local copy, so the anonymous listener keeps the reference captured by this call even if
        // a later init reassigns the static field.
        final WeakReference<BaseFragment.ILifeCycleListener> oldListenerRef = sOldFragmentListener;
        sFragmentListener = new BaseFragment.ILifeCycleListener() {
            private BaseFragment.ILifeCycleListener getOldFragmentListener() {
                return oldListenerRef != null ? oldListenerRef.get() : null;
            }

            @Override
            public void onResumed(BaseFragment baseFragment) {
                // Debug logging happens only when the build is debuggable and the log level still
                // allows debug output.
                if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "BaseFragment onResumed:" + baseFragment.toString());
                }
                // GIFs are handled first and the previous listener is notified afterwards with the
                // same fragment; every callback keeps that order.
                restartGif(baseFragment);
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onResumed(baseFragment);
                }
            }

            @Override
            public void onPaused(BaseFragment baseFragment) {
                if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "BaseFragment onpause:" + baseFragment.toString());
                }
                // Pausing only tags the fragment root; each GIF is actually hidden the next time
                // invalidateDrawable runs for it and needPauseGif finds the tag.
                stopGif(baseFragment);
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onPaused(baseFragment);
                }
            }

            @Override
            public void onStoped(BaseFragment baseFragment) {
                // Stop, destroy, attach and detach events leave GIF state alone and are only
                // forwarded.
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onStoped(baseFragment);
                }
            }

            @Override
            public void onDestroyed(BaseFragment baseFragment) {
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onDestroyed(baseFragment);
                }
            }

            @Override
            public void onAttached(BaseFragment baseFragment) {
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onAttached(baseFragment);
                }
            }

            @Override
            public void onDetached(BaseFragment baseFragment) {
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onDetached(baseFragment);
                }
            }

            @Override
            public void onHiddenChanged(BaseFragment baseFragment, boolean hidden) {
                // Showing calls restartGif, which still refuses while the fragment is paused or
                // unselected, so a fragment shown in an unselected tab keeps its GIFs paused.
                if (hidden) {
                    if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment hidden:" + baseFragment.toString());
                    }
                    stopGif(baseFragment);
                } else {
                    if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment shown:" + baseFragment.toString());
                    }
                    restartGif(baseFragment);
                }
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onHiddenChanged(baseFragment, hidden);
                }
            }

            @Override
            public void onSelectChanged(BaseFragment baseFragment, boolean selected) {
                // Selection uses the same pairing as hiding: unselected pauses, selected restarts,
                // subject to the checks in restartGif(BaseFragment).
                if (selected) {
                    if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment selected:" + baseFragment.toString());
                    }
                    restartGif(baseFragment);
                } else {
                    if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment unselected:" + baseFragment.toString());
                    }
                    stopGif(baseFragment);
                }
                BaseFragment.ILifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onSelectChanged(baseFragment, selected);
                }
            }
        };
        BaseFragment.setLifeCycleListener(sFragmentListener);
    }

    /**
     * Reads the current static field, unlike the listener's own helper, which reads the reference
     * captured when init ran.
     */
    private static BaseFragment.ILifeCycleListener getOldFragmentListener() {
        if (sOldFragmentListener != null) {
            return sOldFragmentListener.get();
        }
        return null;
    }

    public static void onImageDrawableUpdated(RecycleImageView imageView, Drawable drawable) {
    }

    private static void stopGif(Activity activity) {

    }

    private static void stopGif(BaseFragment baseFragment) {
        // Only a ViewGroup root can be tagged; a null fragment, a fragment without a view or a
        // single-view root leaves nothing marked.
        if (baseFragment == null) {
            return;
        }
        View view = baseFragment.getView();
        if (!(view instanceof ViewGroup)) {
            return;
        }
        // With true on the root, needPauseGif returns true for every RecycleImageView inside this
        // fragment's view.
        view.setTag(R.id.yy_gif_auto_pause_id, true);
    }

    private static void restartGif(Activity activity) {
    }

    private static void restartGif(BaseFragment baseFragment) {
        // Restarting needs all three conditions: not hidden, selected and not paused. The log line
        // prints "null" for a null fragment because the concatenation does not call toString.
        if (baseFragment == null || baseFragment.isHiddened() || !baseFragment.isSelected() || baseFragment.isPaused()) {
            if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "restart gif return:" + baseFragment);
            }
            return;
        }
        if (BasicConfig.getInstance().isDebuggable() && !MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "restart fragment gif:" + baseFragment.toString());
        }
        // The view is checked again here because getView may return null or a non-ViewGroup, which
        // the recursive walk cannot use.
        View view = baseFragment.getView();
        if (!(view instanceof ViewGroup)) {
            return;
        }
        restartGif((ViewGroup) view);
    }

    /**
     * 可能为空
     */
    private static boolean restartGif(ImageView imageView) {
        // Returns true only when a GIF was actually made visible again; a null view returns false.
        if (imageView == null) {
            return false;
        }

        // Only RecycleImageViews whose GIF was hidden by invalidateDrawable, so flagged true, are
        // restarted, and only if no ancestor still carries the pause tag.
        if (imageView instanceof RecycleImageView) {
            // A missing or non-Boolean tag reads as false, so images never paused here are
            // skipped.
            boolean isGifVisible = (boolean) (
                    imageView.getTag(R.id.yy_gif_set_visible) instanceof Boolean ?
                            imageView.getTag(R.id.yy_gif_set_visible) : false);
            if (isGifVisible && !needPauseGif((RecycleImageView) imageView)) {
                Drawable drawable = ((RecycleImageView) imageView).getImageDrawableInner();
                if (drawable instanceof GifDrawable) {
                    // The flag is cleared before showing the drawable, so onDraw and
                    // invalidateDrawable do not treat it as still paused; setVisible is passed
                    // restart=true.
                    imageView.setTag(R.id.yy_gif_set_visible, false);
                    drawable.setVisible(true, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first walk that clears the pause tag on this group and on every nested ViewGroup
     * before their children are checked. Each child's needPauseGif therefore sees false, unless an
     * ancestor above the starting group is still tagged.
     */
    public static void restartGif(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        viewGroup.setTag(R.id.yy_gif_auto_pause_id, false);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView == null) {
                continue;
            }
            if (childView instanceof ViewGroup) {
                restartGif((ViewGroup) childView);
            } else if (childView instanceof ImageView) {
                restartGif((ImageView) childView);
            }
        }
    }

    public static void onDraw(RecycleImageView recycleImageView, Drawable drawable) {
        if (recycleImageView == null) {
            return;
        }
        // GIF pausing is only handled here below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // onDraw never hides a GIF. It re-shows one that invalidateDrawable hid once no
            // ancestor needs the pause, or it just drops a stale flag when the drawable is already
            // visible.
            if (drawable instanceof GifDrawable) {
                boolean isGifVisible = (boolean) (
                        recycleImageView.getTag(R.id.yy_gif_set_visible) instanceof Boolean ?
                                recycleImageView.getTag(R.id.yy_gif_set_visible) : false);
                if (!drawable.isVisible() && isGifVisible) {
                    if (!needPauseGif(recycleImageView)) {
                        recycleImageView.setTag(R.id.yy_gif_set_visible, false);
                        drawable.setVisible(true, true);
                    }
                } else if (drawable.isVisible() && isGifVisible) {
                    recycleImageView.setTag(R.id.yy_gif_set_visible, false);
                }
            }
        }
    }

    public static void invalidateDrawable(RecycleImageView recycleImageView, Drawable drawable) {
        if (recycleImageView == null) {
            return;
        }
        // GIF pausing is only handled here below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (drawable instanceof GifDrawable) {
                // A visible GIF under a paused ancestor is hidden with restart=false and flagged
                // true. A visible one elsewhere has its flag cleared.
                if (drawable.isVisible()) {
                    if (needPauseGif(recycleImageView)) {
                        drawable.setVisible(false, false);
                        recycleImageView.setTag(R.id.yy_gif_set_visible, true);
                    } else {
                        recycleImageView.setTag(R.id.yy_gif_set_visible, false);
                    }
                } else {
                    // A hidden GIF is re-shown only if this class hid it, since the flag is true,
                    // and the pause no longer applies; a GIF hidden for other reasons stays
                    // hidden.
                    boolean isGifVisible = (boolean) (
                            recycleImageView.getTag(R.id.yy_gif_set_visible) instanceof Boolean ?
                                    recycleImageView.getTag(R.id.yy_gif_set_visible) : false);
                    if (isGifVisible && !needPauseGif(recycleImageView)) {
                        recycleImageView.setTag(R.id.yy_gif_set_visible, false);
                        drawable.setVisible(true, true);
                    }
                }
            }
        }
    }

    public static void onVisibilityChanged(RecycleImageView recycleImageView, int visibility) {
        // Once the view leaves VISIBLE, the flag is dropped so neither onDraw nor restartGif
        // brings its GIF back on its own.
        if (visibility != View.VISIBLE) {
            recycleImageView.setTag(R.id.yy_gif_set_visible, false);
        }
    }

    /**
     * Walks up the parents. It returns true for a view with no parent, for any ViewGroup ancestor
     * tagged true, or when the chain ends in a null parent, which is a detached subtree. It
     * returns false on reaching a non-ViewGroup parent, as at the top of an attached window.
     */
    private static boolean needPauseGif(RecycleImageView view) {
        if (view == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return true;
        }
        while (true) {
            if (!(parent instanceof ViewGroup)) {
                return false;
            }
            ViewGroup group = (ViewGroup) parent;
            if (group.getTag(R.id.yy_gif_auto_pause_id) instanceof Boolean && (boolean)
                    group.getTag(R.id.yy_gif_auto_pause_id)) {
                return true;
            }
            parent = parent.getParent();
            if (parent == null) {
                return true;
            }
        }
    }

}
