/*
 * The test writes a cookie into the shared CookieStore and confirms it reads back. It then calls
 * clear() on the manager that SyncManager.createInstance returns and expects the cookie to be
 * gone. Robolectric provides the Android context the manager needs.
 */
package com.duowan.c4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncManagerTest {

    @Test
    public void clearingDropsTheCookiesOfTheSharedStore() {
        Application app = RuntimeEnvironment.getApplication();
        CookieStore.getInstance().setCookie("https://page.example/", "session=1");
        assertEquals("session=1", CookieStore.getInstance().getCookie("https://page.example/"));
        SyncManager.createInstance(app).clear();
        assertNull(CookieStore.getInstance().getCookie("https://page.example/"));
    }
}
