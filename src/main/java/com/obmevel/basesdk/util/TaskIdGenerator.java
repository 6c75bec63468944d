package com.obmevel.basesdk.util;

import java.util.concurrent.atomic.AtomicInteger;

/** Process-wide increasing task ids, starting at 1. */
public class TaskIdGenerator {

    private static final TaskIdGenerator INSTANCE = new TaskIdGenerator();

    private final AtomicInteger counter = new AtomicInteger();

    public static TaskIdGenerator getInstance() {
        return INSTANCE;
    }

    public int next() {
        return counter.incrementAndGet();
    }
}
