package com.yy.mobile.http;

/** How far a resumable download got, in percent. */
public class QueryFileProgressResponse {
    private final int progress;

    /**
     * Stored as given. Nothing holds it to 0..100.
     */
    public QueryFileProgressResponse(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "QueryFileProgressResponse{progress=" + progress + "}";
    }
}
