/*
 * Measures frames per second for a view between a start call and an end call identified by a
 * string key. startCalFPS attaches a pre-draw listener that counts frames and records the start
 * time. endCalFPS detaches the listener, forgets the key and divides the frame count by the
 * elapsed seconds. All state lives in a static map shared by every caller and guarded by the class
 * lock.
 */
package com.yy.mobile.stuckminor;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FPSCal {
    private static HashMap<String, FPSInfo> mFPSInfoMap = new HashMap<String, FPSInfo>();

    /**
     * 开始计算fps,key为唯一标示，可以相同view:tag:id:key
     *
     * @param key  不可以为空
     * @param view 不可以为空
     */
    public static void startCalFPS(String key, View view) {
        if (key == null || key.trim().length() == 0) {
            return;
        }
        if (view == null) {
            return;
        }
        synchronized (FPSCal.class) {
            // A key already being measured keeps its first start, and the repeated call is
            // ignored.
            FPSInfo info = mFPSInfoMap.get(key);
            if (info != null) {
                return;
            }
        }
        FPSInfo info = new FPSInfo();
        info.setView(view);
        synchronized (FPSCal.class) {
            mFPSInfoMap.put(key, info);
        }
    }

    /**
     * 结束fps计算,key与开始的时候一致
     *
     * @param key 不可以为空
     * @return 不能被计算返回0;返回-1,启动的时候没有开始计算
     */
    public static int endCalFPS(String key) {
        // Returns -1 when no measurement at all is running, before the key is even checked; a
        // blank or unknown key gives 0 instead.
        if (mFPSInfoMap.size() <= 0) {
            return -1;
        }
        if (key == null || key.trim().length() == 0) {
            return 0;
        }
        synchronized (FPSCal.class) {
            FPSInfo info = mFPSInfoMap.get(key);
            if (info == null) {
                return 0;
            }
            // The listener is removed before the result is computed, so the count stops growing.
            info.removeObserver();
            mFPSInfoMap.remove(key);
            return info.fps();
        }
    }

    private static class FPSInfo {
        public int fps() {
            // For example, 120 frames over 2500 ms gives 2.5 seconds and 48 fps. The result is
            // truncated, and any value at or below zero becomes 0.
            float f = (System.currentTimeMillis() - mStartTime) / 1000.0f;
            int fps = (int) (mTotalFrame / f);
            if (fps <= 0) {
                return 0;
            }
            return fps;
        }

        /**
         * Held weakly so the measurement does not keep the view alive; once the view is collected,
         * its listener can no longer be removed.
         */
        private WeakReference<View> mView;
        private ViewTreeObserver.OnPreDrawListener mLis;
        private long mStartTime;
        private long mTotalFrame;

        public void setView(View view) {
            if (view == null) {
                return;
            }
            mView = new WeakReference<View>(view);
            mLis = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Counts each pre-draw pass; returning true lets the draw go ahead.
                    mTotalFrame++;
                    return true;
                }
            };
            View v = mView.get();
            if (v != null) {
                v.getViewTreeObserver().addOnPreDrawListener(mLis);
            }
            // Timing starts only after the listener is attached.
            mStartTime = System.currentTimeMillis();
        }

        public void removeObserver() {
            if (mView == null || mLis == null) {
                return;
            }
            View view = mView.get();
            if (view != null) {
                view.getViewTreeObserver().removeOnPreDrawListener(mLis);
            }
        }
    }
}
