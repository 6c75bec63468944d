package com.melvirex.duowan.mobile.framework;

class ServerAddrManager$1 implements Runnable {
    ServerAddrManager manager;
    String host;

    @Override
    public void run() {
        // The resolved list is discarded; only the caching inside resolveHost has an effect.
        manager.resolveHost(host);
    }
}
