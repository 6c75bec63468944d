package org.chromium.chrome.lib.net_thread_stats_uid;

public final class R {}
