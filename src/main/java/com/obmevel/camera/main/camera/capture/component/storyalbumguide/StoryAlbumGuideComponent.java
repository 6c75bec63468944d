/*
 * Shows a one-time, full-screen album guide while the capture screen is in the album slider state.
 * initView builds a StoryAlbumGuideFragment once and wires two callbacks: dismissal clears the
 * field, and confirmation posts a GuideShownEvent on RxBus. changeUIState shows the guide only
 * when it has been built and the shared-preference flags allow it. Showing the guide turns its
 * preference flag off so it does not appear again, and posts a GuideProgressEvent of 0.3.
 */
package com.obmevel.camera.main.camera.capture.component.storyalbumguide;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideProgressEvent;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideShownEvent;
import com.yy.android.sniper.api.event.EventCompat;

/**
 * Shows the story album guide the first time a new user
 * opens the album slider
 */
public class StoryAlbumGuideComponent extends CaptureComponentBase implements EventCompat {

    /**
     * Holds the guide built by showGuide. It is non-null from initView until the popup reports its
     * dismissal, and changeUIState needs it to be non-null.
     */
    private StoryAlbumGuideFragment guideFragment;

    private Handler handler = new Handler(Looper.getMainLooper());
    public StoryAlbumGuideComponent() {
        onEventBind();
    }

    @Override
    public void initView(View view) {
        showGuide();
    }

    private void showGuide(){
        // Repeated initView calls reuse the pending guide instead of building another one. Without
        // a context nothing is built, so the guide can never show.
        if(guideFragment != null) return;
        if(context != null){
            guideFragment = StoryAlbumGuideFragment.newInstance(null);
            // The cast picks the PopupComponent dismiss-listener overload, which clears the field
            // when the popup closes.
            guideFragment.setDismissListener((PopupComponent.DismissListener) this::onGuideDismissed);
            // The cast picks the GuideListener overload, which the fragment calls after the user
            // taps its animation.
            guideFragment.setDismissListener((StoryAlbumGuideFragment.GuideListener) () -> {
                RxBus.getDefault().post(new GuideShownEvent());
            });

        }
    }

    /**
     * Clearing the field lets a later showGuide build a fresh fragment and stops changeUIState
     * from showing a dismissed one.
     */
    private void onGuideDismissed(){
        guideFragment = null;
    }


    @Override
    public void changeUIState(CameraModel.CaptureUIState previous, CameraModel.CaptureUIState now) {
        super.changeUIState(previous, now);
        // All four conditions must hold: the slider-album state, a built guide, the album-guide
        // key still at its default of true, and the new-user key set to true (its default is
        // false).
        if(now == CameraModel.CaptureUIState.SLIDER_ALBUM && guideFragment != null
                && SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_GUID_RECORD_ALBUM", true)
                && SharedPrefs.getInstance().getBoolean("YOYI_APP_IS_NEW", false)){
            guideFragment.show(context.getSupportFragmentManager(), StoryAlbumGuideFragment.class.getSimpleName());
            // The flag is written right after show, so the guide appears at most once per install
            // even if the user never taps it.
            SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_RECORD_ALBUM", false);
            RxBus.getDefault().post(new GuideProgressEvent(0.3f));
        }
    }


    @Override
    public void setOthersEnabled(boolean enable) {
        super.setOthersEnabled(enable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnBind();
    }

    @Override
    public String getHashCode() {
        return "StoryAlbumGuideComponent";
    }



    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
