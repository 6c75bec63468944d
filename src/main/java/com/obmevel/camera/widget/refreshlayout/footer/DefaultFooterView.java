/*
 * A RelativeLayout footer for kkrefreshlayout that inflates a layout holding a progress bar and a
 * text line. startLoading and showNoMore switch between a visible spinner with loading text and a
 * hidden spinner with no-more text. Each acts only when the spinner's visibility actually changes,
 * then re-measures. The size queries come from the laid-out height.
 */
package com.obmevel.camera.widget.refreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.camera.main.R;

import net.lorvotia.kkrefreshlayout.RefreshFooter;

/**
 *   @desc: 默认的LoadMore视图
 *
 */

public class DefaultFooterView extends RelativeLayout implements RefreshFooter {

    private ProgressBar progressBar;

    private TextView infoText;

    public DefaultFooterView(Context context) {
        this(context, null);
    }

    public DefaultFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.footer_view_default, this);
        // Width fills the parent and height wraps the content, so getMaxSize reports whatever
        // height the inflated layout ends up with.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = findViewById(R.id.loadingPb);
        infoText = findViewById(R.id.infoTv);
    }

    @Override
    public int getMaxSize() {
        return getHeight();
    }

    @Override
    public int getMinLoadMoreSize() {
        return 0;
    }

    @Override
    public void startLoading() {
        // The visibility check turns repeated calls into no-ops, so the text update and measure
        // run only on a real state change.
        if (progressBar.getVisibility() != VISIBLE) {
            progressBar.setVisibility(VISIBLE);
            infoText.setText(R.string.loading);
            measure(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void showNoMore() {
        // Mirrors startLoading: calling showNoMore again while the spinner is already gone changes
        // nothing.
        if (progressBar.getVisibility() != GONE) {
            progressBar.setVisibility(GONE);
            infoText.setText(R.string.loading_no_more);
            measure(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public int getLoadingSize() {
        return -1;
    }

    @Override
    public int getCurrentSize() {
        // Before the first layout the height is 0, and 1 is returned so the size is never zero: an
        // unlaid view gives 1, a view laid out at 48 pixels gives 48.
        if (getHeight() == 0) {
            return 1;
        } else {
            return getHeight();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(float pullFactor) {

    }
}
