/*
 * Toggle button with a seek bar: clicking flips checked and shows or hides the bar, and every
 * progress change is dispatched, whether it comes from the user or from setValue. Each dispatch
 * sends a JSON onSlide event through eventCallback with progress / 100 as its value. It then calls
 * configCallback with one of two things: a single scaled value for the SODA:Scale and SODA:Radian
 * keys, or a map with one entry per effect key. Each value is the progress mapped linearly into
 * that key's min/max range.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

/**
 * 描述：滑块
 */

public class Slider extends DynamicBaseComponent {

    private SeekBar seekBar;
    private View sliderBackground;

    public Slider(Context context) {
        super(context);
    }

    /**
     * Only direction 1 changes anything. It rotates the bar 180 degrees so that progress grows
     * from right to left, moves the bar's margin to the right side, and right-aligns the button
     * and the title. It must run after initViews and expects FrameLayout parents.
     */
    public void setDirection(int direction) {
        if (direction == 1) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
            params.rightMargin = (int) ResolutionUtils.convertDpToPixel(25, getContext());
            params.leftMargin = 0;
            seekBar.setRotation(180);


            FrameLayout.LayoutParams buttonImageParams = (FrameLayout.LayoutParams) buttonImage.getLayoutParams();
            buttonImageParams.gravity = Gravity.RIGHT;
            buttonImage.requestLayout();

            FrameLayout.LayoutParams titleTextParams = (FrameLayout.LayoutParams) titleText.getLayoutParams();
            titleTextParams.gravity = Gravity.RIGHT;
            titleText.requestLayout();
        }
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);

        View.inflate(context, R.layout.lua_slider_layout, this);

        buttonImage = findViewById(R.id.button_image);
        titleText = findViewById(R.id.button_title);

        seekBar = findViewById(R.id.normal_seekbar);

        sliderBackground = findViewById(R.id.slider_bg_view);

        buttonImage.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (configCallback != null) {
                    // 标记改变后再恢复回来
                    checked = !checked;
                    // The toggled state is restored after onCheckedChanged, so anything the
                    // callback writes to checked is discarded.
                    boolean checkedOld = checked;
                    configCallback.onCheckedChanged(checked, true);
                    checked = checkedOld;
                } else {
                    checked = !checked;
                }

                if (!checked) {
                    // GONE takes the bar out of the layout, while INVISIBLE keeps the background's
                    // space.
                    seekBar.setVisibility(GONE);
                    sliderBackground.setVisibility(INVISIBLE);
                } else {
                    seekBar.setVisibility(VISIBLE);
                    sliderBackground.setVisibility(VISIBLE);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls dispatch too.
                dispatchSlide(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void dispatchSlide(int progress) {
        if (eventCallback != null) {
            ComponentEvent componentEvent = new ComponentEvent();
            componentEvent.id = componentId;
            componentEvent.event = "onSlide";
            // Progress 40 becomes 0.4.
            componentEvent.value = (progress / 100.0f);
            SliderEvent event = new SliderEvent();
            event.event = 2999;
            event.component = componentEvent;
            String jsonEvent = JsonUtils.toJson(event);
            eventCallback.onEvent(jsonEvent);
            MLog.info("Slider", "jsonEvent ：" + jsonEvent);
        }

        if (configCallback != null && effectKeys != null) {
            HashMap<String, Object> map = new HashMap<>();
            if (effectKeys.size() > 0) {
                // Only the first key is matched against these names, and they use index 0's range
                // instead of a map.
                if (effectKeys.get(0).equals("SODA:Scale")) {
                    float value = scaleValue(progress, 0, 100);
                    configCallback.onValueChanged(value);
                    return;
                } else if (effectKeys.get(0).equals("SODA:Radian")) {
                    // The cast truncates: min 0, max 90 and progress 45 give 40.5, which is sent
                    // as 40.
                    float value = scaleValue(progress, 0, 100);
                    // 弧度是int
                    configCallback.onProgressChanged((int) value);
                    return;
                }
            }
            // Each key i needs entries at i in minValues and maxValues. If valueType is neither
            // float nor int, nothing is added, and onConfig gets an empty map.
            for (int i = 0; i < effectKeys.size(); i++) {
                if ("float".equals(valueType)) {
                    float value = scaleValue(progress, i, 100);
                    map.put(effectKeys.get(i).trim(), value);
                } else if ("int".equals(valueType)) {
                    int value = (int) scaleValue(progress, i, 100);
                    map.put(effectKeys.get(i).trim(), value);
                }
            }
            configCallback.onConfig(map);
        }
    }

    /**
     *
     * @param value     外层value
     * @param valueMax  外层value的最大值
     */
    private float scaleValue(int value, int innerIndex, int valueMax) {
        // Computes value * (max - min) / valueMax + min; min 0.5, max 1.5 and progress 40 give 40
        // * 1 / 100 + 0.5 = 0.9.
        return ((float) value) * (StringUtils.safeParseFloat(maxValues.get(innerIndex)) - StringUtils.safeParseFloat(minValues.get(innerIndex)))
                / valueMax + StringUtils.safeParseFloat(minValues.get(innerIndex));
    }

    /**
     * 设置值
     * @param val   外界须知道值的有效范围，并由外界在调用此函数前，确保值的有效性
     */
    public void setValue(String val) {
        // Inverts scaleValue on index 0's range: val 0.9 with min 0.5 and max 1.5 gives factor 0.4
        // and progress 40. The int cast drops any fraction of a step.
        float f = StringUtils.safeParseFloat(maxValues.get(0)) - StringUtils.safeParseFloat(minValues.get(0));
        float factor = (StringUtils.safeParseFloat(val) - StringUtils.safeParseFloat(minValues.get(0))) / f;
        seekBar.setProgress((int) (factor * 100));
        // setProgress notifies the listener only when the progress changes, so this call makes
        // sure a dispatch happens even when the progress stays the same.
        dispatchSlide(seekBar.getProgress());
    }

    @DontProguardClass
    public static class SliderEvent {
        int event;
        ComponentEvent component;
    }

    @DontProguardClass
    public static class ComponentEvent {
        int id;
        String event;
        /**
         * Unlike the touch components' event, the value here is a float.
         */
        float value;
    }

}
