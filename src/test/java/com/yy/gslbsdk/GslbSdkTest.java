/*
 * Checks the HTTP DNS SDK's pre-resolution and lookup through its getInstance entry point. In the
 * first test the callback passed to getInstance only stores queued work, so the test decides when
 * pre-resolution runs. Exactly one task is queued, the shared DataCache has no entry for the host
 * until that task runs, and afterwards resolveHost returns error code 0 with the loopback address
 * among its ips. The second test passes no callback and resolves an empty host name, which must
 * give a nonzero error code and an empty address array.
 */
package com.yy.gslbsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yy.gslbsdk.cache.DataCache;
import com.yy.gslbsdk.thread.TaskDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** HTTP DNS pre-resolve: hosts are resolved ahead on the app's executor, later lookups take the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GslbSdkTest {

    @Test
    public void preResolveRunsOnTheAppsExecutorAndFeedsLaterLookups() {
        // Collects the tasks handed to addTask instead of running them, so nothing resolves until
        // the test calls run itself.
        final List<Runnable> tasks = new ArrayList<>();
        GslbSdk sdk = GslbSdk.getInstance(RuntimeEnvironment.getApplication(), "app-1",
                new TaskDispatcher.TaskCallback() {
                    @Override
                    public boolean addTask(Runnable task) {
                        tasks.add(task);
                        return true;
                    }
                }, "key", "wifi");

        sdk.preResolve(new ArrayList<>(Arrays.asList("localhost")));

        assertEquals(1, tasks.size());
        // Checked before the task runs, so the cache entry found afterwards can only come from
        // running it.
        assertNull(DataCache.getInstance().get("localhost"));
        tasks.get(0).run();
        assertNotNull(DataCache.getInstance().get("localhost"));

        GslbResult result = sdk.resolveHost("localhost");
        assertEquals(0, result.errorCode);
        assertTrue(Arrays.asList(result.ips).contains("127.0.0.1"));
    }

    @Test
    public void aHostThatCannotBeResolvedGivesNoAddresses() {
        GslbSdk sdk = GslbSdk.getInstance(RuntimeEnvironment.getApplication(), "app-1", null, "key", "wifi");
        // An empty host name is the failing input here.
        GslbResult result = sdk.resolveHostFlag("", false);
        assertTrue(result.errorCode != 0);
        assertEquals(0, result.ips.length);
    }
}
