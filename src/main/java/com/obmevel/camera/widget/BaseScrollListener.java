package com.obmevel.camera.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Shared base type for RecyclerView scroll listeners.
 */
public abstract class BaseScrollListener
    extends RecyclerView.k{
}
