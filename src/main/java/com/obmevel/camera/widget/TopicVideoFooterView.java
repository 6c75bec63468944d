/*
 * Load-more footer for a refresh layout, inflated from its own layout and sized to a fixed 90 by
 * 156 dp. It reports 65 percent of its width as the pull distance that starts loading and reports
 * its width as its maximum size. Its pull, loading and no-more hooks do nothing, and its loading
 * and current sizes are reported as zero.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obmevel.camera.main.R;
import com.obmevel.camera.widget.refreshlayout.footer.LoadMoreFooter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DensityUtil;

public class TopicVideoFooterView extends FrameLayout implements LoadMoreFooter {
    /**
     * Static, so it is converted to pixels only once, using the application context's density when
     * the class loads, and every instance shares it.
     */
    private static final int footerWidth = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), 90);
    //等比率90:156
    private static final int footerHeight = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), 156);

    public TopicVideoFooterView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TopicVideoFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicVideoFooterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.footer_record_topic_video, this);
        setLayoutParams(new LayoutParams(footerWidth, footerHeight));
    }

    @Override
    public void onPull(float progress) {

    }

    @Override
    public int getDistanceToStartLoadMore() {
        // Example: 90 dp at a density of 2 gives a 180 px width, so loading starts after 117 px of
        // pull.
        return (int) (footerWidth * 0.65f);
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public int getMaxSize() {
        return footerWidth;
    }

    @Override
    public int getLoadingSize() {
        return 0;
    }

    @Override
    public int getCurrentSize() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }
}
