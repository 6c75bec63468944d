/*
 * Shows a one-time guide overlay, made of an SVGA animation, a touch cover and a text, when an
 * empty non-default album is used. onAlbumChanged arms pendingShow. The overlay then appears
 * either on a switch from BEAUTY to BREATHINGLIGHT or on a capture outside BEAUTY. showShadow
 * stores the shown flag in SharedPrefs so the guide is not armed again. Touching the cover or
 * calling the exported handler hides all three views and moves the UI from BREATHINGLIGHT back to
 * NORMAL.
 */
package com.obmevel.camera.main.camera.capture.component.breathinglight;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureUIState;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.yy.android.sniper.api.event.EventCompat;

public class ShadowBreathingLightComponent  extends CaptureComponentBase implements EventCompat {
    private SVGAImageView shadowSvga;
    private ConstraintLayout coverLayout;
    private FontTextView guideText;

    /** 是否等待显示提示 */
    private boolean pendingShow = false;
    /**
     * Mirrors the stored flag: initView loads it and showShadow sets it.
     */
    private boolean showed = false;

    @Override
    protected ComponentApi onApiRegister() {
        return createController();
    }

    public ShadowBreathingLightComponent() {
        onEventBind();
    }

    /**
     * Builds the handler that onApiRegister exposes. Its listener dereferences the view fields, so
     * hide and canHide must only be called after initView has run.
     */
    protected BreathingLightHandler createController(){
        BreathingLightDelegate controller = new BreathingLightDelegate();
        controller.setListener(new BreathingLightDelegate.BreathingLightListener() {
            @Override
            public void hide() {
                shadowSvga.setVisibility(View.GONE);
                coverLayout.setVisibility(View.GONE);
                guideText.setVisibility(View.GONE);
                // Only leaves BREATHINGLIGHT. If the UI has already moved to another state, that
                // state is kept.
                if (cameraModel.getUiState() == CaptureUIState.BREATHINGLIGHT) {
                    componentManager.switchUIState(CaptureUIState.BREATHINGLIGHT, CaptureUIState.NORMAL);
                }
            }

            @Override
            public boolean canHide() {
                // True only after the guide has been shown and the animation view is still
                // visible.
                return showed && shadowSvga.getVisibility() == View.VISIBLE;
            }
        });
        return controller;
    }

    @Override
    public void initView(View view) {
        shadowSvga = view.findViewById(R.id.shadow_svga);
        coverLayout = view.findViewById(R.id.shadow_light_hide_cover);
        guideText = view.findViewById(R.id.guide_edit_shadow_tv);

        // The animation starts as soon as the asset loads, so showShadow only has to change
        // visibility.
        SVGAParser parser = new SVGAParser(context);
        parser.parse("afterimage.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable=new SVGADrawable(videoItem);
                shadowSvga.setImageDrawable(drawable);
                shadowSvga.startAnimation();
            }
        });

        // Any touch event on the cover, usually the first ACTION_DOWN, hides the overlay.
        // Returning false leaves the event unconsumed by this listener.
        coverLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                shadowSvga.setVisibility(View.GONE);
                coverLayout.setVisibility(View.GONE);
                guideText.setVisibility(View.GONE);
                if (cameraModel.getUiState() == CaptureUIState.BREATHINGLIGHT) {
                    componentManager.switchUIState(CaptureUIState.BREATHINGLIGHT, CaptureUIState.NORMAL);
                }
                return false;
            }
        });

        //读入是否显示过的
        showed = SharedPrefs.getInstance().getBoolean("SHADOW_BREATHING_LIGHT_SHOWED", false);
    }

    /**
     * Evaluated again on every album switch, so moving to another album clears a pending guide.
     * Example: a non-default album with 0 photos and showed false arms the guide, while the same
     * album with 1 photo, or the default album, disarms it. newAlbum and its photo list are used
     * without null checks.
     */
    @Override public void onAlbumChanged(long id, AlbumEntity newAlbum) {
        super.onAlbumChanged(id, newAlbum);
        //不是默认相册、没显示过且当前没有照片
        if(!context.getString(R.string.default_album_name).equals(newAlbum.getName())
                && !showed && newAlbum.getPhotoList().size() == 0) {
            pendingShow = true;
        }else {
            pendingShow = false;
        }
    }

    @Override
    public void changeUIState(CaptureUIState preState, CaptureUIState nextState) {
        // Shows only on the exact BEAUTY to BREATHINGLIGHT transition. Other switches into
        // BREATHINGLIGHT leave pendingShow as it is.
        if(pendingShow && preState == CaptureUIState.BEAUTY
                && nextState == CaptureUIState.BREATHINGLIGHT)
        showShadow();
    }

    @Override public void onCapture() {
        super.onCapture();
        // 拍摄
        if(pendingShow) {
            if(cameraModel.getUiState() != CaptureUIState.BEAUTY) {
                componentManager.switchUIState(cameraModel.getUiState(), CaptureUIState.BREATHINGLIGHT);
                showShadow();
            } else {
                // 提醒，修改选择已完成后所处的界面
                cameraModel.setLastUiState(CaptureUIState.BREATHINGLIGHT);
            }
        }
    }

    /**
     * Clearing pendingShow keeps later captures and state switches from showing the guide again.
     * The stored flag keeps onAlbumChanged from arming it after a restart.
     */
    private void showShadow() {
        shadowSvga.setVisibility(View.VISIBLE);
        coverLayout.setVisibility(View.VISIBLE);
        guideText.setVisibility(View.VISIBLE);
        //持久化
        SharedPrefs.getInstance().putBoolean("SHADOW_BREATHING_LIGHT_SHOWED", true);
        showed = true;
        pendingShow = false;
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnBind();
    }

    @Override
    public String getHashCode() {
        return "ShadowBreathingLightComponent";
    }

    @Override public void onEventBind() {

    }

    @Override public void onEventUnBind() {

    }
}
