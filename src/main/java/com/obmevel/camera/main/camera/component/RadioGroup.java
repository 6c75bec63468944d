/*
 * Icon that toggles a row of radio buttons built from item data. The icon tap flips checked, tells
 * the config callback, and shows or hides the android RadioGroup and its background. setSeleters
 * creates one RadioButton per item, with a drawable from a file under rootPath or a default
 * selector, and tags it with the item value. Clicking a different button sends an onSelected JSON
 * event and a config map that gives each effect key that value, converted by valueType.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.record.lua.uitemplate.LuaComponentType;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.utils.BitmapUtils;
import com.yy.mobile.image.SodaCircleImageView;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class RadioGroup extends DynamicBaseComponent {

    /**
     * Last button clicked. It is null until the first click and setSeleters never sets it, so the
     * first click on any button is reported.
     */
    private RadioButton selectedButton;
    private android.widget.RadioGroup radioGroup;
    private View sliderBg;
    private View scrollView;

    public RadioGroup(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        inflate(context, R.layout.lua_radiogroup_layout, this);
        radioGroup = (android.widget.RadioGroup) findViewById(R.id.radio_group);
        buttonImage = (SodaCircleImageView) findViewById(R.id.button_image);
        titleText = (TextView) findViewById(R.id.button_title);
        sliderBg = findViewById(R.id.slider_bg_view);
        scrollView = findViewById(R.id.scrollview);
        buttonImage.setOnClickListener(RadioGroup.this::toggle);
    }

    private void toggle(View view) {
        if (configCallback != null) {
            checked = !checked;
            boolean result = checked;
            // The toggled value is saved and restored around onCheckedChanged so it stands
            // whatever the callback does; true is passed as needHide.
            configCallback.onCheckedChanged(checked, true);
            checked = result;
        } else {
            checked = !checked;
        }

        if (!checked) {
            // The buttons leave the layout, while the background only becomes invisible and keeps
            // its space.
            radioGroup.setVisibility(View.GONE);
            sliderBg.setVisibility(View.INVISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            sliderBg.setVisibility(View.VISIBLE);
        }
    }

    public void setDirection(int id) {
        // Only id 1 moves the group, icon and title to the right; the casts require these views to
        // sit in a FrameLayout.
        if (id == 1) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) radioGroup.getLayoutParams();
            params.rightMargin = (int) ResolutionUtils.convertDpToPixel(38, getContext());
            params.leftMargin = (int) ResolutionUtils.convertDpToPixel(15, getContext());
            radioGroup.requestLayout();

            FrameLayout.LayoutParams iconParam = (FrameLayout.LayoutParams) buttonImage.getLayoutParams();
            iconParam.gravity = Gravity.RIGHT;
            buttonImage.requestLayout();

            FrameLayout.LayoutParams titleParam = (FrameLayout.LayoutParams) titleText.getLayoutParams();
            titleParam.gravity = Gravity.RIGHT;
            titleText.requestLayout();
        }
    }

    /**
     * Appends to the group, so a second call adds the buttons again; a null or empty list only
     * logs an error.
     */
    public void setSeleters(List<LuaComponentType.Item> items) {
        if (items == null || items.isEmpty()) {
            MLog.error("RadioGroup", "items is null");
            return;
        }

        // iconSize is the plain icon, iconSize2 the larger checked frame and roundSize the ring
        // stroke.
        int iconSize = (int) ResolutionUtils.convertDpToPixel(20, getContext());
        int iconSize2 = (int) ResolutionUtils.convertDpToPixel(24, getContext());
        int roundSize = (int) ResolutionUtils.convertDpToPixel(2, getContext());
        int index = 0;
        for (LuaComponentType.Item item : items) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setMinWidth(iconSize2);
            radioButton.setMinHeight(iconSize2);
            android.widget.RadioGroup.LayoutParams params = new android.widget.RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // Every button except the first gets a 10 dp left gap.
            if (index != 0) {
                params.setMargins((int) ResolutionUtils.convertDpToPixel(10, getContext()), 0, 0, 0);
            }
            // Clearing the background and the default radio circle leaves only the drawable chosen
            // below.
            radioButton.setBackground(null);
            radioButton.setButtonDrawable(null);
            Drawable drawable;
            if (StringUtils.isEmpty(item.image)) {
                drawable = getResources().getDrawable(R.drawable.lua_radio_btn_selector);
            } else {
                Bitmap bitmap = null;
                try {
                    // rootPath and item.image are joined as plain strings, so rootPath needs its
                    // trailing separator. A missing file, a failed decode or a thrown exception
                    // leaves bitmap null, and the code falls back to the default selector.
                    if (new File(rootPath + item.image).exists()) {
                        Bitmap original = BitmapFactory.decodeFile(rootPath + item.image);
                        if (original != null) {
                            bitmap = BitmapUtils.scaleBitmap(original, iconSize, iconSize);
                            // The decoded original is recycled after scaling, and only the scaled
                            // result is kept.
                            original.recycle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bitmap == null) {
                    drawable = getResources().getDrawable(R.drawable.lua_radio_btn_selector);
                } else {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    drawable = stateListDrawable;
                    BitmapDrawable bottomDrawable = new BitmapDrawable(getResources(), bitmap);
                    bottomDrawable.setBounds(0, 0, iconSize, iconSize);

                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#ffffff"));
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.STROKE);

                    // Checked look: the icon centred on a larger RGB_565 bitmap, which has no
                    // alpha channel so its corners are opaque, with an 8 dp white ring drawn over
                    // it. With sizes 72 and 60 the icon is offset by (72 − 60) / 2 = 6 and the
                    // ring is centred at 36.
                    Bitmap topBitmap = Bitmap.createBitmap(iconSize2, iconSize2, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(topBitmap);
                    paint.setStrokeWidth(roundSize);
                    canvas.drawBitmap(bitmap, (iconSize2 - iconSize) / 2, (iconSize2 - iconSize) / 2, null);
                    canvas.drawCircle(iconSize2 / 2, iconSize2 / 2, (int) ResolutionUtils.convertDpToPixel(8, getContext()), paint);
                    BitmapDrawable topDrawable = new BitmapDrawable(getResources(), topBitmap);
                    topDrawable.setBounds(0, 0, iconSize2, iconSize2);
                    // StateListDrawable uses the first state that matches, so checked shows the
                    // ringed bitmap and unchecked shows the plain icon.
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, topDrawable);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, bottomDrawable);
                }
            }

            // Without a title the drawable replaces the radio button's button drawable; with a
            // title it sits above the text.
            if (StringUtils.isEmpty(item.title)) {
                radioButton.setButtonDrawable(drawable);
            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            radioButton.setText(item.title);
            radioButton.setOnClickListener(onClickListener);
            // The tag carries the item value back to onRadioClick, which casts it to String.
            radioButton.setTag(item.value);
            radioGroup.addView(radioButton, params);
            index++;
        }
    }

    /**
     * Assigned after the base constructor has run initViews, so it is available only from
     * setSeleters onward, which is where it is used.
     */
    private View.OnClickListener onClickListener = RadioGroup.this::onRadioClick;

    private void onRadioClick(View view) {
        // Repeated clicks on the button that is already selected send nothing.
        if (view == selectedButton) {
            return;
        }
        selectedButton = (RadioButton) view;
        notifySelected((String) selectedButton.getTag());
    }

    private void notifySelected(String value) {
        if (eventCallback != null) {
            ComponentEvent component = new ComponentEvent();
            component.id = componentId;
            component.event = "onSelected";
            component.value = value;

            RadioGroupEvent sliderEvent = new RadioGroupEvent();
            sliderEvent.event = 2999;
            sliderEvent.component = component;
            String jsonEvent = JsonUtils.toJson(sliderEvent);
            eventCallback.onEvent(jsonEvent);
            MLog.info("RadioGroup", "jsonEvent ：" + jsonEvent);
        }

        if (configCallback != null) {
            HashMap<String, Object> config = new HashMap<String, Object>();
            // Each effect key gets the same value: keys "a,b", type "int" and value "3" give {a:
            // 3, b: 3}. An unrecognised valueType leaves the map empty, yet onConfig is still
            // called; effectKeys must be set before this runs.
            for (int i = 0; i < effectKeys.size(); i++) {
                if ("float".equals(valueType)) {
                    float floatValue = StringUtils.safeParseFloat(value);
                    config.put(effectKeys.get(i).trim(), floatValue);
                } else if ("int".equals(valueType)) {
                    int intValue = StringUtils.safeParseInt(value);
                    config.put(effectKeys.get(i).trim(), intValue);
                } else if ("String".equals(valueType)) {
                    config.put(effectKeys.get(i).trim(), value);
                }
            }
            configCallback.onConfig(config);
        }
    }

    @DontProguardClass
    public static class RadioGroupEvent {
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
