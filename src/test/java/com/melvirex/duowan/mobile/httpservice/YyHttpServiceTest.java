/*
 * This smoke test gives a new YyHttpService with nothing queued the network-available callback,
 * and passes if nothing is thrown.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The HTTP service's scheduling when the network comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YyHttpServiceTest {

    @Test
    public void theNetworkComingBackWithNothingQueuedDoesNotThrow() {
        new YyHttpService().onNetworkAvailable(1);
    }
}
