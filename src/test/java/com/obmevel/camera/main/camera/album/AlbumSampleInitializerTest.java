/*
 * Runs AlbumSampleInitializer.initSampleAlbum against the ObjectBox store and SharedPrefs. Before
 * each test the static sampleCreated flag is cleared by reflection and the three sample prefs are
 * removed, so each test starts like a first launch. Afterwards the flag's saved value is restored,
 * the prefs are removed again, and SliderAlbumPresenter's static sample id and cover are reset.
 * Seeding finishes without the main looper being idled, so the tests poll the CREATE_SAMPLE_ALBUM
 * pref, or sleep when nothing should change, and compare album counts before and after.
 */
package com.obmevel.camera.main.camera.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumDao;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.capture.component.slidealbum.SliderAlbumPresenter;

import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The sample album is seeded once: 46 photos from the bundled sample.zip, photo 12 as the shadow,
 * and the CREATE_SAMPLE_ALBUM pref set so it is not seeded again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlbumSampleInitializerTest {

    private static final String[] PREFS = {"CREATE_SAMPLE_ALBUM", "CREATE_SAMPLE_ALBUM_ID", "CREATE_SAMPLE_ALBUM_COVER"};

    private boolean createdBefore;

    @Before
    public void resetProcessGuard() throws Exception {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppStore.start(RuntimeEnvironment.getApplication());
        // The per-process guard is static; each test starts as a fresh process would.
        createdBefore = guard().getBoolean(null);
        guard().setBoolean(null, false);
        // SharedPrefs keeps the preferences of the process's first test: start from a first install's.
        for (String key : PREFS) {
            SharedPrefs.getInstance().remove(key);
        }
    }

    @After
    public void restoreProcessState() throws Exception {
        guard().setBoolean(null, createdBefore);
        for (String key : PREFS) {
            SharedPrefs.getInstance().remove(key);
        }
        // The static sample id and cover are reset so a later test does not see this test's album.
        SliderAlbumPresenter.sampleAlbumId = 0;
        SliderAlbumPresenter.sampleAlbumCover = null;
    }

    private static Field guard() throws NoSuchFieldException {
        // sampleCreated is static, so the get and set calls on this field pass null as the target.
        Field created = AlbumSampleInitializer.class.getDeclaredField("sampleCreated");
        created.setAccessible(true);
        return created;
    }

    private static void waitForPref() throws InterruptedException {
        // Polls for up to 10 s on the test thread without idling the looper. On timeout it returns
        // quietly and leaves the assertions to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!SharedPrefs.getInstance().getBoolean("CREATE_SAMPLE_ALBUM", false)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /**
     * The user's albums other than the free album (type 1, made on first lookup of the default album);
     * the sample album is of type 2.
     */
    private static int albumCount() {
        int count = 0;
        for (AlbumEntity album : AlbumDao.INSTANCE.getAllByUid()) {
            if (album.getType() != 1) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void firstUseSeedsTheSampleAlbumOnce() throws Exception {
        // Counted first because albums from earlier tests in this process may already exist.
        int albumsBefore = albumCount();

        AlbumSampleInitializer.initSampleAlbum(RuntimeEnvironment.getApplication());
        waitForPref();

        assertTrue(SharedPrefs.getInstance().getBoolean("CREATE_SAMPLE_ALBUM", false));
        // The seeded album's id is read from the pref that was set alongside CREATE_SAMPLE_ALBUM.
        long albumId = SharedPrefs.getInstance().getLong("CREATE_SAMPLE_ALBUM_ID", -1);
        AlbumEntity album = EntityRepository.getInstance().getAlbum(albumId);
        List<PhotoEntity> photos = album.getPhotoList();
        assertEquals(46, photos.size());
        // Each photo's file must exist on disk, so the sample files were written out and not only
        // the rows.
        for (PhotoEntity photo : photos) {
            assertTrue(photo.getFilePath(), new File(photo.getFilePath()).exists());
        }
        PhotoEntity shadow = EntityRepository.getInstance().getPhoto(album.getShadowId());
        // The shadow photo is found through the album's shadow id and must be sample_image_12.jpg.
        assertTrue(shadow.getFilePath().endsWith("/sample_image_12.jpg"));
        assertEquals(albumsBefore + 1, albumCount());

        // A second call in the same process does nothing.
        AlbumSampleInitializer.initSampleAlbum(RuntimeEnvironment.getApplication());
        // A fixed 300 ms wait: with the guard now set there is no pref change to poll for, only a
        // count that must stay the same.
        Thread.sleep(300);
        assertEquals(albumsBefore + 1, albumCount());
    }

    @Test
    public void theSetPrefKeepsANewProcessFromSeedingAgain() throws Exception {
        // The pref is set while the static guard is false, which is how a new process looks after
        // an earlier seed.
        SharedPrefs.getInstance().putBoolean("CREATE_SAMPLE_ALBUM", true);
        int albumsBefore = albumCount();

        AlbumSampleInitializer.initSampleAlbum(RuntimeEnvironment.getApplication());
        // 500 ms gives any seeding that did start time to show up in the album count.
        Thread.sleep(500);

        assertEquals(albumsBefore, albumCount());
    }
}
