/*
 * Tests of the app's preference stores, SharedPrefs and CachePrefs. They write and read back
 * values, and check the defaults returned for missing or mistyped keys. Robolectric starts every
 * test with empty preference files, so the first reads see only defaults.
 */
package com.obmevel.basesdk.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmevel.basesdk.pref.CachePrefs;
import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's preferences: what one screen writes, the next start reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefsTest {

    @Before
    public void setUp() {
        // The application context goes on BasicConfig before any test reaches the preference
        // singletons.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void guideVideoFlagIsRememberedInTheCommonFile() {
        SharedPrefs prefs = SharedPrefs.getInstance();
        // The key is missing at first, so the passed default of true comes back; after the put,
        // false is read.
        assertTrue(prefs.getBoolean("YOYI_APP_FIRST_GUID_VIDEO", true));
        prefs.putBoolean("YOYI_APP_FIRST_GUID_VIDEO", false);
        assertFalse(prefs.getBoolean("YOYI_APP_FIRST_GUID_VIDEO", true));
    }

    @Test
    public void numbersFallBackWhenMissingOrUnreadable() {
        SharedPrefs prefs = SharedPrefs.getInstance();
        assertEquals(7, prefs.getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 7));
        // A string stored under an int key: getInt falls back to the default 7 instead of
        // throwing.
        prefs.putString("HIIDO_ENV_SETTINGS_PREF_KEY", "12a");
        assertEquals(7, prefs.getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 7));
        // The one-argument getInt returns -1 for a missing key.
        assertEquals(-1, prefs.getInt("java_catch_crash_flag"));
        prefs.putLong("CREATE_SAMPLE_ALBUM_ID", 42L);
        assertEquals(42L, prefs.getLong("CREATE_SAMPLE_ALBUM_ID", 0L));
        // A missing string with an explicit default gives that default, here "".
        assertEquals("", prefs.getString("CREATE_SAMPLE_ALBUM_COVER", ""));
    }

    @Test
    public void cachedLocationRoundTrips() {
        CachePrefs cache = CachePrefs.getInstance();
        assertFalse(cache.contains("c_loca_latitude"));
        // A missing double reads as -1.0 and a missing string as null.
        assertEquals(-1.0, cache.getDouble("c_loca_latitude"), 0.0);
        // put is chosen by the value's type: double, int and String are each read back with the
        // matching getter.
        cache.put("c_loca_latitude", 31.25);
        cache.put("c_loca_type", 2);
        cache.put("c_loca_city", "Shanghai");
        assertEquals(31.25, cache.getDouble("c_loca_latitude"), 0.0);
        assertEquals(2, cache.getInt("c_loca_type"));
        assertEquals("Shanghai", cache.getString("c_loca_city"));
        assertNull(cache.getString("c_loca_street"));
    }
}
