/*
 * Hands out ids from one shared AtomicLong. incrementAndGet keeps them unique across threads: the
 * first call returns 1, the next 2.
 */
package com.obmevel.basesdk.util;

import java.util.concurrent.atomic.AtomicLong;

/** Process-wide increasing task ids, starting at 1. */
public class TaskIdGenerator {

    private static final TaskIdGenerator INSTANCE = new TaskIdGenerator();

    private final AtomicLong counter = new AtomicLong();

    public static TaskIdGenerator getInstance() {
        return INSTANCE;
    }

    public long next() {
        return counter.incrementAndGet();
    }
}
