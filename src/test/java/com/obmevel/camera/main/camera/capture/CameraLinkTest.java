/*
 * Checks that the camera screen acts on a deep link in the "SchemaUriString" extra, with or
 * without a "proxy_code" extra, both when the link starts the activity and when it comes later
 * through a new intent. Each test drives CameraActivity through a Robolectric ActivityController
 * and asserts on shared singletons: the settings fragment, AlbumModel's current album, SharedPrefs
 * and ARouter's next started activity. setUp snapshots the prefs and current album that the tests
 * change. tearDown destroys the activity first, then restores those values and deletes every album
 * the tests created.
 */
package com.obmevel.camera.main.camera.capture;

import static com.obmevel.camera.main.camera.capture.CaptureTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.schemelaunch.RouteTable;
import com.obmevel.basesdk.schemelaunch.YoyiUriCodes;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.component.setting.CameraSettingFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The camera screen opened with a link: as AuthorizeActivity passes it (the link alone) or as the
 * scheme proxy and a push click pass it (the link and its code), at start or while it is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraLinkTest {

    /**
     * Raw pref values are saved by key so tearDown can put back the exact stored text, or remove a
     * key that was absent.
     */
    private static final String[] PREF_KEYS = {"camera_last_album_id", "CREATE_SAMPLE_ALBUM_ID"};
    private final String[] savedPrefs = new String[PREF_KEYS.length];
    private long savedAlbumId;
    /**
     * Each album id is added right after it is created, before any assertion, so tearDown deletes
     * it even when a test fails.
     */
    private final List<Long> albumsMade = new ArrayList<>();
    /**
     * Null until a test opens the activity; tearDown only destroys it when set.
     */
    private ActivityController<CameraActivity> controller;

    @Before
    public void setUp() {
        CaptureTestSupport.setUpApp();
        for (int i = 0; i < PREF_KEYS.length; i++) {
            savedPrefs[i] = SharedPrefs.getInstance().getRaw(PREF_KEYS[i]);
        }
        savedAlbumId = AlbumModel.getInstance().getCurrentAlbumId();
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
        for (long id : albumsMade) {
            AlbumModel.getInstance().deleteAlbum(id);
        }
        // Switching back only when the saved album still exists, because the tests may have
        // deleted the album that was current.
        if (AlbumModel.getInstance().getAlbum(savedAlbumId) != null) {
            AlbumModel.getInstance().switchAlbum(savedAlbumId);
        }
    }

    private static Intent link(String link) {
        return new Intent().putExtra("SchemaUriString", link);
    }

    private CameraActivity open(Intent intent) {
        // The target component is set on the caller's intent, so link() stays a bare extras
        // holder; setup() then runs create, start and resume, and idle() follows before the
        // activity is handed back.
        intent.setClassName(CaptureTestSupport.setUpApp(), CameraActivity.class.getName());
        controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static boolean settingsShown(CameraActivity activity) {
        // Found by the tag CameraSettingFragment's simple name, so any shown instance counts,
        // whatever opened it.
        return activity.getSupportFragmentManager()
                .findFragmentByTag(CameraSettingFragment.class.getSimpleName()) != null;
    }

    @Test
    public void settingLinkOpensTheSettingsAtStartAndWhileOpen() {
        // The link arrives without a proxy_code, as AuthorizeActivity passes it.
        assertTrue("opened on the settings", settingsShown(open(link("yoyicamera://Setting/open"))));

        controller.pause().stop().destroy();
        CameraActivity activity = open(new Intent());
        assertFalse(settingsShown(activity));
        // Pausing before newIntent and resuming after it follows the platform's order for a new
        // intent sent to a running activity, so the link is handled as it would be on a device.
        controller.pause();
        controller.newIntent(link("yoyi://Setting/open").putExtra("proxy_code", YoyiUriCodes.SETTING_OPEN));
        controller.resume();
        idle();
        assertTrue("a push click's settings link", settingsShown(activity));
    }

    @Test
    public void albumLinksSwitchOrCreateTheAlbum() {
        AlbumModel albums = AlbumModel.getInstance();
        // Two albums are made so the switches in each step move the current album to a different
        // id and can be told apart.
        long target = albums.createAlbum("linked", 2);
        long sample = albums.createAlbum("sample", 2);
        albumsMade.add(target);
        albumsMade.add(sample);
        SharedPrefs.getInstance().putLong("CREATE_SAMPLE_ALBUM_ID", sample);
        // Starting on the sample album makes the first assertion show that the link moved the
        // camera to the target album.
        albums.switchAlbum(sample);

        // at start, through the proxy (the link's code comes with it)
        open(link("yoyi://Album/active?id=" + target).putExtra("proxy_code", YoyiUriCodes.ALBUM_ACTIVE));
        assertEquals(target, albums.getCurrentAlbumId());

        // while open: the code is matched from the link
        controller.newIntent(link("yoyi://Album/activeToSampleAlbum"));
        idle();
        assertEquals(sample, albums.getCurrentAlbumId());

        controller.newIntent(link("yoyi://Album/createNew").putExtra("proxy_code", YoyiUriCodes.ALBUM_CREATE_NEW));
        idle();
        long created = albums.getCurrentAlbumId();
        albumsMade.add(created);
        // A fresh id, different from both albums made above, proves createNew made an album and
        // did not reuse an existing one.
        assertNotEquals(sample, created);
        assertNotEquals(target, created);
        assertNotNull(albums.getAlbum(created));

        // a new album opened at start is the one the camera stays on
        controller.pause().stop().destroy();
        open(link("yoyi://Album/createNew"));
        albumsMade.add(albums.getCurrentAlbumId());
        assertNotEquals(created, albums.getCurrentAlbumId());
        // The stored "camera_last_album_id" must equal the new current album, so the next start
        // reopens it.
        assertEquals(albums.getCurrentAlbumId(), SharedPrefs.getInstance().getLong("camera_last_album_id", 0L));
    }

    @Test
    public void webLinkGoesOnToTheWebPage() {
        // ARouter keeps the application it was first started with (an earlier test's): start it afresh
        Application app = CaptureTestSupport.setUpApp();
        // RouteTable.register() runs before each init so the routes are present in both the first
        // start and the fresh one after destroy().
        ARouter.openDebug();
        RouteTable.register();
        ARouter.init(app);
        ARouter.getInstance().destroy();
        RouteTable.register();
        ARouter.init(app);
        try {
            String page = "https://example.org/help";
            // Uri.encode keeps the page's own "://" and "/" from breaking the link's query, so the
            // url parameter decodes back to the exact page string.
            CameraActivity activity = open(link("yoyi://Web/open?url=" + Uri.encode(page)));
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.obmevel.jswebview.web.JsSupportWebActivity", web.getComponent().getClassName());
            assertEquals(page, web.getStringExtra("yyweburl"));
        } finally {
            // Destroying in finally leaves ARouter torn down even when an assertion fails.
            ARouter.getInstance().destroy();
        }
    }
}
