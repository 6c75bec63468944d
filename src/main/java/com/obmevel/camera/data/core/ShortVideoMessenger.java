/*
 * Wraps event posting to the default RxBus instance, so callers send short-video notifications
 * without building events themselves. Each method creates a fresh event and posts it at once, and
 * the class holds no state.
 */
package com.obmevel.camera.data.core;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.event.RecommendListDataChangeEvent;
import com.obmevel.camera.event.RefreshClickCountEvent;
import com.obmevel.camera.event.ShortVideoDataEvent;
import com.obmevel.camera.event.ToggleState;
import com.obmevel.camera.event.ToggleStateAlt;

public final class ShortVideoMessenger {


    /**
     * Posts ToggleStateAlt, while notifyKeyboardStateChange posts ToggleState. Subscribers tell
     * screen changes from keyboard changes by event type.
     */
    public static void notifyOnScreenChange(boolean isVisible) {
        RxBus.getDefault().post(new ToggleStateAlt(isVisible));
    }

    public static void notifyToShortVideoData() {
        RxBus.getDefault().post(new ShortVideoDataEvent());
    }

    /**
     * VideoController.addLikeClickCount calls this after each local click, so listeners can
     * re-read the summed like count.
     */
    public static void notifyToRefreshClickCount() {
        RxBus.getDefault().post(new RefreshClickCountEvent());
    }

    public static void notifyRecommendListDataChange(){
        RxBus.getDefault().post(new RecommendListDataChangeEvent());
    }

    public static void notifyKeyboardStateChange(boolean state){
        RxBus.getDefault().post(new ToggleState(state));
    }

}
