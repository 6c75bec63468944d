/*
 * Tests of the class-keyed event bus. Observers are typed by event class and posts are delivered
 * by the event's class. A main-thread variant delays delivery to the main looper. Each test
 * disposes its observers, because the default bus is shared by every test that uses getDefault.
 */
package com.obmevel.basesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

/** The event bus: an event reaches the observers of its class, and only them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    /**
     * Carries a number so that the order of delivered events can be checked.
     */
    static class Ping {
        final int n;

        Ping(int n) {
            this.n = n;
        }
    }

    static class Pong {
    }

    @Test
    public void postedEventReachesObserversOfItsClass() {
        // Subscribed before posting, so these observers see both posts.
        TestObserver<Ping> pings = RxBus.getDefault().observe(Ping.class).test();
        TestObserver<Pong> pongs = RxBus.getDefault().observe(Pong.class).test();

        RxBus.getDefault().post(new Ping(1));
        RxBus.getDefault().post(new Ping(2));

        pings.assertValueCount(2);
        assertEquals(1, pings.values().get(0).n);
        assertEquals(2, pings.values().get(1).n);
        // A Ping must not reach an observer of Pong.
        pongs.assertNoValues();
        // Disposed so that later posts on the shared default bus do not reach these observers.
        pings.dispose();
        pongs.dispose();
    }

    @Test
    public void mainThreadObserversGetEventsPostedElsewhereOnTheMainThread() throws Exception {
        final List<Thread> deliveredOn = new ArrayList<>();
        // true asks for delivery on the main thread.
        Disposable d = RxBus.getDefault().observeWithScheduler(Ping.class, true)
                .subscribe(p -> deliveredOn.add(Thread.currentThread()));
        Thread worker = new Thread(() -> RxBus.getDefault().post(new Ping(5)));
        worker.start();
        worker.join();
        // The post from the worker thread must only queue the event on the main looper, so nothing
        // has arrived yet after join.
        assertTrue(deliveredOn.isEmpty());
        // Running the queued main-looper tasks delivers the single event on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, deliveredOn.size());
        assertSame(Looper.getMainLooper().getThread(), deliveredOn.get(0));
        d.dispose();
    }

    @Test
    public void namedBusesAreSeparate() {
        // A bus from getOrCreate with its own name, separate from the default one.
        RxBus other = RxBus.getOrCreate(0, "RxBusTest");
        TestObserver<Ping> onDefault = RxBus.getDefault().observe(Ping.class).test();
        TestObserver<Ping> onOther = other.observe(Ping.class).test();
        other.post(new Ping(3));
        onOther.assertValueCount(1);
        onDefault.assertNoValues();
        onDefault.dispose();
        onOther.dispose();
    }
}
