/*
 * Filters log calls against a numeric threshold and passes those that get through to the abstract
 * log method that subclasses implement. Each public level method compares mOutputLevel with its
 * own rank (v 1, d 2, i 3, w 4, e 5) and returns early when the threshold is higher. Object tags
 * are first turned into strings by tag(). The private log overload adds the current time and the
 * caller's thread name before handing off.
 */
package com.yy.mobile.util.log.logger;

/**
 * Abstract logger, for handling level filtering.
 */
public abstract class AbstractLogger implements ILogger {

    /**
     * Defaults to 1, so every level passes until setOutputLevel changes it. With 3, for example, v
     * and d return early while i, w and e are logged.
     */
    protected int mOutputLevel = 1;

    public void v(String tag, String msgWithFormat, Object... args) {
        // Verbose has rank 1, so it is logged only when the threshold is 1 or lower.
        if (mOutputLevel > 1) {
            return;
        }
        log("V/:", tag, null, msgWithFormat, args);
    }

    public void d(String tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 2) {
            return;
        }
        log("D/:", tag, null, msgWithFormat, args);
    }

    public void i(String tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 3) {
            return;
        }
        log("I/:", tag, null, msgWithFormat, args);
    }

    public void w(String tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 4) {
            return;
        }
        log("W/:", tag, null, msgWithFormat, args);
    }

    public void e(String tag, String msgWithFormat, Object... args) {
        // Errors have rank 5, so a threshold of 6 or more suppresses even e calls.
        if (mOutputLevel > 5) {
            return;
        }
        log("E/:", tag, null, msgWithFormat, args);
    }

    public void e(String tag, Throwable throwable, String msgWithFormat, Object... args) {
        if (mOutputLevel > 5) {
            return;
        }
        log("E/:", tag, throwable, msgWithFormat, args);
    }

    public void v(Object tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 1) {
            return;
        }
        log("V/:", tag(tag), null, msgWithFormat, args);
    }

    public void d(Object tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 2) {
            return;
        }
        log("D/:", tag(tag), null, msgWithFormat, args);
    }

    public void i(Object tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 3) {
            return;
        }
        log("I/:", tag(tag), null, msgWithFormat, args);
    }

    public void w(Object tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 4) {
            return;
        }
        log("W/:", tag(tag), null, msgWithFormat, args);
    }

    public void e(Object tag, String msgWithFormat, Object... args) {
        if (mOutputLevel > 5) {
            return;
        }
        log("E/:", tag(tag), null, msgWithFormat, args);
    }

    public void e(Object tag, Throwable throwable, String msgWithFormat, Object... args) {
        if (mOutputLevel > 5) {
            return;
        }
        log("E/:", tag(tag), throwable, msgWithFormat, args);
    }

    /**
     * A null tag becomes "", a String is used as is, and any other object yields its class's
     * simple name, e.g. a GeneralLogger instance gives "GeneralLogger".
     */
    private static String tag(Object object) {
        if (object == null) {
            return "";
        } else {
            return object instanceof String ? (String) object : object.getClass().getSimpleName();
        }
    }

    /**
     * Implementations receive time and thread already resolved on the calling thread.
     */
    abstract public void log(String level, long time, String thread, String tag, Throwable throwable,
                             final String msgWithFormat, Object... args);

    private void log(final String level, final String tag, final Throwable throwable, final String msgWithFormat,
                    final Object... args) {
        // Time and thread are captured here, at the call site, so an implementation that writes
        // later on another thread still records when and where the call was made.
        log(level, System.currentTimeMillis(), Utils.getCurrentThreadName(), tag, throwable, msgWithFormat, args);
    }

    /**
     * The smaller the level, the more information it prints out:
     * 1 logs everything (v, d, i, w, e), 2 logs d and above, 3 logs i and above,
     * 4 logs w and e, 5 logs only e.
     */
    public void setOutputLevel(int level) {
        mOutputLevel = level;
    }

}
