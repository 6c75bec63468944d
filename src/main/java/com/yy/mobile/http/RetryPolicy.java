package com.yy.mobile.http;

/** Decides whether a failed attempt is tried again, and with what timeout. */
public interface RetryPolicy {
    /**
     * The timeout for the attempt about to run. retry() may change it for the next attempt.
     */
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Prepares the next attempt, or throws the error when no attempt is left. */
    void retry(Request<?> request, RequestError error) throws RequestError;
}
