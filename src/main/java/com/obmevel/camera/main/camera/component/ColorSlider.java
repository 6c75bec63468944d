/*
 * Icon with a hue slider that it shows and hides. Tapping the icon toggles checked, tells the
 * config callback, and shows or hides the SeekBar and its background. Each progress change goes
 * through notifySlide, which sends an onSlide JSON event carrying progress divided by 100 and
 * gives the config callback an ARGB color from toColor. setValue maps a value between the first
 * min and max values onto the slider.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.image.SodaCircleImageView;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

public class ColorSlider extends DynamicBaseComponent {

    private SeekBar slider;
    private View sliderBg;

    public ColorSlider(Context context) {
        super(context);
    }

    /**
     * Only id 1 changes anything: it mirrors the control to the right edge. The casts require the
     * slider, icon and title to sit in a FrameLayout.
     */
    public void setDirection(int id) {
        if (id == 1) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slider.getLayoutParams();
            params.rightMargin = (int) ResolutionUtils.convertDpToPixel(25, getContext());
            params.leftMargin = 0;
            // Rotating by 180 degrees makes the track run right to left, so progress grows toward
            // the left.
            slider.setRotation(180);

            FrameLayout.LayoutParams iconParam = (FrameLayout.LayoutParams) buttonImage.getLayoutParams();
            iconParam.gravity = Gravity.RIGHT;
            buttonImage.requestLayout();

            FrameLayout.LayoutParams titleParam = (FrameLayout.LayoutParams) titleText.getLayoutParams();
            titleParam.gravity = Gravity.RIGHT;
            titleText.requestLayout();
        }
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);

        inflate(context, R.layout.lua_slider_layout, this);
        buttonImage = (SodaCircleImageView) findViewById(R.id.button_image);
        titleText = (TextView) findViewById(R.id.button_title);
        slider = (SeekBar) findViewById(R.id.normal_seekbar);
        // Replaces the progress and thumb drawables with the color picker track from the base UI
        // resources.
        slider.setProgressDrawable(getResources().getDrawable(com.obmevel.baseui.R.drawable.edit_color_picker));
        slider.setThumb(getResources().getDrawable(com.obmevel.baseui.R.drawable.color_seekbar_thumb));

        sliderBg = findViewById(R.id.slider_bg_view);

        buttonImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configCallback != null) {
                    checked = !checked;
                    boolean result = checked;
                    // checked is saved and restored around onCheckedChanged so the toggle stands
                    // whatever the callback does; true is passed as needHide.
                    configCallback.onCheckedChanged(checked, true);
                    checked = result;
                } else {
                    checked = !checked;
                }

                if (!checked) {
                    // The slider leaves the layout, while its background only turns invisible and
                    // keeps its space.
                    slider.setVisibility(View.GONE);
                    sliderBg.setVisibility(View.INVISIBLE);
                } else {
                    slider.setVisibility(View.VISIBLE);
                    sliderBg.setVisibility(View.VISIBLE);
                }
            }
        });

        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls alike, since fromUser is ignored.
                notifySlide(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void notifySlide(int progress) {
        if (eventCallback != null) {
            ComponentEvent component = new ComponentEvent();
            component.id = componentId;
            component.event = "onSlide";
            component.value = progress / 100f;

            SliderEvent sliderEvent = new SliderEvent();
            sliderEvent.event = 2999;
            sliderEvent.component = component;

            String jsonEvent = JsonUtils.toJson(sliderEvent);
            eventCallback.onEvent(jsonEvent);
            MLog.info("ColorSlider", "jsonEvent ：" + jsonEvent);
        }

        // effectKeys is only null-checked here and no key is read; the color is all that is sent.
        if (configCallback != null && effectKeys != null) {
            configCallback.onColorChanged(toColor(progress / 100f));
        }
    }

    public void setValue(String value) {
        float maxValue = StringUtils.safeParseFloat(maxValues.get(0));
        float minValue = StringUtils.safeParseFloat(minValues.get(0));

        float currentValue = StringUtils.safeParseFloat(value);
        // Normalises the value into the min-max range: min 0, max 10 and value 2.5 give 0.25, so
        // the progress is 25.
        float valueRate = (currentValue - minValue) / (maxValue - minValue);

        slider.setProgress((int) (valueRate * 100));
        // The explicit call reports the value even when the progress did not change, because the
        // SeekBar listener fires only on a change; when it did change, notifySlide runs twice.
        notifySlide(slider.getProgress());
    }

    /**
     * Maps 0 to 1 onto a hue wheel in three thirds, each split at 0.1666, where one channel ramps
     * up and then another ramps down: red to yellow to green, green to cyan to blue, blue to
     * magenta to red. For 0.1 green is 0.1 / 0.1666 ≈ 0.6, which gives 0xFFFF9900; for 0.5 the
     * rate becomes 0.1667, just past the split, so green is (0.1666 − 0.0001) / 0.1666 ≈ 0.9994
     * and the result is 0xFF00FFFF.
     */
    public int toColor(float rate) {
        if (rate == 0) {
            // Zero is the start of the hue wheel, opaque red; values outside 0 to 1 give 0.
            return 0xffff0000;
        }
        int color = 0;
        float changeRate = 0.1666f;
        if (rate < 0.3333f) {
            if (rate <= changeRate) {
                color = argb(1, 1, rate / changeRate, 0);
            } else {
                color = argb(1, (changeRate - Math.abs(rate - changeRate)) / changeRate, 1, 0);
            }
        } else if (rate >= 0.3333f && rate <= 0.6666f) {
            rate -= 0.3333f;
            if (rate <= changeRate) {
                color = argb(1, 0, 1, rate / changeRate);
            } else {
                color = argb(1, 0, (changeRate - Math.abs(rate - changeRate)) / changeRate, 1);
            }
        } else if (rate > 0.6666f && rate <= 1) {
            rate -= 0.6666f;
            if (rate <= changeRate) {
                color = argb(1, rate / changeRate, 0, 1);
            } else {
                color = argb(1, 1, 0, (changeRate - Math.abs(rate - changeRate)) / changeRate);
            }
        }
        return color;
    }

    public int argb(float alpha, float red, float green, float blue) {
        // Each 0 to 1 channel is scaled to 255 and rounded by adding 0.5 before the int cast, then
        // packed as alpha, red, green and blue from the high byte to the low one; alpha 1 puts
        // 0xFF in the top byte, which makes the int negative.
        return ((int) (alpha * 0xff + 0.5f) << 24)
                | ((int) (red * 0xff + 0.5f) << 16)
                | ((int) (green * 0xff + 0.5f) << 8)
                | (int) (blue * 0xff + 0.5f);
    }

    //  Slider event

    @DontProguardClass
    public static class SliderEvent {
        int event;
        ComponentEvent component;
    }

    @DontProguardClass
    public static class ComponentEvent {
        int id;
        String event;
        float value;
    }
}
