/*
 * Refresh header counterpart to the footer. It inflates its own layout into a fixed 90 by 156 dp
 * frame and reports 65 percent of its width as the distance that starts a refresh. Its pull, start
 * and stop hooks do nothing, and its refreshing size is reported as zero.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obmevel.camera.main.R;
import com.obmevel.camera.widget.refreshlayout.header.RefreshHeader;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DensityUtil;

public class TopicVideoHeaderView extends FrameLayout implements RefreshHeader {
    // 等比率90:156

    private static final int headerWidth = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), 90);
    /**
     * Both sizes are static and computed once from the application context, so they do not follow
     * the context passed to a constructor.
     */
    private static final int headerHeight = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), 156);

    public TopicVideoHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public TopicVideoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicVideoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.header_record_topic_video, this);
        setLayoutParams(new LayoutParams(headerWidth, headerHeight));
    }

    @Override
    public int getDistanceToStartRefresh() {
        // The int cast truncates: a 270 px width gives 175.5, which is reported as 175.
        return (int) (headerWidth * 0.65f);
    }

    @Override
    public void onPull(float progress) {
    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public int getRefreshingSize() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }
}
