/*
 * A frame layout that inflates a fixed layout holding an icon, a message and a button. It forwards
 * taps on that button to a single registered ExceptionClickListener. Every constructor inflates
 * the same layout, so the child views exist as soon as the view is built.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.baseui.R;

public class HomeVideoExceptionView extends FrameLayout {

    private static final String TAG = "HomeVideoExceptionView";
    private ImageView iconView;
    private TextView defaultTextView;
    private TextView exceptionButton;
    /**
     * The field is public and is also set through setOnExceptionClickCallback; each set replaces
     * the previous listener, and setting null stops callbacks.
     */
    public ExceptionClickListener exceptionClickListener;

    public interface ExceptionClickListener {
        void onExceptionClick();
    }

    public HomeVideoExceptionView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public HomeVideoExceptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeVideoExceptionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout's views as children, which lets
        // the findViewById calls below find them. The layout must contain the button id, or
        // setting its click listener fails.
        LayoutInflater.from(context).inflate(R.layout.home_video_exception_view, this);
        iconView = (ImageView) findViewById(R.id.iv_default);
        defaultTextView = (TextView) findViewById(R.id.tv_default);
        exceptionButton = (TextView) findViewById(R.id.tv_exception_button);

        // The method reference means the listener field is read at tap time, so a listener set
        // after construction still receives taps.
        exceptionButton.setOnClickListener(this::onButtonClick);
    }

    /**
     * Taps made while no listener is set are ignored.
     */
    private void onButtonClick(View view) {
        if (null != exceptionClickListener) {
            exceptionClickListener.onExceptionClick();
        }
    }

    public void setOnExceptionClickCallback(ExceptionClickListener listener) {
        this.exceptionClickListener = listener;
    }
}
