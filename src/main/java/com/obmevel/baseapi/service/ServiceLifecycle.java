package com.obmevel.baseapi.service;

import android.content.Context;
import androidx.annotation.NonNull;

/**
 * Services' Lifecycle methods.
 */
public interface ServiceLifecycle {
    /**
     * start the service.
     * @param context context
     */
    void start(@NonNull Context context);
}
