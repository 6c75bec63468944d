// Stand-in for the C4 Chromium engine's com.duowan.c4.SslErrorHandler: the decision on a certificate error.
package com.duowan.c4;

public class SslErrorHandler {
    private Boolean proceeded;

    public void proceed() { proceeded = Boolean.TRUE; }
    public void cancel() { proceeded = Boolean.FALSE; }
    public Boolean getDecision() { return proceeded; }
}
