// Stand-in for the C4 Chromium engine's com.duowan.c4.HttpAuthHandler: a server's HTTP authentication request.
package com.duowan.c4;

public class HttpAuthHandler {
    private boolean cancelled;

    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
}
