/*
 * Abstract RecyclerView scroll listener that adds no behaviour of its own.
 */
package com.obmevel.camera.widget;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseScrollListener
    extends RecyclerView.OnScrollListener{
}
