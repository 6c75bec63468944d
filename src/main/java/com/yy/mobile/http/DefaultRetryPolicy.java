/*
 * Counts the retries of a request and lengthens the timeout on each one. retry throws the error it
 * was given once the count passes the maximum. The counters belong to the instance and are never
 * reset.
 */
package com.yy.mobile.http;

/** A fixed number of retries, each with the timeout grown by the backoff multiplier. */
public class DefaultRetryPolicy implements RetryPolicy {
    public static final int DEFAULT_TIMEOUT_MS = 10000;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private int mCurrentTimeoutMs;
    private int mCurrentRetryCount;
    private final int mMaxNumRetries;
    private final float mBackoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    public float getBackoffMultiplier() {
        return mBackoffMultiplier;
    }

    @Override
    public void retry(Request<?> request, RequestError error) throws RequestError {
        mCurrentRetryCount++;
        // The timeout grows by itself times the multiplier, truncated. With the defaults, the
        // first retry makes 10000 ms into 20000 ms and is allowed, since count 1 does not exceed
        // 1. The second call gives 40000 ms and count 2, and throws. A multiplier of 0 keeps the
        // timeout fixed.
        mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * mBackoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    protected boolean hasAttemptRemaining() {
        return mCurrentRetryCount <= mMaxNumRetries;
    }
}
