package com.obmevel.camera.main.camera.capture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CapturePresenter;
import com.obmevel.camera.objectbox.AppStore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.config.BasicConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * What the camera screen needs from the rest of the app when it is started on its own: the app
 * context, the store, and a location service answering from a fixed place. Then helpers for the
 * user's actions on the screen.
 */
public final class CaptureTestSupport {
    private CaptureTestSupport() {
    }

    public static Application setUpApp() {
        // setUpApp runs in each test's setUp, and again in helpers such as CameraLinkTest.open, so
        // every step here may run several times within one test.
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        AppStore.start(app);
        final LocationCacheProvider location = new FixedLocation();
        // Every lookup of LocationCacheProvider gets the same FixedLocation built above.
        DartsApi.registerDartsFactory(new DartsFactory() {
            @Override
            public Map<Class, Darts> getDartsMap() {
                Map<Class, Darts> map = new HashMap<>();
                map.put(LocationCacheProvider.class, new Darts<>(true, () -> location));
                return map;
            }

            @Override
            public String getDartsFactoryName() {
                return "capture-test";
            }
        });
        // the location dialog after the first shot is not part of these jobs
        CapturePresenter.showPermissionTip = false;
        // the shutter sound of a burst plays through the platform player
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        return app;
    }

    public static ActivityController<CameraActivity> openCamera() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Running the main looper's queued tasks means work posted during start-up, clicks or
        // intents has finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A short press of volume down: the second shutter. */
    public static void pressShutterKey(CameraActivity activity) {
        // A key down followed at once by a key up, with nothing in between, makes a short press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle();
    }

    private static final class FixedLocation implements LocationCacheProvider {
        private final LocationCache cache = new LocationCache();

        FixedLocation() {
            cache.type = 666;
            cache.country = "CN";
            cache.province = "Guangdong";
            cache.city = "Guangzhou";
        }

        @Override
        public LocationCache getLocationCache() {
            return cache;
        }

        @Override
        public LocationCache findLocationCache(long timeOut, int parcelableType) {
            return cache;
        }

        /**
         * Updating does nothing, so the location the screen reads never changes.
         */
        @Override
        public void updateLocationCache(long timeOut, int locationCacheType) {
        }
    }
}
