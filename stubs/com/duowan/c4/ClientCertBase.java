// Stand-in for the C4 Chromium engine's com.duowan.c4.ClientCertBase: a client-certificate request.
package com.duowan.c4;

public abstract class ClientCertBase {
    public void cancel() {
    }
}
