package com.obmevel.camera.main.camera.capture;

import static com.obmevel.camera.main.camera.capture.CaptureTestSupport.idle;
import static com.obmevel.camera.main.camera.capture.CaptureTestSupport.openCamera;
import static com.obmevel.camera.main.camera.capture.CaptureTestSupport.pressShutterKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.Finger;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.ExpressFavoritesDao;
import com.obmevel.camera.entity.ExpressFavoritesEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.obmevel.camera.main.camera.record.game.data.GameDataUtils;
import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.zalsaza.gpuimagefilter.a.aa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The camera screen's jobs, from opening the screen through the user's taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraActivityTest {

    private CameraActivity activity;
    private ActivityController<CameraActivity> controller;

    @Before
    public void setUp() {
        // The app is set up before openCamera, which builds the screen on top of it.
        CaptureTestSupport.setUpApp();
        controller = openCamera();
        activity = controller.get();
    }

    // A screen left open keeps its components on the app's event bus, where later tests' events would reach them.
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private DialogFragment preview() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PreviewComponent");
    }

    private List<PhotoEntity> albumPhotos() {
        AlbumModel albums = AlbumModel.getInstance();
        AlbumEntity album = albums.getAlbum(albums.getCurrentAlbumId());
        return album.getPhotoList();
    }

    // Job 7: the shutter takes a picture at the picture size, shows it, and "save" puts it in the album.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void shutterTakesPhotoAndSaveAddsItToCurrentAlbum() {
        int before = albumPhotos().size();

        pressShutterKey(activity);

        // Exactly one picture is taken for one key press.
        assertEquals(1, activity.getPresenter().getRecorder().getPictureCount());
        DialogFragment preview = preview();
        assertNotNull("the shot opens the preview", preview);
        Finger.tap(preview.requireView().findViewById(R.id.save_btn));

        List<PhotoEntity> photos = albumPhotos();
        assertEquals(before + 1, photos.size());
        // The new photo is appended at the end of the album's list.
        PhotoEntity saved = photos.get(photos.size() - 1);
        assertTrue(new File(saved.getSrcFilePath()).exists());
        // The album keeps the processed copy, named result_…, apart from the source shot.
        assertTrue(new File(saved.getFilePath()).getName().startsWith("result_"));
        assertFalse("capturing ends with the shot", activity.getCameraModel().isCapturing());
    }

    // Job 7: in continuous mode, holding the shutter key saves a burst straight into the album.
    @Test
    public void holdingShutterInRecordModeSavesBurstFramesToAlbum() {
        // The first-time mode flag is turned off before switching to record mode.
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_MODE", false);
        activity.getComponentManager().switchCaptureMode(CameraModel.CaptureMode.NORMAL, CameraModel.CaptureMode.RECORD);
        int before = albumPhotos().size();

        // A repeat count of 1 makes this a repeated down, as from a key being held.
        KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 1);
        activity.dispatchKeyEvent(down);
        // Five 100 ms steps hold the key for 500 ms, enough for the burst to save frames.
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        idle();

        assertTrue("burst frames are saved", albumPhotos().size() > before);
        assertFalse(activity.getCameraModel().isCapturing());
    }

    // Job 8: the beauty level kept from last time reaches the recorder as its beauty filter.
    @Test
    public void savedBeautyLevelIsAppliedToRecorderFilter() {
        SharedPrefs.getInstance().putInt("camera_beauty_progress_normal", 70);
        try {
            // The screen is reopened so it reads the level saved above when it starts.
            controller.pause().stop().destroy();
            controller = openCamera();
            activity = controller.get();

            aa filters = activity.getPresenter().getRecorder().g();
            Integer beautyId = null;
            // Finds the filter whose config entry 1 is the beauty filter path.
            for (int id : filters.getFilterIds()) {
                Map<Integer, Object> config = filters.getFilterConfig(id);
                if (UriConfig.beautyFilterPath.equals(config.get(1))) {
                    beautyId = id;
                }
            }
            assertNotNull("the beauty filter is on the recorder", beautyId);
            assertEquals(beautyId.intValue(), activity.getCameraModel().getFocusMode());
            @SuppressWarnings("unchecked")
            Map<String, Float> params = (Map<String, Float>) filters.getFilterConfig(beautyId).get(2);
            // The stored level 70 reaches the filter as an opacity of 0.70.
            assertEquals(0.70f, params.get("0:Opacity"), 0.0001f);
            // the level the beauty panel shows and the compare button puts back
            assertEquals(70, activity.getCameraModel().getExposure());
        } finally {
            // The stored level is removed so later tests don't start at 70.
            SharedPrefs.getInstance().remove("camera_beauty_progress_normal");
        }
    }

    /** Waits until the condition holds, then until the screen settles and is drawn (its scrolls end), as before a finger's next tap. */
    private static void settle(View window, BooleanSupplier condition) throws InterruptedException {
        // The 10 s cap ends the wait even if the condition never holds. Sleeping in real time lets
        // background threads move while the looper is idled.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // The beauty panel by touch: its slider sets the beauty level (the panel stays open), an expression
    // goes on the recorder and "None" takes it off, the type tabs turn the pages, its shutter shoots and the strip
    // above it closes it.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void beautyPanelWorksByTouch() throws Exception {
        String md5 = "panel-test-game";
        File effect = new File(GameDataUtils.getGameDir(md5), "face.ofgame");
        // This passes when an earlier run left the effect file behind.
        assertTrue(effect.createNewFile() || effect.exists());
        Files.write(Paths.get(GameDataUtils.getCheckFilePath(md5)), "{\"count\":2}".getBytes());
        assertTrue(new File(GameDataUtils.getZipPath(md5)).createNewFile());
        // The list holds two types, Funny with the one Cat expression and an empty Cute, so the
        // panel has a single expression to show.
        Files.write(Paths.get(GameDataUtils.getGameListPath()), ("{\"data\":[{\"id\":5,\"name\":\"Funny\",\"emoticons\":"
                + "[{\"id\":51,\"name\":\"Cat\",\"operationType\":\"1\",\"md5\":\"" + md5 + "\"}]},"
                + "{\"id\":6,\"name\":\"Cute\",\"emoticons\":[]}]}").getBytes());
        activity.findViewById(R.id.beauty_btn).performClick();
        idle();
        View panel = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MagicDialogFragment"))
                .getDialog().getWindow().getDecorView();
        try {
            SeekBar level = panel.findViewById(R.id.liquify_seek_bar);
            Finger.tap(level);
            // The tap lands near the middle of the track, so the progress comes out at about half.
            assertTrue("the slider moves to the finger", level.getProgress() > 40 && level.getProgress() < 60);
            // The level is the progress mapped by p × 0.9 + 10, e.g. 0 → 10 and 50 → 55.
            assertEquals((int) (level.getProgress() * 0.9 + 10), activity.getCameraModel().getExposure());

            Finger.tap(panel.findViewById(R.id.express_tab));
            PagerSlidingTabStrip tabs = panel.findViewById(R.id.tabs);
            // The type tabs load after the panel opens. Three tabs means the two types plus one
            // page before them.
            settle(panel, () -> tabs.getTabCount() == 3);
            ViewPager pager = panel.findViewById(R.id.pager);
            // Page 0 is that extra page, so the first type is at index 1.
            assertEquals("the first type opens", 1, pager.getCurrentItem());
            View cat = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The pager's children are not in page order. The one whose left edge equals the
                // scroll offset is the page on screen.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    cat = ((ViewGroup) pager.getChildAt(i).findViewById(R.id.game_list_view)).getChildAt(0);
                }
            }
            Finger.tap(cat);
            aa filters = activity.getPresenter().getRecorder().g();
            assertEquals(effect.getAbsolutePath(), filters.getStickerPath());
            assertTrue("the chosen expression is framed", cat.findViewById(R.id.img_select).isShown());
            Finger.tap(panel.findViewById(R.id.img_clear));
            assertNull(filters.getStickerPath());
            // Tab and page indices line up, so tab 2 opens page 2.
            Finger.tap(tabs.getTabAt(2));
            assertEquals(2, pager.getCurrentItem());

            Finger.tap(panel.findViewById(R.id.magic_shoot_btn));
            assertEquals(1, activity.getPresenter().getRecorder().getPictureCount());
            // A tap on the root view, outside the panel, closes the dialog.
            Finger.tap(panel.findViewById(R.id.root_view));
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("MagicDialogFragment"));
        } finally {
            SharedPrefs.getInstance().remove("camera_beauty_progress_normal");
            // Favourites this test's taps leave in the store are cleared, so later tests start
            // with none.
            for (ExpressFavoritesEntity e : ExpressFavoritesDao.INSTANCE.findAll()) {
                ExpressFavoritesDao.INSTANCE.remove(e.getId());
            }
        }
    }

    // Job 12: "back" on the preview drops the shot and its processed copy.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void previewBackDeletesTheShot() {
        pressShutterKey(activity);
        DialogFragment preview = preview();
        // The shot's file path travels in the preview's arguments; "back" must delete that file.
        String original = preview.requireArguments().getString("ORIGINALPATH");
        assertTrue(new File(original).exists());

        Finger.tap(preview.requireView().findViewById(R.id.back_btn));

        assertFalse(new File(original).exists());
        assertNull(preview());
    }

    // Job 12: a preview open when the screen is made again (a rotation, a restore) closes instead of crashing.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void previewOpenWhenScreenIsRecreatedCloses() {
        pressShutterKey(activity);
        assertNotNull(preview());

        // The fragment manager brings the preview back with the new screen, which must then close
        // it.
        controller.recreate();
        activity = controller.get();
        idle();

        assertNull(preview());
    }

    // Job 12: "edit" on the preview opens the photo editor with the processed photo.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void previewEditOpensPhotoEditor() {
        pressShutterKey(activity);
        Finger.tap(preview().requireView().findViewById(R.id.edit_btn));

        // Robolectric records the started intent instead of launching the activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getParcelableExtra("photo_entity"));
    }

    // Job 11: in continuous mode the buttons beside the shutter each take their own finger, none opens the album:
    // the afterimage toggle switches the ghost overlay, "normal" goes back to photo mode, beauty opens its panel.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void continuousModeButtonsTakeTheirOwnTaps() {
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_MODE", false);
        activity.getComponentManager().switchCaptureMode(CameraModel.CaptureMode.NORMAL, CameraModel.CaptureMode.RECORD);
        pressShutterKey(activity);
        // Only the flip is checked, so the overlay's state before the tap is recorded first.
        boolean ghost = activity.getAlbumManager().isShadowOpen();

        Finger.tap(activity.findViewById(R.id.line_btn));
        // a single tap is told from a double one after the double-tap timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(!ghost, activity.getAlbumManager().isShadowOpen());

        // fingers land off centre too: mode on its right side, beauty on its left, where the album button lay over them
        Finger.tapAt(activity.findViewById(R.id.mode_btn), 0.85f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After "normal" the mode is photo mode again.
        assertEquals(CameraModel.CaptureMode.NORMAL, activity.getCameraModel().getCaptureMode());

        Finger.tapAt(activity.findViewById(R.id.beauty_btn), 0.15f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MagicDialogFragment"));
        // The beauty tap must not also open the album.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AlbumListComponent"));
    }

    // Job 13: with the 3 s timer, a finger on the shutter counts 3, 2, 1 down in the middle of the screen (clear of
    // the setting button), each second its own picture, then takes the photo.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void selfTimerCountsDownThenShoots() {
        // Sets the self-timer to 3 s.
        activity.getCameraModel().setDelayCaptureMode(3);
        Rect setting = new Rect();
        activity.findViewById(R.id.setting_btn).getGlobalVisibleRect(setting);
        // Drawables are kept by constant state, so each count picture counts once however many
        // layouts show it. Three entries mean three different pictures.
        Set<Object> seconds = new HashSet<>();
        // Every layout pass checks the count view while it is shown: it must not overlap the
        // setting button.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            ImageView count = activity.findViewById(R.id.count_down);
            Rect at = new Rect();
            if (count != null && count.isShown() && count.getGlobalVisibleRect(at)) {
                assertFalse("the count lies over the setting button", Rect.intersects(at, setting));
                seconds.add(count.getDrawable().getConstantState());
            }
        });

        // the shutter takes touches a second after the camera's parts are ready
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Finger.tap(activity.findViewById(R.id.record_camera));
        // Four seconds covers the three-second count and the shot after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(3, seconds.size());
        assertEquals(1, activity.getPresenter().getRecorder().getPictureCount());
    }

    // Job 13: the setting button opens the camera settings; a finger on the 3 s timer sets the self-timer.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void settingsTimerChoiceSetsSelfTimer() {
        activity.findViewById(R.id.setting_btn).performClick();
        idle();
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CameraSettingFragment");
        assertNotNull(settings);
        assertEquals(CameraModel.CaptureUIState.SETTING, activity.getCameraModel().getUiState());

        Finger.tap(settings.requireView().findViewById(R.id.setting_time_three_second));

        assertEquals(3, activity.getCameraModel().getDelayCaptureMode());
        // No next started intent means the timer choice stayed inside the settings.
        assertNull("no page opens", shadowOf(activity).getNextStartedActivity());
    }

    private android.view.View openSettings() {
        activity.findViewById(R.id.setting_btn).performClick();
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraSettingFragment")).requireView();
    }

    // The timer options are one choice; 5 s then 3 s leaves 3 s alone ticked.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void settingsTimerOptionsAreOneChoice() {
        android.view.View settings = openSettings();
        Finger.tap(settings.findViewById(R.id.setting_time_five_second));
        Finger.tap(settings.findViewById(R.id.setting_time_three_second));

        int checked = 0;
        // All four timer options are counted; only one may be checked.
        for (int id : new int[] {R.id.setting_time_close, R.id.setting_time_three_second,
                R.id.setting_time_five_second, R.id.setting_time_ten_second}) {
            checked += ((android.widget.RadioButton) settings.findViewById(id)).isChecked() ? 1 : 0;
        }
        assertEquals(1, checked);
        assertTrue(((android.widget.RadioButton) settings.findViewById(R.id.setting_time_three_second)).isChecked());
    }

    // The album button, hidden while the settings are open, shows again once they close.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void albumButtonShowsAgainAfterSettingsClose() {
        Finger.tap(openSettings().findViewById(R.id.setting_close));
        idle();

        assertEquals(CameraModel.CaptureUIState.NORMAL, activity.getCameraModel().getUiState());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.photo_btn).getVisibility());
    }

    /** Scrolls the settings list, as a finger would, until the view shows. */
    private static void scrollTo(android.view.View view) {
        // Passing true scrolls the list at once rather than animating, so the row is on screen
        // before the tap.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
    }

    // The About row of the settings opens About, and its "Back" closes it.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void settingsAboutOpensAndBackClosesIt() {
        android.view.View about = openSettings().findViewById(R.id.aboutYOYIRelativeLayout);
        scrollTo(about);
        Finger.tap(about);
        DialogFragment page = null;
        // The About page is found by its class among all fragments.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.obmevel.camera.main.camera.capture.component.setting.AboutYOYIFragment) {
                page = (DialogFragment) f;
            }
        }
        assertNotNull("the About row opens About", page);

        Finger.tap(page.requireView().findViewById(R.id.back_btn));

        assertFalse("Back closes About", page.isAdded());
    }

    // With notifications off, back from the case banner's page the settings ask to allow them.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void settingsBannerAsksForNotificationsWhenTheyAreOff() {
        // Notifications are reported as off so the settings have reason to ask.
        shadowOf(activity.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        // The key is removed so a value left by an earlier run can't change whether the prompt
        // shows.
        SharedPrefs.getInstance().remove("CameraSettingFragmentNotification");
        android.view.View settings = openSettings();
        Finger.tap(((android.view.ViewGroup) settings.findViewById(R.id.case_module_container)).getChildAt(0));
        // Pausing and resuming stands for coming back from the banner's page, which is when the
        // prompt appears.
        controller.pause().resume();
        idle();

        DialogFragment settingsPage = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraSettingFragment");
        // The prompt belongs to the settings page's child fragment manager, not the activity's.
        DialogFragment prompt = (DialogFragment) settingsPage.getChildFragmentManager().findFragmentByTag("confirm_dialog");
        assertNotNull("the notification prompt shows", prompt);
        assertEquals(activity.getString(R.string.alarm_alert1_title),
                ((android.widget.TextView) prompt.requireView().findViewById(R.id.tv_title)).getText().toString());
        Finger.tap(prompt.requireView().findViewById(R.id.tv_cancel));
        assertFalse("\"Not now\" closes the prompt", prompt.isAdded());
    }

    // Job 15: a tap on the album thumbnail opens the video compose screen for the current album.
    @Test
    public void thumbnailTapOpensVideoCompose() {
        android.view.View thumb = activity.findViewById(R.id.thumbnail_icon);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (10, 10) make a short tap on the thumbnail.
        thumb.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        thumb.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tap leaves for video compose", started);
        assertEquals("com.obmevel.camera.main.camera.video.ui.VideoComposeActivity", started.getComponent().getClassName());
    }

    // Job 9: choosing a face-effect game puts its effect on the recorder and into the shot's filters.
    @Test
    public void chosenGameEffectRunsOnRecorderAndGoesWithTheShot() throws Exception {
        com.obmevel.camera.main.camera.record.game.data.GameBean bean = new com.obmevel.camera.main.camera.record.game.data.GameBean();
        bean.id = 42;
        bean.operationType = "1";
        bean.md5 = "capture-test-game";
        com.obmevel.camera.main.camera.record.game.data.GameItem item = new com.obmevel.camera.main.camera.record.game.data.GameItem();
        item.setGameBean(bean);
        File effect = new File(com.obmevel.camera.main.camera.record.game.data.GameDataUtils.getGameDir(bean.md5), "face.ofgame");
        assertTrue(effect.createNewFile() || effect.exists());

        // The selection arrives as a bus event, the same way the game list sends it.
        com.obmevel.basesdk.RxBus.getDefault().post(new com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent(item));
        idle();

        aa filters = activity.getPresenter().getRecorder().g();
        assertEquals(effect.getAbsolutePath(), filters.getStickerPath());
        CameraModel model = activity.getCameraModel();
        // The filter parameters carry the game's id, 42, as their outputPath.
        assertEquals("42", model.filterParams.outputPath);
        assertEquals(effect.getAbsolutePath(), model.filterParams.getImages().get(0).path);
        assertTrue(model.isRecording());

        // the shooting guide cancels the effect
        com.obmevel.basesdk.RxBus.getDefault().post(new com.obmevel.camera.main.camera.record.game.event.GuideShowEvent());
        idle();
        assertNull(filters.getStickerPath());
        assertTrue(model.filterParams.getImages().isEmpty());
    }

    // Job 10: the afterimage strength panel sets the ghost overlay's strength and stores it with the album.
    @Test
    public void afterimageStrengthFromPanelIsKeptForTheAlbum() {
        com.obmevel.camera.main.camera.capture.component.editshadow.EditShadowView panel =
                activity.findViewById(R.id.edit_shadow_view);
        // Hiding the panel commits the strength of 60; the 1 s idle lets its animation end.
        panel.setShadowPrecent(60);
        panel.hideWithAnimation();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // The strength is read back through getZoom on the model and getShadowValue on the album
        // manager.
        assertEquals(60, activity.getCameraModel().getZoom());
        assertEquals(60, activity.getAlbumManager().getShadowValue());
    }

    // Job 10: back in continuous mode after a visit to photo mode, the ghost overlay shows the last shot again.
    @Test
    public void ghostOverlayShowsAgainAfterPhotoMode() {
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_MODE", false);
        activity.getComponentManager().switchCaptureMode(CameraModel.CaptureMode.NORMAL, CameraModel.CaptureMode.RECORD);
        // A short 300 ms hold takes at least one shot, so there is a last shot for the overlay.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        idle();

        // A round trip through photo mode and back to continuous mode.
        activity.getComponentManager().switchCaptureMode(CameraModel.CaptureMode.RECORD, CameraModel.CaptureMode.NORMAL);
        activity.getComponentManager().switchCaptureMode(CameraModel.CaptureMode.NORMAL, CameraModel.CaptureMode.RECORD);
        idle();

        View ghost = activity.findViewById(R.id.shadow_view);
        assertEquals(View.VISIBLE, ghost.getVisibility());
        // The overlay must actually draw, not just be visible.
        assertFalse("the ghost overlay draws", ghost.willNotDraw());
    }

    // Job 11: the shooting guide covers the screen and hides the afterimage button until it is dismissed.
    @Test
    public void shootingGuideShowsAndHides() {
        com.obmevel.camera.main.camera.capture.component.guideshoot.event.GuideShootEvent show =
                new com.obmevel.camera.main.camera.capture.component.guideshoot.event.GuideShootEvent();
        // The second event leaves show unset, and that is what hides the guide.
        show.show = true;
        com.obmevel.basesdk.RxBus.getDefault().post(show);
        idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.guide_shoot_cover).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.line_btn).getVisibility());

        com.obmevel.camera.main.camera.capture.component.guideshoot.event.GuideShootEvent hide =
                new com.obmevel.camera.main.camera.capture.component.guideshoot.event.GuideShootEvent();
        com.obmevel.basesdk.RxBus.getDefault().post(hide);
        idle();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.guide_shoot_cover).getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.line_btn).getVisibility());
    }

    // Job 14: pulling the album down shows the album panel over the camera and back.
    @Test
    public void slideDownAlbumOpensOverCamera() {
        // The UI state is switched directly here rather than by a drag gesture.
        activity.getComponentManager().switchUIState(CameraModel.CaptureUIState.NORMAL, CameraModel.CaptureUIState.SLIDER_ALBUM);
        idle();
        assertEquals(CameraModel.CaptureUIState.SLIDER_ALBUM, activity.getCameraModel().getUiState());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SliderAlbumCardFragment"));

        activity.getComponentManager().switchUIState(CameraModel.CaptureUIState.SLIDER_ALBUM, CameraModel.CaptureUIState.NORMAL);
        idle();
        assertEquals(CameraModel.CaptureUIState.NORMAL, activity.getCameraModel().getUiState());
    }
}
