package com.yy.yyappupdate.task;

import java.util.concurrent.Executors;

/**
 * Makes task engines: one worker thread, so tasks run in the order they were given.
 */
public final class TaskEngines {
    private TaskEngines() {
    }

    public static TaskEngine create() {
        // Tasks run one at a time, so a long download holds up a later query.
        return new TaskEngine(Executors.newSingleThreadExecutor());
    }
}
