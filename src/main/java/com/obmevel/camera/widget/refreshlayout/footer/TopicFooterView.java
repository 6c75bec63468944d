/*
 * A fixed-size FrameLayout footer, 90 by 156 dp converted to pixels, inflated from a topic-video
 * layout and implementing LoadMoreFooter. Only its size methods carry logic: the maximum size is
 * the width, and loading starts once 65% of that width is reached. The state callbacks are empty,
 * and the loading and current sizes are both zero.
 */
package com.obmevel.camera.widget.refreshlayout.footer;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obmevel.camera.main.R;
import com.yy.mobile.ui.utils.DensityUtil;

/**
 * @desc: 话题拍摄的LoadMoreFooterView
 *
 */

public class TopicFooterView extends FrameLayout implements LoadMoreFooter {


    /**
     * Both dimensions are static, so they are shared by all instances, and every init overwrites
     * them using the latest context's density.
     */
    private static int height;

    private static int width;

    public TopicFooterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TopicFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicFooterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        // The dp values are converted with the given context's display density before the layout
        // params are built from them.
        height = (int) DensityUtil.dip2px(context, 156);
        width = (int) DensityUtil.dip2px(context, 90);

        LayoutInflater.from(context).inflate(R.layout.footer_record_topic_video, this);

        LayoutParams layoutParams = new LayoutParams(width, height);

        setLayoutParams(layoutParams);
    }

    @Override
    public int getMaxSize() {
        return width;
    }

    @Override
    public int getDistanceToStartLoadMore() {
        // With density 2.0 the width is 180 px, so the threshold is (int) 117.0 = 117 px.
        return (int) (width * 0.65f);
    }

    @Override
    public int getLoadingSize() {
        return 0;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public int getCurrentSize() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(float pullFactor) {

    }

    @Override
    public void showNoMore() {

    }
}
