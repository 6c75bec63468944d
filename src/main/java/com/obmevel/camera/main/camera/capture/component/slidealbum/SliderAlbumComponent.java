/*
 * Capture-screen component that hosts the sliding album panel and links it to the capture
 * component. initView positions and initializes the container view, routes its album callbacks to
 * the CaptureComponent's API, then binds bus events; onDestroy undoes these. When all components
 * are ready it restores the last album from shared preferences or creates a default one. Each
 * TimeHolder bus event schedules a one-second delayed check on the last album through the shared
 * deleteTask runnable.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.view.View;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CaptureControl;
import com.obmevel.camera.main.camera.capture.component.slidealbum.event.TimeHolder;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

public class SliderAlbumComponent extends CaptureComponentBase implements EventCompat {

    private static final String TAG = "SliderAlbumComponent";
    private SliderAlbumContainerView albumContainer;
    private EventBinder eventBinder;
    public long lastAlbumId;

    @Override
    public void initView(View view) {
        MLog.debug(TAG, "initView");

        // Placed at twice the screen height so the panel starts fully below the visible area until
        // it is shown.
        view.findViewById(R.id.record_album_lay).setY(ResolutionUtils.getScreenHeight(context)*2);

        albumContainer = view.findViewById(R.id.record_album_lay);
        albumContainer.init(context);
        // Selection, item change and close all end the same way, by handing control back to
        // capture; only the slide callback differs.
        albumContainer.setAlbumListener(new SliderAlbumContainerView.AlbumListener() {
            @Override
            public void onAlbumSelected(long albumId) {
                closeAlbumPanel();
            }

            @Override
            public void onAlbumItemChanged(long albumId, String photoId) {
                closeAlbumPanel();
            }

            @Override
            public void onAlbumSlide(float scale) {
                // Forwards the drag scale to capture's progress and needs a component registered
                // as CaptureComponent.
                CaptureControl mCapAPI = (CaptureControl) componentManager.getComponent("CaptureComponent")
                        .api();
                mCapAPI.onProgress(scale);
            }

            @Override
            public void onAlbumClosed() {
                closeAlbumPanel();
            }
        });

        onEventBind();
    }

    @Override
    public void onDestroy() {
        // Unbinding first stops new events from posting deleteTask; removing callbacks next
        // cancels one already queued before the container view is torn down.
        onEventUnBind();
        albumContainer.removeCallbacks(deleteTask);
        albumContainer.onDestroyView();
        MLog.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    private void closeAlbumPanel() {
        CaptureControl mCapAPI = (CaptureControl) componentManager.getComponent("CaptureComponent")
                .api();
        mCapAPI.onCaptureStart();
    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
        // Show runs on entering SLIDER_ALBUM and hide only on leaving it, so changes between other
        // states do nothing here.
        if (newState == CameraModel.CaptureUIState.SLIDER_ALBUM) {
            albumContainer.onShow();
        } else if (oldState == CameraModel.CaptureUIState.SLIDER_ALBUM){
            albumContainer.onHide();
        }
    }

    @Override
    public void setOthersEnabled(boolean othersEnabled) {
        super.setOthersEnabled(othersEnabled);
    }

    @Override
    public void onComponentsReady() {
        super.onComponentsReady();
        // This local is separate from the lastAlbumId field, which only onAlbumSwitched sets.
        long lastAlbumId = SharedPrefs.getInstance().getLong("camera_last_album_id", 0L);
        MLog.debug(TAG, "last albumId = " + lastAlbumId);

        // An id of 0, the default when the key is absent, or one AlbumModel no longer finds falls
        // through to creating a fresh album whose id is then stored.
        if (lastAlbumId > 0 && AlbumModel.getInstance().getAlbum(lastAlbumId) != null) {
            AlbumModel.getInstance().switchAlbum(lastAlbumId);
        } else {
            long newAlbumId = AlbumModel.getInstance().createAlbum(BasicConfig.getInstance().getAppContext()
                    .getString(R.string.default_album_name), 2);
            SharedPrefs.getInstance().putLong("camera_last_album_id", newAlbumId);
        }
    }

    @BusEvent
    public void onAlbumSwitched(TimeHolder event) {
        lastAlbumId = event.timestamp;
        if(albumContainer!=null){
            // Each event posts the same runnable again after 1000 ms; the check reads lastAlbumId
            // when it runs, not when it was posted.
            albumContainer.postDelayed(deleteTask, 1000);
        }
    }

    private Runnable deleteTask = () -> deleteEmptyLastAlbum();

    private void deleteEmptyLastAlbum() {
        // Acts only for a positive id when the album entity from albumDBManager has an empty photo
        // list; it then writes that id to the last-album preference and logs it.
        if(lastAlbumId>0 && FP.empty(albumDBManager.getAlbumEntity().photoList)){
            SharedPrefs.getInstance().putLong("camera_last_album_id",lastAlbumId);
            MLog.debug("SliderAlbumPresenter","deletePhotos last albumid="+lastAlbumId);
        }
    }

    @Override
    public String getHashCode() {
        return TAG;
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; binding again while already bound is ignored
        // inside the binder.
        if (eventBinder == null)
            eventBinder = new SliderAlbumEventBinder();
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
