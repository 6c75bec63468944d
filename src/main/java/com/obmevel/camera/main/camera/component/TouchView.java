/*
 * Touch area that turns each touch on the whole component into a point clamped to [-1, 1], with x
 * rising to the right and y rising upward. Every touch sends a JSON onTouch event through
 * eventCallback, with the point as "x,y". It also hands the raw MotionEvent to
 * configCallback.onTouch along with a map of range-mapped values. The map is null when the first
 * effect key starts with SODA:.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

/**
 * 描述：触摸区域控件
 */

public class TouchView extends DynamicBaseComponent {

    public TouchView(Context context) {
        super(context);
    }

    @Override public void initViews(Context context) {
        super.initViews(context);

        View.inflate(context, R.layout.lua_touch_view_layout, this);
    }

    /**
     * Returns true for every action, so the whole gesture, from down to up, is delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float xPos = normalizeX(event.getX(), getMeasuredWidth());
        float yPos = normalizeY(event.getY(), getMeasuredHeight());

        dispatchTouch(xPos, yPos, event);
        return true;
    }

    private void dispatchTouch(float x, float y, MotionEvent event) {

        // 限制在[-1, 1]范围内
        x = Math.max(Math.min(x, 1), -1);
        y = Math.max(Math.min(y, 1), -1);
        if (eventCallback != null) {
            ComponentEvent componentEvent = new ComponentEvent();
            componentEvent.id = componentId;
            componentEvent.event = "onTouch";
            componentEvent.value = (x + "," + y);
            TouchViewEvent viewEvent = new TouchViewEvent();
            viewEvent.event = 2999;
            viewEvent.component = componentEvent;
            String jsonEvent = JsonUtils.toJson(viewEvent);
            eventCallback.onEvent(jsonEvent);
            MLog.info("TouchView", "jsonEvent ：" + jsonEvent);
        }

        if (configCallback != null) {

            // effectKeys must not be empty here. SODA: keys get only the raw event, and no range
            // mapping is done.
            if (effectKeys.get(0).startsWith("SODA:")) {
                configCallback.onTouch(event, null);
                return;
            }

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

            MLog.debug("TouchView", "configCallback onPosition : x = " + valueX + "y=" + valueY);

            HashMap<String, Object> map = new HashMap<>();
            // A missing key simply leaves that axis out of the map.
            if (effectKeys.size() > 0) {
                map.put(effectKeys.get(0).trim(),valueX);
            }
            if (effectKeys.size() > 1) {
                map.put(effectKeys.get(1).trim(), valueY);
            }
            configCallback.onTouch(event, map);
        }
    }

    /**
     * Maps [-1, 1] onto [min, max]: min 0, max 10 and value 0.5 give 0.5 * 10 * 1.5 + 0 = 7.5.
     */
    private float mapValue(float value, int index) {
        float f = StringUtils.safeParseFloat(maxValues.get(index)) - StringUtils.safeParseFloat(minValues.get(index));
        return (float) (0.5 * f * (value + 1.0F) + StringUtils.safeParseFloat(minValues.get(index)));
    }

    private float normalizeX(float xPos, float viewWidth) {
        return xPos * 2 / viewWidth - 1;
    }

    /**
     * Height 400: y 0 gives 1 and y 400 gives -1, so up is positive.
     */
    private float normalizeY(float yPos, float viewHeight) {
        return 1 - 2 * yPos / viewHeight;
    }

    /**
     * Intercepting keeps every child of the inflated layout from taking touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @DontProguardClass
    public static class TouchViewEvent {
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
