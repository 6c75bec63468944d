package com.duowan.c4.api.proxy;

import com.duowan.c4.Task;

/**
 * A proxy of {@link android.webkit.PermissionRequest}.
 */

public abstract class PermissionRequestBase extends Task {
}
