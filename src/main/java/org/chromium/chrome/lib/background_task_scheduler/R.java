package org.chromium.chrome.lib.background_task_scheduler;

public final class R {}
