package com.obmevel.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureMode;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureUIState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The camera screen's first-run guides, for a user who came the whole way from the launcher on a new install.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuidesTest {

    /**
     * Guide-shown and first-run flags. They are saved as they stand, removed for the test, and put
     * back afterwards.
     */
    private static final String[] PREF_KEYS = {"YOYI_APP_FIRST_GUID_VIDEO", "YOYI_APP_IS_NEW", "YOYI_APP_FIRST_GUID_MODE",
            "YOYI_APP_FIRST_GUID_RECORD_ALBUM", "YOYI_APP_SHOULD_SHOW_LEFT_SWIPE"};
    /**
     * A null entry means the key was absent and is removed again on teardown.
     */
    private final String[] savedPrefs = new String[PREF_KEYS.length];
    private ActivityController<CameraActivity> controller;

    @Before
    public void setUp() {
        // the shutter sound of a burst plays through the platform player
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // a new install (SharedPrefs is a process-wide singleton that outlives a test)
        for (int i = 0; i < PREF_KEYS.length; i++) {
            // Null is taken as an absent key.
            savedPrefs[i] = SharedPrefs.getInstance().getRaw(PREF_KEYS[i]);
            SharedPrefs.getInstance().remove(PREF_KEYS[i]);
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (int i = 0; i < PREF_KEYS.length; i++) {
            if (savedPrefs[i] == null) {
                SharedPrefs.getInstance().remove(PREF_KEYS[i]);
            } else {
                SharedPrefs.getInstance().putRaw(PREF_KEYS[i], savedPrefs[i]);
            }
        }
    }

    /** Launcher, guide video, Skip, every permission granted, the camera screen. */
    private CameraActivity newUserToCamera() throws Exception {
        Activity guide = StartFlow.start(StartFlow.next(StartFlow.start(StartFlow.launcherIntent())));
        StartFlow.tap(guide, R.id.guide_skip);
        Intent camera = StartFlow.grantAll(StartFlow.start(StartFlow.next(guide)));
        controller = Robolectric.buildActivity(CameraActivity.class, camera).setup();
        StartFlow.idle();
        return controller.get();
    }

    private static int albumPhotos() {
        AlbumModel albums = AlbumModel.getInstance();
        return albums.getAlbum(albums.getCurrentAlbumId()).getPhotoList().size();
    }

    /** Holds the shutter key (volume up) for half a second. */
    private static void holdShutter(CameraActivity camera) {
        // Repeat count 1, as a held key repeats; the key-up half a second later ends the hold.
        camera.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 1));
        StartFlow.idleFor(500);
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        StartFlow.idle();
    }

    // The shooting guide covers the screen on the first entry to continuous mode; the first hold of the shutter
    // ends it, and from then on holding the shutter takes a burst.
    @Test
    public void shootingGuideShowsOnceThenBurstCaptureWorks() throws Exception {
        CameraActivity camera = newUserToCamera();
        View cover = camera.findViewById(R.id.guide_shoot_cover);
        // Hidden until continuous mode is entered.
        assertEquals(View.GONE, cover.getVisibility());

        // Going from NORMAL to RECORD is the entry into continuous mode.
        camera.getComponentManager().switchCaptureMode(CaptureMode.NORMAL, CaptureMode.RECORD);
        StartFlow.idle();
        assertEquals(View.VISIBLE, cover.getVisibility());
        // its instruction's three seconds are over at once here; then its lights ring the shutter to hold
        View shutter = camera.findViewById(R.id.record_camera);
        for (int id : new int[] {R.id.guide_shoot_light_inner, R.id.guide_shoot_light_outer}) {
            View light = camera.findViewById(id);
            // Both lights are shown and larger than the shutter in both directions, so they ring
            // it.
            assertTrue(light.isShown() && light.getWidth() > shutter.getWidth() && light.getHeight() > shutter.getHeight());
        }

        int before = albumPhotos();
        holdShutter(camera);
        assertEquals(View.GONE, cover.getVisibility());
        // The hold that ends the guide takes no photo.
        assertEquals("the guide's hold takes no burst", before, albumPhotos());

        // Out and back in, so continuous mode is entered a second time.
        camera.getComponentManager().switchCaptureMode(CaptureMode.RECORD, CaptureMode.NORMAL);
        camera.getComponentManager().switchCaptureMode(CaptureMode.NORMAL, CaptureMode.RECORD);
        StartFlow.idle();
        assertEquals("shown once", View.GONE, cover.getVisibility());
        holdShutter(camera);
        assertTrue("burst frames are saved", albumPhotos() > before);
    }

    // The story album guide shows on the first opening of the album slider, a tap on its control ends it, and it shows
    // once.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void storyAlbumGuideShowsOnFirstAlbumOpening() throws Exception {
        CameraActivity camera = newUserToCamera();
        camera.getComponentManager().switchUIState(CaptureUIState.NORMAL, CaptureUIState.SLIDER_ALBUM);
        StartFlow.idle();
        DialogFragment guide = (DialogFragment) camera.getSupportFragmentManager().findFragmentByTag("StoryAlbumGuideFragment");
        assertNotNull("the guide shows", guide);
        View tap = guide.requireView().findViewById(R.id.slide_album_click_svga);
        // At mdpi (density 1), 24 px is 24 dp.
        assertTrue("a finger-sized control", tap.getWidth() >= 24 && tap.getHeight() >= 24);
        Finger.tap(tap);
        StartFlow.idle();
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("StoryAlbumGuideFragment"));

        camera.getComponentManager().switchUIState(CaptureUIState.SLIDER_ALBUM, CaptureUIState.NORMAL);
        // A new camera screen without an intent; only the stored flag remembers that the guide was
        // shown.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        StartFlow.idle();
        camera = controller.get();
        camera.getComponentManager().switchUIState(CaptureUIState.NORMAL, CaptureUIState.SLIDER_ALBUM);
        StartFlow.idle();
        assertNull("shown once", camera.getSupportFragmentManager().findFragmentByTag("StoryAlbumGuideFragment"));
    }
}
