/*
 * Adds a toggle button that, when checked, places a SinglePointTouchView over a caller-supplied
 * target ViewGroup and turns each drag on it into a point clamped to [-1, 1] on both axes. Each
 * point goes out as a JSON onTouch event through eventCallback, and through configCallback as a
 * two-entry map after each axis is mapped into its min/max range. setTarget must be called before
 * the first click, because the click adds the touch view to that target and removes it again.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

public class SinglePointComponent extends DynamicBaseComponent {
    private ViewGroup target;
    private SinglePointTouchView touchView;

    public SinglePointComponent(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        View.inflate(context, R.layout.lua_single_point_layout, this);
        buttonImage = findViewById(R.id.button_image);
        titleText = findViewById(R.id.button_title);

        touchView = new SinglePointTouchView(context);
        touchView.setOnPositionCallback(new SinglePointTouchView.PositionCallback() {
            @Override
            public void onPosition(float x, float y) {
                dispatchPosition(x, y);
            }
        });

        buttonImage.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {

                if (configCallback != null) {
                    // 标记改变后再恢复回来
                    checked = !checked;
                    // The toggled state is saved and written back after onCheckedChanged, so
                    // anything the callback assigns to checked is discarded and the add or remove
                    // below follows the toggle.
                    boolean checkedOld = checked;
                    configCallback.onCheckedChanged(checked, true);
                    checked = checkedOld;
                } else {
                    checked = !checked;
                }


                if (checked) { // 显示触摸区域
                    // 先添加View
                    target.addView(touchView);
                    // Falls back to the normal icon when no highlight icon URL is set.
                    ImageLoaderHelper.loadImage(highlightIconUrl.isEmpty()?normalIconUrl : highlightIconUrl, buttonImage);
                    touchView.showHint("手指拖动圆点\n调整特效的中心位置");
                } else {
                    // 移除触摸区域
                    target.removeView(touchView);
                    ImageLoaderHelper.loadImage(normalIconUrl, buttonImage);
                }
            }
        });
    }

    private void dispatchPosition(float x, float y) {


        // 限制在[-1, 1]范围内
        x = Math.max(Math.min(x, 1), -1);
        y = Math.max(Math.min(y, 1), -1);
        MLog.debug("SinglePointComponent", "onPosition : x = " + x + "y="+y);
        if (eventCallback != null) {
            ComponentEvent componentEvent = new ComponentEvent();
            componentEvent.id = componentId;
            componentEvent.event = "onTouch";
            // The value is the clamped pair joined by a comma, e.g. x 0.5 and y -0.25 give
            // "0.5,-0.25".
            componentEvent.value = (x + "," + y);
            SinglePointEvent event = new SinglePointEvent();
            event.event = 2999;
            event.component = componentEvent;
            String jsonEvent = JsonUtils.toJson(event);
            eventCallback.onEvent(jsonEvent);
            MLog.info("SinglePointComponent", "jsonEvent ：" + jsonEvent);
        }

        if (configCallback != null) {

            float valueX = x;
            float valueY = y;
            // With no ranges the clamped values pass through, with one range both axes share it,
            // and with two ranges y uses the second.
            if (maxValues.size() > 0) {
                valueX = mapValue(x, 0);
                if (maxValues.size() > 1) {
                    valueY = mapValue(y, 1);
                } else {
                    valueY = mapValue(y, 0);
                }
            }

            MLog.debug("SinglePointComponent", "configCallback onPosition : x = " + valueX + "y=" + valueY);

            HashMap<String, Object> map = new HashMap<>();
            // effectKeys needs at least two entries here: the first names x and the second names
            // y.
            map.put(effectKeys.get(0).trim(), valueX);
            map.put(effectKeys.get(1).trim(), valueY);
            configCallback.onConfig(map);
        }

    }

    /**
     * Maps [-1, 1] linearly onto [min, max]; min 2, max 6 and value 0.5 give 0.5 * 4 * 1.5 + 2 =
     * 5.
     */
    private float mapValue(float value, int index) {
        float f = StringUtils.safeParseFloat(maxValues.get(index)) - StringUtils.safeParseFloat(minValues.get(index));
        return (float) (0.5 * f * (value + 1.0F) + StringUtils.safeParseFloat(minValues.get(index)));
    }

    public void setTarget(ViewGroup target) {
        this.target = target;
    }

    /**
     * Only built to be passed to JsonUtils.toJson, carrying the event code and the component's id,
     * event name and value.
     */
    @DontProguardClass
    public static class SinglePointEvent {
        int event;
        ComponentEvent component;
    }

    @DontProguardClass
    public static class ComponentEvent {
        int id;
        String event;
        String value;
    }
}
