/*
 * A SeekBar that maps its progress onto a hue scale and reports each change as an opaque ARGB
 * color. It sets its own padding, progress drawable and thumb, and it listens to its own changes.
 * Each change turns progress into a fraction of max, progressToColor maps the fraction to channel
 * values, and toArgb packs them into an int. The result goes to the single registered listener,
 * together with the raw progress and whether the user caused the change.
 */
package com.obmevel.baseui.colorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.obmevel.basesdk.util.DisplayInfo;
import com.obmevel.baseui.R;

public class ColorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private OnColorProgressChangedListener listener;
    public interface OnColorProgressChangedListener {
        void onColorProgressChanged(int progress, int progressColor, boolean isTouchEvent);
    }

    public ColorSeekBar(Context context) {
        super(context);
        init();
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Sets 4dp of horizontal padding, converted to pixels; the top and bottom padding stay as
        // they were.
        setPadding(dpToPx(4f), getPaddingTop(), dpToPx(4f), getPaddingBottom());
        setProgressDrawable(getResources().getDrawable(R.drawable.edit_color_picker));
        setThumb(getResources().getDrawable(R.drawable.color_seekbar_thumb));
        // Registers the bar as its own change listener, so a later setOnSeekBarChangeListener call
        // would stop the color reports.
        setOnSeekBarChangeListener(this);
    }

    public void setOnColorProgressChangedListener(OnColorProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener == null) {
            return;
        }

        final int max = getMax();
        // Fraction of the track; for example, progress 50 of max 100 gives 0.5. With a max of 0
        // the fraction is NaN or infinite, no range matches, and color 0 is reported.
        float percentage = (float) progress / max;
        int color = progressToColor(percentage);
        listener.onColorProgressChanged(progress, color, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Moves from red through green and blue back toward red in three thirds, each split into a
     * rising and a falling sixth of width 0.1666. Example: 0.25 falls past the midpoint of the
     * first third, so green is 1 and red is (0.1666 - 0.0834) / 0.1666, about 0.5, which gives
     * 0xff7fff00.
     */
    public int progressToColor(float percentage) {

        int color = 0;
        float distance = 0.1666f;
        if (percentage == 0) {
            // Zero progress is the start of the hue scale, opaque red.
            return 0xffff0000;
        } else if (percentage < 0.3333f) {
            // In the rising sixth, red stays full and green climbs linearly from 0 to 1.
            if (percentage <= distance) {
                color = toArgb(1,
                        1,
                        percentage / distance,
                        0);
            } else {
                color = toArgb(1,
                        (distance - Math.abs(percentage - distance)) / distance,
                        1,
                        0);
            }
        } else if (percentage >= 0.3333f && percentage <= 0.6666f) {
            // Shifts the value so the middle third reuses the same rise-then-fall shape, with
            // green and blue in place of red and green.
            percentage = percentage - 0.3333f;
            if (percentage <= distance) {
                color = toArgb(1,
                        0,
                        1,
                        percentage / distance);
            } else {
                color = toArgb(1,
                        0,
                        (distance - Math.abs(percentage - distance)) / distance,
                        1);
            }
        } else if (percentage > 0.6666f && percentage <= 1f) {
            // Shifts the value into the last third, where blue stays full while red rises and then
            // blue falls.
            percentage = percentage - 0.6666f;
            if (percentage <= distance) {
                color = toArgb(1,
                        percentage / distance,
                        0,
                        1);
            } else {
                color = toArgb(1,
                        1,
                        0,
                        (distance - Math.abs(percentage - distance)) / distance);
            }
        }
        // Stays 0, which is fully transparent black, when the percentage is negative, above 1 or
        // NaN.
        return color;
    }

    private int dpToPx(float dp) {
        return DisplayInfo.getInstance().dpToPx(dp);
    }

    /**
     * Packs channel fractions from 0 to 1 into a 32-bit ARGB int, rounding each to the nearest
     * value from 0 to 255; for example, 0.5 becomes (int) 128.0, which is 128.
     */
    public int toArgb(float a, float r, float g, float b) {
        return ((int) (a * 255.0f + 0.5f) << 24) |
                ((int) (r * 255.0f + 0.5f) << 16) |
                ((int) (g * 255.0f + 0.5f) << 8) |
                (int) (b * 255.0f + 0.5f);
    }
}
