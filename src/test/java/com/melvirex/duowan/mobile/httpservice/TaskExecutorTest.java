/*
 * The test runs one HttpTask through a TaskExecutor wrapped around a ResultHandler. The test's
 * handler records msg.obj, so the assertion can check that the task object itself was delivered.
 */
package com.melvirex.duowan.mobile.httpservice;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A finished task goes back to the service's result handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskExecutorTest {

    @Test
    public void aFinishedTaskIsHandedToTheResultHandler() throws Exception {
        Object[] handed = new Object[1];
        // ResultHandler is an inner class, so it is created from a YyHttpService instance.
        YyHttpService.ResultHandler handler = new YyHttpService().new ResultHandler() {
            @Override
            public void handleMessage(Message msg) {
                handed[0] = msg.obj;
            }
        };
        HttpTask task = new HttpTask() {
            private final HttpResultBase result = new HttpResultBase();

            @Override
            protected void performTask() {
                result.result = HttpResultBase.Result.Success;
            }

            @Override
            public HttpResultBase getResult() {
                return result;
            }
        };

        TaskExecutor executor = new TaskExecutor(handler);
        // shutdown followed by awaitTermination makes sure the task has finished on its worker
        // thread before the test goes on.
        executor.submit(task, task);
        executor.shutdown();
        executor.awaitTermination(10, TimeUnit.SECONDS);
        // Robolectric does not run the main looper on its own; idling it runs any queued message
        // to the handler before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(task, handed[0]);
    }
}
