/*
 * Tappable icon component built on DynamicBaseComponent. The base constructor's call to initViews
 * inflates the shared button layout and routes taps on the image to onViewClick, which calls the
 * optional OnButtonClickListener and then notifyClick. notifyClick reports the tap in two
 * independent ways: as a JSON onClick event through the event callback, and as a one-entry config
 * map through the config callback.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.image.SodaCircleImageView;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

public class Button extends DynamicBaseComponent {

    private OnButtonClickListener clickListener;

    public Button(Context context) {
        super(context);
    }

    public void setOnButtonClickListener(OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        inflate(context, R.layout.lua_button_layout, this);
        buttonImage = (SodaCircleImageView) findViewById(R.id.button_image);
        titleText = (TextView) findViewById(R.id.button_title);
        buttonImage.setOnClickListener(Button.this::onViewClick);
    }

    private void onViewClick(View view) {
        // clickListener is never defaulted, so it is only called once setOnButtonClickListener
        // has set it; notifyClick runs either way.
        if (clickListener != null) {
            clickListener.onClick();
        }
        notifyClick();
    }

    /**
     * A missing event callback does not stop the config callback. When a config callback is
     * present, effectKeys must already be set, because it is read without a null check.
     */
    private void notifyClick() {
        if (eventCallback != null) {
            ComponentEvent component = new ComponentEvent();
            component.id = componentId;
            component.event = "onClick";

            ButtonEvent buttonEvent = new ButtonEvent();
            // 2999 is the event code that every component class in this package sends; the
            // component's id and the event name travel in the nested object.
            buttonEvent.event = 2999;
            buttonEvent.component = component;

            String jsonEvent = JsonUtils.toJson(buttonEvent);
            eventCallback.onEvent(jsonEvent);

            MLog.info("Button", "jsonEvent ：" + jsonEvent);
        }

        if (configCallback != null) {
            HashMap<String, Object> config = new HashMap<String, Object>();
            if (effectKeys.size() > 0) {
                // Only the first key is used, trimmed and mapped to an empty string; keys "a, b"
                // give the map {"a": ""}.
                config.put(effectKeys.get(0).trim(), "");
                configCallback.onConfig(config);
            }
        }
    }

    /**
     * 按钮点击事件
     */
    public interface OnButtonClickListener {
        public void onClick();
    }

    //  Button event

    @DontProguardClass
    public static class ButtonEvent {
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
