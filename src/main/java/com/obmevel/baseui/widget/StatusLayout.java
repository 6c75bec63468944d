/*
 * RelativeLayout that, once its XML children are inflated, appends two inflated children: a
 * bottom-aligned loading bar added as GONE, and a status container that fills the layout.
 * showLoading sets the loading text, shows the progress view and makes the loading-more view
 * visible; hideLoading hides that view again.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.baseui.R;

/**
 * 每个可滑动Item需要添加的loadingView
 */
public class StatusLayout extends RelativeLayout {

    private TextView loadingText;

    private View loadingMoreView;

    private View loadingProgressView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loading bar is added before the status container, so the container is the last child
        // and is drawn above it.
        addLoadingView();
        addStatusContainer();
    }

    /**
     * 给itemView添加loading条
     */
    private void addLoadingView() {
        // With a null root, inflation ignores the XML root's layout params, so explicit
        // bottom-aligned params are supplied below.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_more, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, getChildCount(), lp);
        // findViewById searches the whole subtree, including the XML children, so those children
        // must not reuse these ids.
        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingMoreView = findViewById(R.id.loading_more);
        loadingProgressView = findViewById(R.id.loading_progress);
    }

    /**
     * 给itemView添加statusContainer
     */
    private void addStatusContainer() {
        RelativeLayout statusContainer = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_status_container, null);
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(statusContainer, getChildCount(), lp);
    }

    public void showLoading() {
        // Depends on the views found in onFinishInflate, so it works only on layouts inflated from
        // XML.
        loadingText.setText(getContext().getString(R.string.loading));
        loadingProgressView.setVisibility(View.VISIBLE);
        // Clearing the listener means a tap on the bar does nothing while loading.
        loadingMoreView.setOnClickListener(null);
        loadingMoreView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingMoreView.setVisibility(View.GONE);
    }
}
