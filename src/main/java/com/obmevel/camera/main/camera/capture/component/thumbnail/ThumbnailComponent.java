/*
 * Runs the bottom-left album thumbnail of the capture screen, showing the newest photo and the
 * photo count. Album data flows from ThumbnailDelegate calls or album callbacks through
 * ThumbnailDataHelper into updateCountAndShow/updateThumbnail, which post changes onto
 * ThumbnailView. Touches go to a custom touch listener and a GestureDetector. Dragging shows a
 * delete layer, and releasing inside the delete band removes the latest photo. A single tap opens
 * VideoComposeActivity. During continuous shooting, a full-preview overlay image shrinks and moves
 * onto the thumbnail, and the count bounces when it lands.
 */
package com.obmevel.camera.main.camera.capture.component.thumbnail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Vibrator;
import androidx.annotation.MainThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.animation.ViewAnimators;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.obmevel.camera.main.camera.capture.component.resize.ResizeApi;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.main.camera.video.ui.VideoComposeActivity;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.SodaCircleImageView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

/**
 * The thumbnail of your album in the left bottom
 * corner
 */
public class ThumbnailComponent extends CaptureComponentBase implements GestureDetector.OnGestureListener {
    private ThumbnailView thumbnailView;

    /**
     * True while the finger is inside the delete band. It keeps the icon swap and the vibration to
     * one per entry and one per exit.
     */
    private boolean inDeleteZone = false;

    private SodaCircleImageView continuousShootingImage;

    private ConstraintLayout deleteLayer;

    private ImageView deleteIcon;

    private GestureDetector gestureDetector;

    /**
     * Margin in px by which the capture rect is shrunk on top and bottom to form the delete band;
     * 25 dp, so 75 px at density 3.
     */
    private int deleteThresholdPx;

    /**
     * Position the thumbnail snaps back to after a drag. It is captured from the first ACTION_DOWN
     * only, because originSaved is never reset.
     */
    private Point originPoint;

    private boolean originSaved = false;

    private Point deleteIconTopLeft;

    private Point deleteIconBottomRight;

    private ThumbnailDataHelper dataHelper;

    /**
     * Built only by prepareContinuousAnimation, which runs from the resize listener. A resize must
     * therefore be reported before showContinuousShootingImage starts it.
     */
    private AnimatorSet continuousAnimator;

    private Vibrator vibrator;

    /**
     * Set through the API. When false, a tap shows the processing toast instead of opening the
     * compose screen.
     */
    private boolean canSingleTapUp = true;

    @Override
    protected ComponentApi onApiRegister() {
        // The delegate is the ComponentApi other components reach through componentManager.
        return new ThumbnailDelegate(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        thumbnailView = (ThumbnailView) view.findViewById(R.id.thumbnail_icon);
        continuousShootingImage = view.findViewById(R.id.continuous_shooting_iv);
        deleteLayer = view.findViewById(R.id.record_delete_layer);
        deleteIcon = view.findViewById(R.id.record_delete_icon);

        originPoint = new Point();
        deleteIconTopLeft = new Point();
        deleteIconBottomRight = new Point();

        deleteIconTopLeft.x = deleteIcon.getLeft();
        deleteIconTopLeft.y = deleteIcon.getTop();
        deleteIconBottomRight.x = deleteIcon.getRight();
        deleteIconBottomRight.y = deleteIcon.getBottom();



        gestureDetector = new GestureDetector(context, this);
        // Example: with a capture rect from 200 to 1600 and 75 px, a release is in the delete band
        // when raw Y is between 275 and 1525 exclusive.
        deleteThresholdPx = (int) ResolutionUtils.convertDpToPixel(25, context);

        // Returning false lets touches fall through to views underneath, so a drag that crosses
        // the layer still reaches the thumbnail listener.
        deleteLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View deletelayerView, MotionEvent event) {
                //if user put hand on, thumnail view must get the touch event
                return false;
            }
        });

        thumbnailView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View thumbnailView, MotionEvent event) {
                //within album slider state, thumbnail touch event do not work
                if(cameraModel.getUiState() == CameraModel.CaptureUIState.SLIDER_ALBUM) return false;
                // The first ACTION_DOWN records the laid-out position. Later downs keep that value
                // even if the view has been dragged.
                if(event.getAction() == MotionEvent.ACTION_DOWN && !originSaved) {
                    originPoint.x = thumbnailView.getLeft();
                    originPoint.y = thumbnailView.getTop();
                    originSaved = true;
                }

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    //deletelayer is visible which means current manipulation is delete
                    if (event.getRawY() - deleteThresholdPx > componentManager.computeCaptureRect().top
                            && event.getRawY() + deleteThresholdPx < componentManager.computeCaptureRect().bottom
                            && dataHelper != null
                            && deleteLayer.getVisibility() == View.VISIBLE) {
                        //user release his hand at the deletion zone, perform deletion
                        dataHelper.refreshThumbnail();
                    }
                    // Every release hides the layer and returns the thumbnail to its saved origin,
                    // whether or not anything was deleted.
                    deleteLayer.setVisibility(View.INVISIBLE);
                    thumbnailView.setX(originPoint.x);
                    thumbnailView.setY(originPoint.y);

                    // Restores the idle icon so the next drag starts from the normal state.
                    if (inDeleteZone) {
                        deleteIcon.setImageResource(R.drawable.record_icon_delete);
                        inDeleteZone = false;
                    }

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Uses the same band test as the release branch, so the active icon always
                    // matches what releasing would do.
                    if (event.getRawY() - deleteThresholdPx > componentManager.computeCaptureRect().top
                            && event.getRawY() + deleteThresholdPx < componentManager.computeCaptureRect().bottom) {
                        if (!inDeleteZone) {
                            deleteIcon.setImageResource(R.drawable.record_icon_delete_active);
                            // The 40 ms vibration fires only on the transition into the band, not
                            // on every move event.
                            vibrator.vibrate(40l);
                            inDeleteZone = true;
                        }
                    } else {
                        if (inDeleteZone) {
                            deleteIcon.setImageResource(R.drawable.record_icon_delete);
                            inDeleteZone = false;
                        }
                    }
                }


                //forward the event to the gesture detector
                gestureDetector.onTouchEvent(event);
                // Consuming the event keeps the rest of the gesture (move and up) coming to this
                // listener and the detector.
                return true;
            }
        });

        dataHelper = new ThumbnailDataHelper();
        dataHelper.bind(this);

        // Fetched last, after the touch listener is installed. Move events use it, and they cannot
        // arrive while initView is still running.
        vibrator = (Vibrator) BasicConfig.getInstance().getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onResume() {
        //request a new entity when return from other pages
        if (thumbnailView != null) {
            // Reloads from the database, because album contents may have changed on other screens.
            PhotoEntity localPhotoEntity = albumDBManager.getLastPhoto();
            onUpdateThumb(localPhotoEntity);
            // Undoes the scale-to-zero run by onSingleTapUp when opening the compose screen.
            thumbnailView.setScaleX(1.0f);
            thumbnailView.setScaleY(1.0f);
        }
    }

    @Override
    public void onAlbumChanged(long previous, AlbumEntity albumEntity) {
        super.onAlbumChanged(previous, albumEntity);
        PhotoEntity entity = albumDBManager.getLastPhoto();
        if (entity != null) {
            thumbnailView.setVisibility(View.VISIBLE);
            updateThumbnail(entity.getThumbnailPath(), entity.getModifyTimestamp());
        } else {
            // An empty path makes updateThumbnail disable the view and stop drawing the image.
            updateThumbnail(null, 0);
        }
    }

    @Override
    public void onComponentsReady() {
        ((GuideLineApi) componentManager.getComponent("GuideLineComponent").api())
                .addListener(new GuideLineApi.GuideLineListener() {
                    @Override
                    public void onHide() {
                        thumbnailView.setEnabled(false);
                    }

                    @Override
                    public void onShow() {
                        thumbnailView.setEnabled(true);
                    }
                });

        ((ResizeApi)componentManager.getComponent("ResizeComponent").api()).addListener(new ResizeApi.ResizeListener() {
            @Override
            public void onResize() {
                // The overlay's layout and the animator both depend on the capture rect, so both
                // are rebuilt whenever it changes.
                updateContinuousShootingLayout();
                prepareContinuousAnimation();
            }
        });
    }

    private void updateContinuousShootingLayout(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)continuousShootingImage.getLayoutParams();
        // Makes the overlay exactly as tall as the capture rect and offsets it by the rect's top,
        // so it covers the preview area.
        layoutParams.height = componentManager.computeCaptureRect().bottom - componentManager.computeCaptureRect().top;
        layoutParams.setMargins(0, componentManager.computeCaptureRect().top, 0, 0);
        continuousShootingImage.setLayoutParams(layoutParams);
    }

    @Override
    @MainThread
    public void changeUIState(CameraModel.CaptureUIState previousState, CameraModel.CaptureUIState nowState) {
        // Visibility only changes in RECORD mode; in other modes changeCaptureMode keeps the
        // thumbnail hidden.
        if(cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
            if(nowState == CameraModel.CaptureUIState.BEAUTY){
                thumbnailView.setVisibility(View.INVISIBLE);
            }else {
                thumbnailView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @MainThread
    public void changeCaptureMode(CameraModel.CaptureMode previous, CameraModel.CaptureMode now) {
        if(now == CameraModel.CaptureMode.RECORD){
            thumbnailView.setVisibility(View.VISIBLE);
        }else {
            thumbnailView.setVisibility(View.INVISIBLE);
        }
    }

    protected void updateThumbnail(String path, long lastModified) {
        // Posting runs the update on the view's UI thread after pending layout work, so callers on
        // other threads can use this method. The parameters are captured by the runnable.
        thumbnailView.post(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(path)) {
                    // With no image, the thumbnail stops drawing its image and stops reacting to
                    // taps and drags.
                    thumbnailView.thumbImage.setWillNotDraw(true);
                    thumbnailView.setEnabled(false);
                    thumbnailView.setClickable(false);
                    return;
                }

                thumbnailView.setEnabled(true);
                thumbnailView.setClickable(true);
                thumbnailView.thumbImage.setWillNotDraw(false);

                // In BEAUTY state the image still loads, but the view stays hidden until
                // changeUIState shows it.
                if(cameraModel.getUiState() == CameraModel.CaptureUIState.BEAUTY){
                    //ignore thumbnail update when capture ui is UI_BEAUTY
                }else {
                    thumbnailView.setVisibility(View.VISIBLE);
                }

                // The modification time is the image-loader signature, so a changed file at the
                // same path loads again. Callers passing 0 keep the same signature.
                thumbnailView.setBgView(path, lastModified);
            }
        });
    }

    protected void showContinuousShootingImage(String path){
        continuousShootingImage.post(new Runnable() {
            @Override
            public void run() {
                if(StringUtils.isEmpty(path)){
                    continuousShootingImage.setWillNotDraw(true);
                    return;
                }
                continuousShootingImage.setWillNotDraw(false);
                // The overlay appears at full preview size, and continuousAnimator shrinks it onto
                // the thumbnail.
                continuousShootingImage.setVisibility(View.VISIBLE);
                ImageLoaderHelper.loadImage(path, continuousShootingImage);
                continuousAnimator.start();
            }
        });
    }

    private void prepareContinuousAnimation(){
        continuousAnimator = new AnimatorSet();
        // The scale factors map the overlay (screen width by capture-rect height) to the thumbnail
        // size. For example, 150/1080 gives about 0.139 horizontally.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(continuousShootingImage, "scaleX",1f, thumbnailView.getWidth() * 1f/ ResolutionUtils.getScreenWidth(context));
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(continuousShootingImage, "scaleY", 1f, thumbnailView.getHeight() * 1f/ componentManager.computeCaptureRect().height());
        // Moves the overlay's horizontal centre (screen width/2) to the thumbnail's centre. With
        // left 60, right 210 and width 1080: (270 - 1080)/2 = -405 in integer math.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(continuousShootingImage, "translationX", 0, (thumbnailView.getRight() + thumbnailView.getLeft() - ResolutionUtils.getScreenWidth(context)) / 2);
        // Vertical shift is the thumbnail's centre Y minus the capture rect's centre Y.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(continuousShootingImage, "translationY", 0, (thumbnailView.getBottom() + thumbnailView.getTop()) / 2 - componentManager.computeCaptureRect().centerY());
        // 600 ms matches the delay in updateCountDelayed, so the count bounces as the overlay
        // reaches the thumbnail.
        continuousAnimator.setDuration(600);
        continuousAnimator.play(scaleX).with(scaleY).with(translationX).with(translationY);
        continuousAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE after landing removes the overlay until the next continuous shot.
                continuousShootingImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Update the count immediately and show it without animation
     */
    protected void updateCountAndShow(String count){
        // The text is set right away and again in the posted runnable, so the value is current at
        // both times. The posted step also starts the 2 s visible window.
        thumbnailView.setCountTv(count);
        thumbnailView.post(
                () -> {
                    thumbnailView.setCountTv(count);
                    thumbnailView.showCountTemporarily();
                }
        );
    }


    /**
     * Update the count after a delay and show it with the bounce animation
     */
    protected void updateCountDelayed(String count){
        thumbnailView.setCountTv(count);
        // The bounce waits 600 ms, the length of the continuous-shooting fly-in animation.
        thumbnailView.postDelayed( () -> {
                thumbnailView.setCountTv(count);
                thumbnailView.playBounceAndShowCount();

        }, 600);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending hide runnable so it doesn't fire after the component is gone.
        thumbnailView.cancelHide();
        if(dataHelper != null) {
            // Unbinding clears the helper's component reference; the helper can't be used after
            // this.
            dataHelper.unbind();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        MLog.debug("ThumbnailComponent", "onSingleTapUp canSingleTapUp is %b", canSingleTapUp);
        // Assist state is reset on every tap, including taps that are refused below.
        componentManager.resetAssistState();
        // A refused tap only shows a toast; it does not release the capture helper or start
        // navigation.
        if (!canSingleTapUp || cameraModel.isImageProcessing()) {
            ToastHelper.showResource(R.string.image_process_notice);
            return false;
        }
        presenter.getCaptureHelper().release();
        CaptureReporter.reportCaptureCancel();

        componentManager.notifyThumbnailClickToVideoCompose();
        // Scaling to zero hides the thumbnail during the transition; onResume sets the scale back
        // to 1.
        ViewAnimators.scale(thumbnailView, 1.0f, 0.0f, context.getResources().getInteger(R.integer.animation_to_videocompose_default_duration));
        // The thumbnail is passed with the name "previewshareelement" for the shared-element
        // transition into the compose screen.
        VideoComposeActivity.Companion.start(context, AlbumModel.getInstance().getCurrentAlbumId(), thumbnailView, "previewshareelement");
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The detector only calls onScroll after the finger moves past touch slop. That makes the
        // delete layer the marker of a drag and keeps the detector from also reporting a tap.
        deleteLayer.setVisibility(View.VISIBLE);
        // Centres the thumbnail under the finger using screen coordinates.
        thumbnailView.setX(e2.getRawX() - thumbnailView.getWidth() / 2);
        thumbnailView.setY(e2.getRawY() - thumbnailView.getHeight() / 2);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * The next four methods are the API entry points; each one is ignored until initView creates
     * the helper.
     */
    protected void updateAll(){
        if(dataHelper != null) {
            dataHelper.updateAll();
        }
    }

    protected void preUpdateThumb(String path){
        if(dataHelper != null){
            dataHelper.preUpdateThumb(path);
        }
    }

    protected void updateThumb(String path){
        if(dataHelper != null){
            dataHelper.updateThumb(path);
        }
    }

    protected void updateAnimationToThumb(String path){
        if(dataHelper != null){
            dataHelper.updateAnimationToThumb(path);
        }
    }

    @Override
    public void setOthersEnabled(boolean enable) {
        super.setOthersEnabled(enable);
        thumbnailView.setEnabled(enable);
    }

    void setCanSingleTapUp(boolean canSingleTapUp) {
        this.canSingleTapUp = canSingleTapUp;
    }

    @Override
    public void onUpdateThumb(PhotoEntity localPhotoEntity) {
        if(localPhotoEntity == null){
            // With no photo, the count text is empty and the thumbnail is disabled.
            updateCountAndShow("");
            updateThumbnail(null, 0);
        }else {
            // The count is the size of the album entity's photo list, for example "12" for twelve
            // photos.
            updateCountAndShow(String.valueOf(albumDBManager.getAlbumEntity().photoList.size()));
            updateThumbnail(localPhotoEntity.getThumbnailPath(), localPhotoEntity.getModifyTimestamp());
        }
    }

    @Override
    public String getHashCode(){
        return "ThumbnailComponent";
    }

}
