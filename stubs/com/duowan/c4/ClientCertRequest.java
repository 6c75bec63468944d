// Stand-in for the C4 Chromium engine's com.duowan.c4.ClientCertRequest: a server's client-certificate request.
package com.duowan.c4;

public class ClientCertRequest {
    private boolean cancelled;

    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
}
