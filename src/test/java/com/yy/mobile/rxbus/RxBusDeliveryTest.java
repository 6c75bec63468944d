/*
 * Checks the app-wide RxBus under Robolectric. The default bus, asked for main-thread delivery
 * through observeWithScheduler's true flag, hands a posted LogoutEvent to its subscriber after the
 * main looper is idled. A named bus from getOrCreate is returned again for the same capacity and
 * name. Its observeWithOptions subscriber receives only the LoginEvent posts and their uid.
 */
package com.yy.mobile.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.garvato.core.ent.event.LoginEvent;
import com.garvato.core.ent.event.LogoutEvent;
import com.obmevel.basesdk.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Entertainment events on the app's bus: delivered on the main thread when asked, and through a
 * buffered plugin bus found by its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusDeliveryTest {

    @Test
    public void mainThreadSubscriberGetsTheEventWhenTheMainLooperRuns() {
        final List<Object> got = new ArrayList<>();
        Disposable d = RxBus.getDefault().observeWithScheduler(LogoutEvent.class, true)
                .subscribe(new Consumer<LogoutEvent>() {
                    @Override
                    public void accept(LogoutEvent e) {
                        got.add(e);
                    }
                });

        RxBus.getDefault().post(new LogoutEvent(1L));
        // Delivery is posted to the main looper; idling it runs the pending callback before the
        // count is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, got.size());
        // Disposed at the end because the default bus is shared by every test.
        d.dispose();
    }

    @Test
    public void bufferedPluginBusDeliversAndIsFoundByName() {
        RxBus bus = RxBus.getOrCreate(16, "plugin_yy_test");
        // A second call with the same arguments must return the identical instance.
        assertSame(bus, RxBus.getOrCreate(16, "plugin_yy_test"));
        final List<Long> logins = new ArrayList<>();
        Disposable d = bus.observeWithOptions(LoginEvent.class, false, true).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent e) {
                logins.add(e.getUid());
            }
        });

        bus.post(new LogoutEvent(0L));
        // The LogoutEvent posted just before is skipped, leaving one login carrying uid 7.
        bus.post(new LoginEvent(7L));

        assertEquals(1, logins.size());
        assertEquals(7L, (long) logins.get(0));
        d.dispose();
    }
}
