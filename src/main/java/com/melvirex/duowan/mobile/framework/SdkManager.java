/*
 * Holds one eagerly created shared instance whose state is all thread-safe: a context reference,
 * two names that both start as "yyAppSDK", an enabled flag that starts true, a started flag that
 * starts false, and a copy-on-write list of ServerEndpoint entries.
 */
package com.melvirex.duowan.mobile.framework;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private final AtomicReference<Context> context = new AtomicReference<Context>();
    private final AtomicReference<String> appName = new AtomicReference<String>("yyAppSDK");
    private final AtomicReference<String> productName = new AtomicReference<String>("yyAppSDK");
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    private final AtomicBoolean started = new AtomicBoolean();
    private final CopyOnWriteArrayList<ServerEndpoint> listeners = new CopyOnWriteArrayList<ServerEndpoint>();
}
