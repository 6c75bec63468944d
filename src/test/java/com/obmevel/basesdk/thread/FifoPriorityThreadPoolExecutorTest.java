/*
 * With a single worker thread held busy, three prioritized tasks queue up in the order 1, 5, 3.
 * Each task records its priority when it runs, so the recorded order shows the order the pool ran
 * them in.
 */
package com.obmevel.basesdk.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The pool runs waiting tasks by priority, higher first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FifoPriorityThreadPoolExecutorTest {

    /**
     * Priority is both the sort key and the value recorded on run, so the recorded list shows the
     * run order directly.
     */
    static class Task implements Runnable, Prioritized {
        final int priority;
        final List<Integer> ran;

        Task(int priority, List<Integer> ran) {
            this.priority = priority;
            this.ran = ran;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public void run() {
            ran.add(priority);
        }
    }

    @Test
    public void waitingTasksRunHighestPriorityFirst() throws Exception {
        FifoPriorityThreadPoolExecutor pool = new FifoPriorityThreadPoolExecutor(1);
        CountDownLatch release = new CountDownLatch(1);
        // CopyOnWriteArrayList is used because the worker thread adds to the list while the test
        // thread reads it.
        List<Integer> ran = new CopyOnWriteArrayList<>();
        // This task holds the only thread until release opens, so the next three submissions have
        // to wait in the queue together.
        pool.submit(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        pool.submit(new Task(1, ran));
        pool.submit(new Task(5, ran));
        pool.submit(new Task(3, ran));
        // Releasing the blocker only after all three are queued means the pool chooses among all
        // of them at once, not in arrival order.
        release.countDown();
        pool.shutdown();
        // shutdown still runs the queued tasks, and awaitTermination returns true only once all of
        // them have finished.
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(5, 3, 1), ran);
    }
}
