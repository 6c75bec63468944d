/*
 * Two-state icon component whose state is tied to a number. A tap flips checked, tells the config
 * callback, then sets the value to the first max or min value, and setValue works out checked and
 * the icon again from that value. notifyClick then sends the JSON onClick event, and either a rate
 * change when the first effect key is SODA:Rate or a one-entry config map.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.image.SodaCircleImageView;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

public class CheckBox extends DynamicBaseComponent {

    /**
     * Last value parsed by setValue; it is what onRateChanged receives.
     */
    private float value = 0;

    public CheckBox(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        inflate(context, R.layout.lua_button_layout, this);
        buttonImage = (SodaCircleImageView) findViewById(R.id.button_image);
        titleText = (TextView) findViewById(R.id.button_title);
        buttonImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configCallback != null) {
                    // checked is saved and written back after onCheckedChanged so the toggle
                    // stands whatever the callback does to it; false is passed as needHide, where
                    // the slider and radio components pass true.
                    checked = !checked;
                    boolean result = checked;
                    configCallback.onCheckedChanged(checked, false);
                    checked = result;
                } else {
                    checked = !checked;
                }

                // setValue decides checked again: with min "0" and max "1", checking sets 1, which
                // differs from 0, so checked stays true and the highlight icon loads; if max
                // equals min, checked ends false.
                if (checked) {
                    setValue(maxValues.get(0));
                } else {
                    setValue(minValues.get(0));
                }
                notifyClick();
            }
        });
    }

    private void notifyClick() {
        if (eventCallback != null) {
            ComponentEvent component = new ComponentEvent();
            component.id = componentId;
            component.event = "onClick";

            CheckBoxEvent checkBoxEvent = new CheckBoxEvent();
            checkBoxEvent.event = 2999;
            checkBoxEvent.component = component;

            String jsonEvent = JsonUtils.toJson(checkBoxEvent);
            eventCallback.onEvent(jsonEvent);
            MLog.info("CheckBox", "jsonEvent ：" + jsonEvent);
        }

        // With the SODA:Rate key the config map is skipped and the rate is sent instead; on a tap
        // setValue has already sent that rate once.
        if (configCallback != null && effectKeys.size() > 0 && effectKeys.get(0).equals("SODA:Rate")) {
            configCallback.onRateChanged(value);
        } else if (configCallback != null) {
            HashMap<String, Object> config = new HashMap<String, Object>();
            if (effectKeys.size() > 0) {
                config.put(effectKeys.get(0).trim(), "");
                configCallback.onConfig(config);
            }
        }
    }

    public void setValue(String value) {
        this.value = StringUtils.safeParseFloat(value);
        // Checked simply means the value differs from the first min value, compared as parsed
        // floats, so minValues must be set before this runs.
        if (this.value == StringUtils.safeParseFloat(minValues.get(0))) {
            checked = false;
            setIcon(normalIconUrl);
        } else {
            checked = true;
            setIcon(highlightIconUrl);
        }
        if (configCallback != null && effectKeys.size() > 0 && effectKeys.get(0).equals("SODA:Rate")) {
            configCallback.onRateChanged(this.value);
        }
    }

    //  CheckBox event

    @DontProguardClass
    public static class CheckBoxEvent {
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
