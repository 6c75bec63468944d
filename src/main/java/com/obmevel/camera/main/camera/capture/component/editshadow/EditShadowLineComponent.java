/*
 * Drives a shadow-strength button that plays an SVGA ghost animation, and the EditShadowView
 * slider that opens from it. A single tap toggles the shadow on or off in albumDBManager. A scroll
 * or long press on the button opens the slider. When the slider hides, the final percent is
 * stored, copied into the cameraModel zoom and announced to the dispatcher's listeners, and the
 * ghost animation plays if its state flipped. The button's visibility follows the capture mode,
 * the UI state, the guide line and whether the album has photos. The editing and ghostVisible
 * fields carry the state between these callbacks. initView must run before onComponentsReady,
 * because the listeners wired there use lineButton and editShadowView.
 */
package com.obmevel.camera.main.camera.capture.component.editshadow;

import android.os.Build;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGARange;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.actiontoolcomponent.ActionToolListener;
import com.obmevel.camera.main.camera.capture.component.breathinglight.BreathingLightHandler;
import com.obmevel.camera.main.camera.capture.component.gesture.GestureApi;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.obmevel.camera.main.camera.capture.component.resize.ResizeApi;
import com.obmevel.camera.main.camera.capture.component.shadow.ShadowApi;
import com.yy.mobile.util.FP;

import java.util.List;

public class EditShadowLineComponent extends CaptureComponentBase {

    private EditShadowView editShadowView;
    private SVGAImageView lineButton;
    private GestureDetector gestureDetector;
    /**
     * True from startEditing until the slider's onHidden callback. While it is true, drag events
     * reach the shadow view and a click from GestureComponent closes the slider.
     */
    private boolean editing;


    /**
     * Filled on the first updateLayout call. Its null check also limits the screen-size reads to
     * that first call.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    private int screenWidth;
    private int screenHeight;

    /**
     * Set by onPhotosDeleted when the album empties. The next onAlbumChanged with an empty album
     * uses it to show the button instead of hiding it, then clears it.
     */
    private boolean hiddenOnEmpty = false;
    /**
     * Records which end of the ghost animation the button shows, so onHidden replays the animation
     * only when the shadow state actually flips.
     */
    private boolean ghostVisible;

    @Override
    protected ComponentApi onApiRegister() {
        return createApi();
    }

    @Override
    public void initView(View rootView) {
        lineButton = (SVGAImageView) rootView.findViewById(R.id.line_btn);
        editShadowView = (EditShadowView) rootView.findViewById(R.id.edit_shadow_view);
        editShadowView.initViews();

        loadGhostAnimation();

        // Fed from onTouch. It decides whether a touch on the button is a tap, a scroll or a long
        // press.
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public void onDestroy() {
        ((EditShadowDispatcher)api()).clearListeners();
    }

    @Override
    public void onComponentsReady() {

        ((GestureApi) componentManager.getComponent("GestureComponent").api()).addClickListener(this::onGestureEvent);

        ((ResizeApi) componentManager.getComponent("ResizeComponent").api()).addListener(this::onResize);

        lineButton.setOnTouchListener(this::onTouch);
        // On each slider change, pushes the progress to ShadowComponent. When the slider percent
        // is 0, it pushes 0 whatever the progress value is.
        editShadowView.setListener(new EditShadowView.ShadowListener() {
            @Override
            public void onValueChanged(float progress) {
                ((ShadowApi) componentManager.getComponent("ShadowComponent").api()).setProgress(
                        editShadowView.getShadowPrecent() == 0 ? 0f : progress);
            }

            @Override
            public void onHidden() {
                // A final percent of 0 disables the shadow. Otherwise the strength is written only
                // when it differs from the zoom, which holds the last applied percent. For
                // example, zoom 30 and a slider ending at 45 store 45; ending at 30 writes
                // nothing.
                if (editShadowView.getShadowPrecent() == 0) {
                    albumDBManager.setShadowEnabled(false);
                } else {
                    if (cameraModel.getZoom() != editShadowView.getShadowPrecent()) {
                        albumDBManager.setShadowStrength(editShadowView.getShadowPrecent());
                    }
                }

                // Runs after the comparison above, so that comparison still sees the old value.
                cameraModel.setZoom(editShadowView.getShadowPrecent());

                editing = false;
                // In RECORD mode the button comes back and the action tool is set to action 0,
                // where startEditing had selected action 4.
                if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
                    lineButton.setVisibility(View.VISIBLE);
                    if(componentManager.getComponent("ActionToolComponent") != null){
                        ((ActionToolListener)componentManager.getComponent("ActionToolComponent").api()).onActionSelected( 0);
                    }
                }

                ((EditShadowDispatcher) api()).notifyHide();

                if (editShadowView.getShadowPrecent() == 0) {
                    if (ghostVisible) hideGhost();
                } else {
                    if (!ghostVisible) showGhost();
                }

            }
        });

        ((GuideLineApi) componentManager.getComponent("GuideLineComponent").api()).addListener(new GuideLineApi.GuideLineListener() {
            @Override
            public void onShow() {
                lineButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onHide() {
                lineButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Any click reported by GestureComponent closes an open slider. stopEditing only starts the
     * hide animation; onHidden does the rest.
     */
    private void onGestureEvent(MotionEvent event) {
        if (editing) stopEditing();
    }

    private void onResize() {
        updateLayout();
    }

    /**
     * Always returns true, so the button consumes the whole gesture. Each event first hides the
     * breathing light, then goes to the gesture detector.
     */
    private boolean onTouch(View v, MotionEvent event) {
        ((BreathingLightHandler) componentManager.getComponent("ShadowBreathingLightComponent").api()).hide();
        gestureDetector.onTouchEvent(event);
        // Move events only reach the shadow view once editing has started
        if (!editing && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Before editing starts, drag moves go only to the gesture detector. Its onScroll
            // starts editing, and the moves after that also reach the shadow view.
            return true;
        }

        editShadowView.onTouchEvent(event);
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!editing) {
                startEditing();
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!editing) {
                startEditing();
            }
        }

        // If the shadow is open, the tap animates the ghost away, disables the shadow and zeroes
        // the percent. Otherwise a stored value of 0 is first raised to 30, so enabling the shadow
        // gives a visible strength; then the ghost shows and the stored value is applied.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (albumDBManager.isShadowOpen()) {
                hideGhost();

                albumDBManager.setShadowEnabled(false);
                setShadowPercent(0);
            } else {
                if (albumDBManager.getShadowValue() == 0){
                    albumDBManager.setShadowStrength(30);
                }
                showGhost();

                albumDBManager.setShadowEnabled(true);
                setShadowPercent(albumDBManager.getShadowValue());
            }
            return false;
        }
    };

    @Override
    public void onAlbumChanged(long albumId, AlbumEntity albumEntity) {

        updateGhostState();

        if (albumEntity.getPhotoList().size() > 0){
            setLineActive(true);
        } else {
            // If the flag was set by a bulk delete, the button stays visible and enabled;
            // otherwise it becomes GONE. Either way the flag is consumed.
            setLineVisible(hiddenOnEmpty);
            hiddenOnEmpty = false;
        }
        // Uses the stored value only when the shadow is open and its value is above 0. For
        // example, open with value 0 gives 0, and closed with value 50 gives 0.
        setShadowPercent(albumDBManager.isShadowOpen() && albumDBManager.getShadowValue() > 0 ? albumDBManager.getShadowValue() : 0);
    }

    @Override
    public void changeCaptureMode(CameraModel.CaptureMode oldMode, CameraModel.CaptureMode newMode) {
        if (newMode == CameraModel.CaptureMode.RECORD) {
            lineButton.setVisibility(View.VISIBLE);
        } else {
            lineButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPhotosDeleted(long customAlbumId, List photoList) {
        if (FP.empty(albumDBManager.getAlbumEntity().photoList)){
            hiddenOnEmpty = true;
            setLineActive(false);
        }
    }

    @Override
    public void onPhotoDeleted(long customAlbumId, long photoId) {
        if (FP.empty(albumDBManager.getAlbumEntity().photoList)){
            setLineActive(false);
        }
    }

    /**
     * Sets the button's top margin to 3dp below the bottom of the capture rect. It runs on each
     * resize notification and when the UI returns from SLIDER_ALBUM.
     */
    public void updateLayout() {
        if (layoutParams == null) {
            layoutParams = (ConstraintLayout.LayoutParams) lineButton.getLayoutParams();

            screenWidth = ScreenUtils.getScreenHeight(context);
            screenHeight = ScreenUtils.getScreenWidth(context);
        }

        int offset = (int) ScreenUtils.dpToPx(3, context);
        layoutParams.setMargins(0, componentManager.computeCaptureRect().bottom + offset, 0, 0);
        lineButton.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing in NORMAL capture mode. The layout refresh happens before the empty-album
     * check, so it runs even for an empty album. An empty album stops here unless the new state is
     * BREATHINGLIGHT.
     */
    @Override
    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {


        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.NORMAL){
            return;
        }

        if (newState == CameraModel.CaptureUIState.NORMAL && oldState == CameraModel.CaptureUIState.SLIDER_ALBUM){
            updateLayout();
        }

        if (albumDBManager.isEmpty() && newState != CameraModel.CaptureUIState.BREATHINGLIGHT){
            return;
        }


        // Entering BEAUTY, EXPRESS or BREATHINGLIGHT hides the button, and leaving one of them
        // shows it. Because of the else, only one branch applies: BEAUTY to EXPRESS hides it.
        if (newState == CameraModel.CaptureUIState.BEAUTY
                || newState == CameraModel.CaptureUIState.EXPRESS
                || newState == CameraModel.CaptureUIState.BREATHINGLIGHT
                ){

            lineButton.setVisibility(View.INVISIBLE);
        } else if (oldState == CameraModel.CaptureUIState.BEAUTY
                || oldState == CameraModel.CaptureUIState.EXPRESS
                || oldState == CameraModel.CaptureUIState.BREATHINGLIGHT
                ){

            lineButton.setVisibility(View.VISIBLE);
        }

        // Overrides the hide applied just above for this one transition, fully restoring the
        // button.
        if (oldState == CameraModel.CaptureUIState.BEAUTY && newState == CameraModel.CaptureUIState.BREATHINGLIGHT){
            lineButton.setVisibility(View.VISIBLE);
            lineButton.setEnabled(true);
            lineButton.setAlpha(1f);
            lineButton.setImageAlpha(255);
        }
    }

    /**
     * Hides the button and sets the action tool to action 4. It then computes the slider height as
     * the distance from the screen bottom to the capture rect bottom plus 130dp. For example, a
     * 2000px screen, a rect bottom of 1500 and a density of 3 give 500 + 390 = 890px. Notched
     * screens subtract the status bar height plus 10dp, except for one manufacturer checked by
     * name. Long screens without a notch add 38dp.
     */
    private void startEditing() {
        editing = true;
        lineButton.setVisibility(View.INVISIBLE);
        ((ActionToolListener)componentManager.getComponent("ActionToolComponent").api()).onActionSelected(4);
        float bottomY = ScreenUtils.getScreenHeight(context) - componentManager.computeCaptureRect().bottom
                + ScreenUtils.dpToPx(130, context);
        if (ScreenUtils.hasNotch(context)) {
            if (!"Xiaomi".equals(Build.MANUFACTURER)) {
                bottomY -= (ScreenUtils.getStatusBarHeight(context) + ScreenUtils.dpToPx(10, context));
            }
        } else if (ScreenUtils.isLongScreen(context)) {
            bottomY += ScreenUtils.dpToPx(38, context);
        }

        editShadowView.showWithHeight(bottomY);
        ((EditShadowDispatcher) api()).notifyShow();
    }


    /**
     * Leaves editing true; the slider's onHidden callback clears it once the hide finishes.
     */
    private void stopEditing() {
        editShadowView.hideWithAnimation();
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
        lineButton.setEnabled(enabled);
    }

    /**
     * Always leaves the button visible. Inactive means disabled at half opacity.
     */
    public void setLineActive(boolean active) {
        lineButton.setVisibility(View.VISIBLE);
        lineButton.setEnabled(active);
        lineButton.setAlpha(active ? 1f : 0.5f);
    }

    /**
     * Switches between VISIBLE and GONE and sets enabled to match. It leaves alpha unchanged, so a
     * button dimmed by setLineActive(false) stays dimmed.
     */
    public void setLineVisible(boolean visible) {
        lineButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        lineButton.setEnabled(visible);
    }

    /**
     * Restores the button at full opacity after a capture in RECORD mode, unless the UI is in
     * BREATHINGLIGHT or BEAUTY.
     */
    @Override
    public void onCapture() {
        super.onCapture();
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD && !(cameraModel.getUiState() == CameraModel.CaptureUIState.BREATHINGLIGHT || cameraModel.getUiState() == CameraModel.CaptureUIState.BEAUTY)){

            lineButton.setVisibility(View.VISIBLE);
            lineButton.setEnabled(true);
            lineButton.setAlpha(1f);
            lineButton.setImageAlpha(255);
        }
    }

    /**
     * Keeps the cameraModel zoom and the slider in step; onHidden later compares against this
     * zoom.
     */
    private void setShadowPercent(int percent) {
        cameraModel.setZoom(percent);
        editShadowView.setShadowPrecent(percent);
    }

    /**
     * Parses the animation asynchronously. On success it installs the drawable and snaps it to the
     * frame that matches the stored state. Parse errors are ignored, leaving the button's existing
     * image.
     */
    private void loadGhostAnimation() {
        SVGAParser parser = new SVGAParser(context);

        parser.parse("ghost_hide.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                lineButton.setImageDrawable(drawable);
                updateGhostState();
            }
        });

        lineButton.setCallback(new SVGACallback() {

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            // When a ghost animation ends, the button snaps to the frame that matches the stored
            // shadow state.
            @Override
            public void onFinished() {
                lineButton.stopAnimation();
                updateGhostState();
            }
        });

    }

    /**
     * Frame 0% shows the ghost and 100% shows it hidden. The choice comes from stored album data,
     * not from the current ghostVisible value.
     */
    private void updateGhostState() {
        if (albumDBManager.isShadowOpen() && albumDBManager.getShadowValue() > 0) {
            lineButton.stepToPercentage(0.0, false);
            ghostVisible = true;
        } else {
            lineButton.stepToPercentage(1.0, false);
            ghostVisible = false;
        }
    }

    /**
     * Plays frames 0 to 40 forward, from the visible ghost to hidden.
     */
    private void hideGhost() {
        ghostVisible = false;
        lineButton.stopAnimation();
        lineButton.startAnimation(new SVGARange(0, 40), false);
    }

    /**
     * Plays the same frame range as hideGhost with the reverse flag set, bringing the ghost back.
     */
    private void showGhost() {
        ghostVisible = true;
        lineButton.stopAnimation();
        lineButton.startAnimation(new SVGARange(0, 40), true);
    }

    /**
     * onDestroy, onHidden and startEditing cast api() to EditShadowDispatcher, so this must return
     * that type.
     */
    protected EditShadowApi createApi() {
        return new EditShadowDispatcher(this);
    }

    @Override
    public String getHashCode() {
        return "LineComponent";
    }

}
