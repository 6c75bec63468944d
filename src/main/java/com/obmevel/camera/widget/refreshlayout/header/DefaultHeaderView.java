/*
 * A pull-to-refresh header for kkrefreshlayout that swaps frame animations on a single ImageView.
 * Pulling starts the pulling animation once per gesture, and showRefreshing switches to the
 * loading animation and blocks further pull updates. finishRefreshing resets both flags, so the
 * next pull starts the pulling animation again. The trigger size and the refreshing size are the
 * same value, 57 dp in pixels.
 */
package com.obmevel.camera.widget.refreshlayout.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmevel.camera.main.R;
import com.yy.mobile.ui.utils.DensityUtil;

/**
 *   @desc: 默认实现的下拉刷新视图
 *
 */

public class DefaultHeaderView  extends FrameLayout implements net.lorvotia.kkrefreshlayout.RefreshHeader {

    private ImageView loadingImage;

    /**
     * Static, so it is shared across instances and rewritten by each init with that context's
     * density.
     */
    private static int refreshSize;

    /**
     * Set by showRefreshing and cleared by finishRefreshing; while it is true, onPull does
     * nothing.
     */
    private boolean refreshing;

    /**
     * Stops repeated onPull calls within one pull from restarting the pulling animation on every
     * update.
     */
    private boolean pulling;


    public DefaultHeaderView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DefaultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        refreshSize = (int) DensityUtil.dip2px(context, 57);
        LayoutInflater.from(context).inflate(R.layout.layout_wolf_refresh_header, this);
        loadingImage = findViewById(R.id.iv_header_loading);
    }

    @Override
    public int getMinRefreshSize() {
        return refreshSize;
    }

    @Override
    public int getRefreshingSize() {
        return refreshSize;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(float pullFactor) {
        if (refreshing) {
            return;
        }
        showPullingAnimation();
    }

    @Override
    public void showRefreshing() {
        refreshing = true;
        showLoadingAnimation();
    }

    private void showPullingAnimation() {
        if (pulling) {
            return;
        }
        pulling = true;
        loadingImage.clearAnimation();
        loadingImage.setImageResource(R.drawable.pulling_animation_list);
        // The cast requires the drawable resource to be an animation list; start plays its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }

    private void showLoadingAnimation() {
        // Clearing pulling here means that once refreshing ends, the next pull restarts the
        // pulling animation instead of being skipped.
        pulling = false;
        loadingImage.clearAnimation();
        loadingImage.setImageResource(R.drawable.loading_animation_list);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void finishRefreshing() {
        // Both flags are reset here, so the header returns to its initial state for the next
        // gesture.
        refreshing = false;
        pulling = false;
        loadingImage.clearAnimation();
    }
}
