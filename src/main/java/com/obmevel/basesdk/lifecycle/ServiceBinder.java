/*
 * Binder typed by a ComponentLifecycle, adding no members.
 */
package com.obmevel.basesdk.lifecycle;

import android.os.Binder;

public class ServiceBinder<T extends ComponentLifecycle> extends Binder {
}
