/*
 * Turns vertical finger travel into a strength clamped to 0 to 100, shows it as text, and fades
 * the panel in and out. initViews must run before any text shows. showWithHeight sizes the panel
 * and fades it in, and hideWithAnimation fades it out, then resets the drag and calls onHidden.
 */
package com.obmevel.camera.main.camera.capture.component.editshadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The afterimage strength panel: a vertical slide over the screen sets the strength (0 to 100 %),
 * reported through onValueChanged as a fraction while sliding; the panel rises to a given height
 * when editing starts and reports onHidden when its hide animation ends.
 */
public class EditShadowView extends FrameLayout {

    public interface ShadowListener {
        void onValueChanged(float progress);

        void onHidden();
    }

    /** Pixels of finger travel for the full 0 to 100 range. */
    private static final float FULL_RANGE_DP = 300f;

    private ShadowListener listener;
    private TextView valueText;
    private int shadowPercent;
    private float lastY = -1;

    public EditShadowView(Context context) {
        super(context);
    }

    public EditShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text view is added only on the first call, so a later call just hides the panel and
     * refreshes the text.
     */
    public void initViews() {
        if (valueText == null) {
            valueText = new TextView(getContext());
            valueText.setTextColor(0xFFFFFFFF);
            addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
        setVisibility(GONE);
        updateText();
    }

    public void setListener(ShadowListener listener) {
        this.listener = listener;
    }

    public int getShadowPrecent() {
        return shadowPercent;
    }

    public void setShadowPrecent(int percent) {
        // Values outside 0 to 100 are clamped; for example, 120 becomes 100.
        shadowPercent = Math.max(0, Math.min(100, percent));
        updateText();
    }

    /** Shows the panel with its top at bottomY pixels above the screen's bottom. */
    public void showWithHeight(float bottomY) {
        // The height is set only when the layout params are a FrameLayout's; otherwise the panel
        // shows at its current size.
        LayoutParams lp = getLayoutParams() instanceof LayoutParams ? (LayoutParams) getLayoutParams() : null;
        if (lp != null) {
            lp.height = (int) bottomY;
            setLayoutParams(lp);
        }
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).setListener(null).start();
    }

    public void hideWithAnimation() {
        // lastY is reset once the fade ends, so a drag cut off by the hide does not carry over to
        // the next one.
        animate().alpha(0f).setDuration(200).withEndAction(() -> {
            setVisibility(GONE);
            lastY = -1;
            if (listener != null) {
                listener.onHidden();
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so views under the panel get none while it is shown.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // -1 means there is no start point; a MOVE without a DOWN only records where it
                // is.
                if (lastY < 0) {
                    lastY = event.getRawY();
                    return true;
                }
                // The range is scaled by density into pixels. With density 3 it is 900 px, so a 9
                // px upward move gives round(9 * 100 / 900) = 1 and raises the strength by 1, and
                // a downward move lowers it.
                float range = FULL_RANGE_DP * getResources().getDisplayMetrics().density;
                int delta = Math.round((lastY - event.getRawY()) * 100f / range);
                // A move under half a step rounds to 0 and leaves lastY in place, so small moves
                // add up until they make a step. At a clamp the listener is still told, with the
                // unchanged fraction.
                if (delta != 0) {
                    setShadowPrecent(shadowPercent + delta);
                    lastY = event.getRawY();
                    if (listener != null) {
                        listener.onValueChanged(shadowPercent / 100f);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                return true;
            default:
                return true;
        }
    }

    private void updateText() {
        if (valueText != null) {
            valueText.setText(shadowPercent + "%");
        }
    }
}
