/*
 * A fixed-size FrameLayout refresh header, 90 by 156 dp converted to pixels, inflated from a
 * topic-video header layout and implementing RefreshHeader. Refresh triggers once the pull passes
 * 65% of the width, and the refreshing size is zero. The pull, start and stop callbacks do
 * nothing.
 */
package com.obmevel.camera.widget.refreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obmevel.camera.main.R;
import com.yy.mobile.ui.utils.DensityUtil;

/**
 * @desc: 话题拍摄的RefreshHeaderView
 *
 */

public class TopicHeaderView extends FrameLayout implements RefreshHeader {

    /**
     * Shared by all instances; each constructor's init overwrites both values with the latest
     * context's density.
     */
    private static int height;

    private static int width;

    public TopicHeaderView(Context context) {
        super(context);
        init(context);
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        height = (int) DensityUtil.dip2px(context, 156);
        width = (int) DensityUtil.dip2px(context, 90);

        LayoutInflater.from(context).inflate(R.layout.header_record_topic_video, this);

        LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

        setLayoutParams(layoutParams);
    }

    @Override
    public int getDistanceToStartRefresh() {
        // With density 3.0 the width is 270 px, and 270 × 0.65 = 175.5 truncates to a 175 px
        // threshold.
        return (int) (width * 0.65f);
    }

    @Override
    public int getRefreshingSize() {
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
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

}
