/*
 * Drives the app's network monitor through Robolectric connectivity broadcasts and records every
 * NetWorkEvent posted on the default RxBus. network() sets the active NetworkInfo, broadcasts
 * CONNECTIVITY_ACTION and runs the main looper, so each call produces at most one event straight
 * away. A loss is different: it waits on the main looper's clock, which the tests move forward
 * with idleFor. NetStateHolder is static, so tearDown puts it back for the next test.
 */
package com.obmevel.basesdk.netmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.util.NetStateHolder;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network monitor as the app starts it (YoyiApplication -> MainProcessInit registers AppNetWorkMonitor's
 * receiver): a connectivity broadcast becomes a NetWorkEvent on the default RxBus and in NetStateHolder.
 * The app's start also builds process-wide singletons (SoDaConfig) that other tests expect to build themselves;
 * instrumentedPackages only gives this class a sandbox (a process) of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obmevel.basesdk.netmonitor")
public class NetWorkMonitorTest {
    private final List<NetWorkEvent> events = new ArrayList<>();
    private Disposable subscription;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Subscribed before any broadcast, so events holds every event in the order it was posted.
        subscription = RxBus.getDefault().observe(NetWorkEvent.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        subscription.dispose();
        // Without this reset the next test's first event would carry this test's type as
        // preNetWorkType, instead of the -1 that the first test expects.
        NetStateHolder.state = NetWorkEvent.STATE_CONNECTED;
        NetStateHolder.preNetWorkType = -1;
        NetStateHolder.netWorkType = -1;
    }

    /**
     * Sets what ConnectivityManager reports and then announces the change. A null info means there
     * is no active network.
     */
    private void network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receiver and any non-delayed posts, but not the delayed loss event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A connected, available NetworkInfo of the given type; the 0 subtype is not checked by these
     * tests.
     */
    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void connectivityBroadcastsReachListenersWithTypeAndState() {
        network(connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(1, events.size());
        NetWorkEvent wifi = events.get(0);
        assertEquals(NetWorkEvent.STATE_CONNECTED, wifi.state);
        assertEquals(ConnectivityManager.TYPE_WIFI, wifi.netWorkType);
        // The first event after a reset has no previous type, so -1.
        assertEquals(-1, wifi.preNetWorkType);
        assertTrue(wifi.isToWifi());
        assertTrue(wifi.isToConnected());
        assertEquals(ConnectivityManager.TYPE_WIFI, NetStateHolder.netWorkType);

        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        NetWorkEvent mobile = events.get(1);
        assertEquals(NetWorkEvent.STATE_CONNECTING, mobile.state);
        // The previous type is the one from the wifi event, so each event links to the one before
        // it.
        assertEquals(ConnectivityManager.TYPE_WIFI, mobile.preNetWorkType);
        assertTrue(mobile.isToMobile());
        // The order numbers go up by one per event, here for example n and n + 1.
        assertEquals(wifi.order + 1, mobile.order);
        // NetStateHolder follows the latest event, even one that is only connecting.
        assertEquals(NetWorkEvent.STATE_CONNECTING, NetStateHolder.state);
    }

    @Test
    public void aLostNetworkIsToldAfterTwoSecondsUnlessItComesBack() {
        network(connected(ConnectivityManager.TYPE_WIFI));
        // Cleared so that only the events after the loss are counted.
        events.clear();

        // Back within two seconds: only the new connection is told.
        network(null);
        // 1500 ms is still inside the two-second wait, so no disconnect event yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        network(connected(ConnectivityManager.TYPE_MOBILE));
        // 1500 + 2500 = 4000 ms since the loss, well past 2000. A single event therefore shows
        // that the reconnect cancelled the pending disconnect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, events.size());
        assertTrue(events.get(0).isToMobile());

        // Still gone after two seconds: a disconnect event with no network type.
        events.clear();
        network(null);
        // The event must not arrive at 1999 ms but must arrive at exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, events.size());
        NetWorkEvent lost = events.get(0);
        // A lost network is reported with the ERROR type rather than a connection type.
        assertEquals(NetWorkEvent.ERROR, lost.netWorkType);
        assertFalse(lost.isToConnected());
        assertTrue(lost.isToDisConnect());
        assertEquals(NetWorkEvent.STATE_DISCONNECT, NetStateHolder.state);
    }
}
