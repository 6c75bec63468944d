/*
 * Title bar built by inflating a top-bar layout into this LinearLayout and keeping references to
 * its left icon, title, right icon and right text. The left icon finishes the hosting Activity
 * when the view's context is one. Clicks on either the right text or the right icon go to a single
 * OnRightClickListener. An integer tag can be stored on and read back from the right text.
 */
package com.obmevel.camera.widget;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevel.camera.main.R;

public class TitleBarView extends LinearLayout {
    ImageView leftIcon;
    TextView titleText;
    ImageView rightIcon;
    TextView rightText;

    public TitleBarView(Context context) {
        super(context);
        initView(context);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBarView(Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        // Inflating with attachToRoot set to true adds the layout's children directly to this
        // view, so the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this, true);
        leftIcon = (ImageView) view.findViewById(R.id.iv_left);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        rightIcon = (ImageView) view.findViewById(R.id.iv_right);
        rightText = (TextView) view.findViewById(R.id.tv_right);
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that is not itself an Activity, such as a wrapper around one, makes
                // the back icon do nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setRightTag(int tag) {
        rightText.setTag(tag);
    }

    public int getRightTag() {
        // setRightTag must have been called first, because this cast unboxes the stored Integer
        // tag.
        return (int) rightText.getTag();
    }

    /**
     * Only views visible at the moment of this call get the listener. A view made visible later
     * stays without one, so set visibility before calling.
     */
    public void setOnRightClickListener(final OnRightClickListener listener) {
        if (rightText != null && rightText.getVisibility() == VISIBLE) {
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        }

        if (rightIcon != null && rightIcon.getVisibility() == VISIBLE) {
            rightIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        }
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
