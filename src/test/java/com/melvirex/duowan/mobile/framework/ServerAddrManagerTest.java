package com.melvirex.duowan.mobile.framework;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ServerAddrManager resolves a host name to its addresses, caching them as it goes. */
public class ServerAddrManagerTest {

    @Test
    public void resolvesAHostName() {
        assertTrue(new ServerAddrManager().resolveHost("localhost").contains("127.0.0.1"));
    }
}
