/*
 * A RelativeLayout that, once its XML children are inflated, appends two inflated overlays. The
 * first is a hidden loading-more footer pinned to the bottom. The second is a full-size status
 * container added after it, so it is drawn above the footer and the XML children.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.camera.main.R;

public class StatusLayout extends RelativeLayout {

    private View loadingProgress;
    private TextView loadingText;
    private View loadingMore;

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
        addLoadingView();
        addStatusContainer();
    }

    private void addLoadingView() {
        // Inflating with a null parent drops the layout root's params, so the params below set the
        // size and bottom alignment.
        View loadingMoreView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_more, null);
        LayoutParams loadingMoreParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingMoreParams.addRule(ALIGN_PARENT_BOTTOM);
        loadingMoreView.setVisibility(GONE);
        addView(loadingMoreView, getChildCount(), loadingMoreParams);
        // These lookups search the whole subtree in child order, so an XML child using the same
        // ids would be found first.
        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingMore = findViewById(R.id.loading_more);
        loadingProgress = findViewById(R.id.loading_progress);
    }

    private void addStatusContainer() {
        RelativeLayout statusContainer = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_status_container, null);
        // Matching the parent in both directions lets the status container cover the whole layout.
        LayoutParams statusContainerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(statusContainer, getChildCount(), statusContainerParams);
    }
}
