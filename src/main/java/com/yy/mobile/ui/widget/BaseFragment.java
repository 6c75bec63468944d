/*
 * Fragment base class that tracks paused, hidden and selected flags and forwards each lifecycle
 * step to a single process-wide listener. Each callback runs the superclass step and updates its
 * flag where it has one. Then, if a listener is set and still reachable, it passes this fragment
 * to the matching ILifeCycleListener method. The listener is held through a static weak reference
 * shared by all instances, so the caller must keep its own strong reference or the notifications
 * stop. onSelected and onUnSelected are not framework callbacks; the owning code calls them when
 * the fragment becomes, or stops being, the current item.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.ref.WeakReference;

public class BaseFragment extends RxFragment {

    /**
     * Set by onPause and cleared by onResume, so it reads false before the first resume.
     */
    private boolean mPaused = false;
    /**
     * Mirrors the last value passed to onHiddenChanged; false until the first such call.
     */
    private boolean mHiddened = false;
    /**
     * Starts true, so a fragment that has never received onUnSelected counts as selected.
     */
    private boolean mSelected = true;
    /**
     * Weak reference to the listener, shared by every BaseFragment; get() returns null once the
     * listener is garbage collected, and each callback checks for that.
     */
    private static WeakReference<ILifeCycleListener> sLifeCycleListener;

    @Override
    public void onResume() {
        // Cleared before super.onResume so that code running inside the superclass step already
        // sees the fragment as resumed.
        mPaused = false;
        super.onResume();
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onResumed(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onPaused(this);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onStoped(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onDestroyed(this);
            }
        }
    }

    /**
     * Passing null drops the listener; any other value replaces the previous one and is held
     * weakly.
     */
    public static void setLifeCycleListener(ILifeCycleListener pLifeCycleListener) {
        if (pLifeCycleListener == null) {
            sLifeCycleListener = null;
        } else {
            sLifeCycleListener = new WeakReference<>(pLifeCycleListener);
        }
    }

    public static ILifeCycleListener getLifeCycleListener() {
        return sLifeCycleListener != null ? sLifeCycleListener.get() : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onAttached(this);
            }
        }
    }

    /**
     * Both attach overloads notify the same onAttached, so if the framework calls both for one
     * attach, the listener hears it twice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onAttached(this);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onDetached(this);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored before super so that overrides and the listener see the new value.
        mHiddened = hidden;
        super.onHiddenChanged(hidden);
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onHiddenChanged(this, hidden);
            }
        }
    }

    public void onSelected() {
        mSelected = true;
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onSelectChanged(this, true);
            }
        }
    }

    public void onUnSelected() {
        mSelected = false;
        if (sLifeCycleListener != null) {
            final ILifeCycleListener cycleListener = sLifeCycleListener.get();
            if (cycleListener != null) {
                cycleListener.onSelectChanged(this, false);
            }
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isHiddened() {
        return mHiddened;
    }

    public boolean isSelected() {
        return mSelected;
    }


    /**
     * Receives each BaseFragment's lifecycle, visibility and selection changes, together with the
     * fragment that raised them.
     */
    public interface ILifeCycleListener {
        //fragment push/pop

        void onResumed(BaseFragment pTabFragment);

        void onPaused(BaseFragment pTabFragment);

        void onStoped(BaseFragment pTabFragment);

        void onDestroyed(BaseFragment pTabFragment);

        //fragment add/remove

        void onAttached(BaseFragment pTabFragment);

        void onDetached(BaseFragment pTabFragment);

        //fragment show/Hidden

        void onHiddenChanged(BaseFragment pTabFragment, boolean pHidden);

        //current item

        void onSelectChanged(BaseFragment pTabFragment, boolean pSelected);
    }

}
