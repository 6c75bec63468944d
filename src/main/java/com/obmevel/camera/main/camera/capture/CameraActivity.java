/*
 * Builds the screen in a fixed order: the shared model, then the presenter attached and opened on
 * the preview, then the album manager and the component manager with all the capture components
 * registered, then the launch link, and last the two ready notifications. The lifecycle callbacks
 * then pass on to the model's paused flag, the components and the presenter, and the key handler
 * turns volume key events into component notifications. When the base activity is already
 * finishing in onCreate nothing is built, so the later callbacks check componentManager for null
 * first.
 */
package com.obmevel.camera.main.camera.capture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalsaza.api.videorecord.VideoSurfaceView;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.schemelaunch.YoyiUriCodes;
import com.obmevel.basesdk.schemelaunch.YoyiUriServiceImpl;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.component2.AlbumComponent;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentManager;
import com.obmevel.camera.main.camera.capture.component.actiontoolcomponent.ActionToolComponent;
import com.obmevel.camera.main.camera.capture.component.breathinglight.ShadowBreathingLightComponent;
import com.obmevel.camera.main.camera.capture.component.camerastate.CameraStateComponent;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CaptureComponent;
import com.obmevel.camera.main.camera.capture.component.countdown.CountDownTimerComponent;
import com.obmevel.camera.main.camera.capture.component.editshadow.EditShadowLineComponent;
import com.obmevel.camera.main.camera.capture.component.express.ExpressComponent;
import com.obmevel.camera.main.camera.capture.component.gesture.GestureComponent;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineComponent;
import com.obmevel.camera.main.camera.capture.component.guideshoot.GuideShootComponent;
import com.obmevel.camera.main.camera.capture.component.magic.MagicComponent;
import com.obmevel.camera.main.camera.capture.component.orientation.OrientationComponent;
import com.obmevel.camera.main.camera.capture.component.preview.PreviewComponent;
import com.obmevel.camera.main.camera.capture.component.resize.ResizeComponent;
import com.obmevel.camera.main.camera.capture.component.setting.SettingComponent;
import com.obmevel.camera.main.camera.capture.component.shadow.ShadowComponent;
import com.obmevel.camera.main.camera.capture.component.slidealbum.SliderAlbumComponent;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.StoryAlbumGuideComponent;
import com.obmevel.camera.main.camera.capture.component.switchmode.SwitchModeComponent;
import com.obmevel.camera.main.camera.capture.component.thumbnail.ThumbnailComponent;
import com.yy.mobile.util.StringUtils;

/**
 * The camera screen. It opens the recorder on the preview (CameraPresenter over the shared
 * CameraModel), follows the current album (CameraAlbumManager), and hosts the capture components,
 * which find their own views in this layout and talk to each other through the
 * CaptureComponentManager. The volume keys are a second shutter. A link it is opened with (extra
 * "SchemaUriString", with its YoyiUriCodes code in "proxy_code" when it came through the scheme
 * proxy) opens the settings, creates or switches the album, or goes on to the web page.
 */
public class CameraActivity extends BaseActivity implements CameraView {

    /**
     * All four stay null when onCreate returns early, and componentManager is the one the other
     * callbacks test to see whether the screen was built.
     */
    private CameraModel cameraModel;
    private CameraPresenter presenter;
    private CameraAlbumManager albumManager;
    private CaptureComponentManager componentManager;

    /** A short press of a volume key is pending (no repeat seen yet). */
    private boolean volumeKeyPressed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves every field null and shows no layout.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_camera_capture);
        View root = findViewById(R.id.camera_root);
        VideoSurfaceView preview = findViewById(R.id.camera_preview);

        cameraModel = new CameraModel();
        presenter = new CameraPresenter(this);
        // Attached before open; onDestroy undoes these in the reverse order, release and then
        // detachView.
        presenter.attachView(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // the camera the user last switched to in photo mode (1: front), as the switch button stores it
        boolean front = SharedPrefs.getInstance().getInt("camera_front_state_normal", 0) == 1;
        // The full display size in pixels goes with the camera choice; a stored 0, no stored
        // value, or any value other than 1 gives front = false.
        presenter.open(cameraModel, preview, metrics.widthPixels, metrics.heightPixels, front);

        albumManager = new CameraAlbumManager();
        // Every component is registered before openLink and the ready notifications run, so a link
        // handled in openLink already has the full set of components added.
        componentManager = new CaptureComponentManager(cameraModel, presenter, albumManager, root, this);
        componentManager.addComponent(new GestureComponent());
        componentManager.addComponent(new GuideLineComponent());
        componentManager.addComponent(new CameraStateComponent());
        componentManager.addComponent(new ResizeComponent());
        componentManager.addComponent(new SwitchModeComponent());
        componentManager.addComponent(new OrientationComponent());
        componentManager.addComponent(new CountDownTimerComponent());
        componentManager.addComponent(new ActionToolComponent());
        // MagicComponent owns the beauty button and level; the older BeautyComponent is not hosted.
        componentManager.addComponent(new MagicComponent());
        componentManager.addComponent(new ExpressComponent());
        componentManager.addComponent(new ShadowComponent());
        componentManager.addComponent(new EditShadowLineComponent());
        componentManager.addComponent(new ShadowBreathingLightComponent());
        componentManager.addComponent(new GuideShootComponent());
        componentManager.addComponent(new StoryAlbumGuideComponent());
        componentManager.addComponent(new PreviewComponent());
        componentManager.addComponent(new SettingComponent());
        componentManager.addComponent(new SliderAlbumComponent());
        componentManager.addComponent(new ThumbnailComponent());
        componentManager.addComponent(new AlbumComponent());
        componentManager.addComponent(new CaptureComponent());
        // before the components are ready: SettingComponent and SliderAlbumComponent take it up then
        openLink(getIntent());
        // openLink has run before this, so a settings link at launch is handled through
        // presenter.showSettingOnReady rather than by calling the component directly.
        componentManager.notifyComponentsReady();
        componentManager.notifyAfterComponentsReady();
    }

    /** The camera screen is single-task: a link or push click while it is open arrives here. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Null when onCreate stopped early; the link is then dropped.
        if (componentManager != null) {
            openLink(intent);
        }
    }

    private void openLink(Intent intent) {
        String link = intent.getStringExtra("SchemaUriString");
        // With no link extra, or an empty one, the screen stays as it is.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        // A proxy_code extra wins; without it the code comes from matching the parsed uri.
        // matchCode is still called when the extra is present, because it is evaluated as the
        // default argument.
        int code = intent.getIntExtra("proxy_code", YoyiUriServiceImpl.getInstance().matchCode(uri));
        switch (code) {
            case YoyiUriCodes.WEB_OPEN:
                YoyiUriServiceImpl.getInstance().openWebUrl(code, uri, null);
                break;
            case YoyiUriCodes.SETTING_OPEN:
                // Until the components are ready the request is left on the presenter as a flag,
                // instead of calling the settings component.
                if (componentManager.componentsReady) {
                    ((SettingComponent) componentManager.getComponent("SettingComponent")).showSettingFragment();
                } else {
                    presenter.showSettingOnReady = true;
                }
                break;
            case YoyiUriCodes.ALBUM_CREATE_NEW:
                // as SliderAlbumComponent makes a new album: stored as the last album, which it opens on
                long newAlbumId = AlbumModel.getInstance().createAlbum(getString(R.string.default_album_name), 2);
                // The album is only created and remembered here; the current album is not
                // switched.
                SharedPrefs.getInstance().putLong("camera_last_album_id", newAlbumId);
                break;
            case YoyiUriCodes.ALBUM_ACTIVE:
                // The id comes from the link's "id" query parameter.
                switchToAlbum(StringUtils.safeParseLong(uri.getQueryParameter("id")));
                break;
            case YoyiUriCodes.ALBUM_ACTIVE_TO_SAMPLE_ALBUM:
                // With no sample album stored, the default 0 reaches switchToAlbum and is ignored.
                switchToAlbum(SharedPrefs.getInstance().getLong("CREATE_SAMPLE_ALBUM_ID", 0L));
                break;
            default:
                break;
        }
    }

    /**
     * An id of 0 or less, or one with no album in AlbumModel, leaves the current album unchanged.
     */
    private void switchToAlbum(long albumId) {
        if (albumId > 0 && AlbumModel.getInstance().getAlbum(albumId) != null) {
            AlbumModel.getInstance().switchAlbum(albumId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (componentManager == null) {
            return;
        }
        // The model is marked running before the presenter and components resume, and onPause
        // marks it paused before they pause, so both passes see the flag already at its new value.
        cameraModel.setPaused(false);
        presenter.resume();
        componentManager.notifyResume();
    }

    @Override
    protected void onPause() {
        if (componentManager != null) {
            cameraModel.setPaused(true);
            // Components pause before the presenter, the reverse of the order in onResume.
            componentManager.notifyPause();
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (componentManager != null) {
            // Components are told first, while the presenter and album manager are still alive;
            // the presenter is then released before its view is detached.
            componentManager.notifyDestroy();
            presenter.release();
            presenter.detachView();
            albumManager.release();
        }
        super.onDestroy();
    }

    /**
     * Volume keys: a short press takes a photo; held down (repeats), volume up runs continuous
     * capture until released.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Until onCreate has built the components, and for every other key, the default handling
        // runs.
        if (componentManager == null || (code != KeyEvent.KEYCODE_VOLUME_UP && code != KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return super.dispatchKeyEvent(event);
        }
        // Short press: a DOWN with repeat 0 sets the flag, and the UP with repeat 0 finds it set
        // and sends (false, false). Held: each repeated DOWN clears the flag and sends (true,
        // true), and the closing UP sends (true, false) on either branch. Both volume keys take
        // this same path.
        if (event.getRepeatCount() == 0) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                volumeKeyPressed = true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (volumeKeyPressed) {
                    componentManager.notifyVolumeKeyClick(false, false);
                } else {
                    // An UP without a pending short press, because repeats have cleared the flag,
                    // counts as the end of a long press.
                    componentManager.notifyVolumeKeyClick(true, false);
                }
                volumeKeyPressed = false;
            }
        } else {
            volumeKeyPressed = false;
            componentManager.notifyVolumeKeyClick(true, event.getAction() == KeyEvent.ACTION_DOWN);
        }
        // Volume key events are consumed once the components exist, so they do not reach the
        // default volume handling.
        return true;
    }

    /**
     * These accessors return null if onCreate returned before building anything.
     */
    public CameraModel getCameraModel() {
        return cameraModel;
    }

    public CameraPresenter getPresenter() {
        return presenter;
    }

    public CameraAlbumManager getAlbumManager() {
        return albumManager;
    }

    public CaptureComponentManager getComponentManager() {
        return componentManager;
    }
}
