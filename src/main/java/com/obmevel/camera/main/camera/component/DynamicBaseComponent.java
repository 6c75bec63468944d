/*
 * Base RelativeLayout that holds the configuration shared by the controls: id, effect keys, icon
 * URLs, enabled and checked state, min and max values, value type and two callbacks. Setters fill
 * these fields, and the icon setters load images into buttonImage, which subclasses bind in their
 * initViews override. The constructor calls initViews, so views a subclass binds there exist
 * before any setter runs.
 */
package com.obmevel.camera.main.camera.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.yy.mobile.image.SodaCircleImageView;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DynamicBaseComponent extends RelativeLayout {

    /**
     * Copied into every JSON event the subclasses send; it defaults to 0.
     */
    public int componentId = 0;
    public List<String> effectKeys;
    public String rootPath;
    public String normalIconUrl;
    public String highlightIconUrl;
    public String disableIconUrl;
    /**
     * 1 means enabled and 0 disabled; setNormalIconUrl and setDisableIconUrl show their icon only
     * when the state matches.
     */
    public int enabledState = 1;
    public boolean checked = false;

    public List<String> maxValues;
    public List<String> minValues;
    public String valueType;

    public SodaCircleImageView buttonImage;
    public TextView titleText;

    public OnEventCallback eventCallback;
    public OnConfigCallback configCallback;

    public DynamicBaseComponent(Context context) {
        super(context);
        // Runs before the subclass's field initializers: a subclass field with an initializer is
        // reset after initViews assigns it, and the subclass constructor body runs only after this
        // returns.
        initViews(context);
    }

    public void setOnEventCallback(OnEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void setOnConfigCallback(OnConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    public void setDrawableResource(int resId) {
        buttonImage.setImageResource(resId);
    }

    public void setIcon(String url) {
        // A blank URL leaves the current image in place.
        if (!BlankUtil.isBlank(url)) {
            ImageLoaderHelper.loadImage(url, buttonImage);
        }
    }

    public void setNormalIconUrl(String url) {
        normalIconUrl = url;
        if (enabledState == 1)
            setIcon(normalIconUrl);
    }

    public void setDisableIconUrl(String url) {
        disableIconUrl = url;
        if (enabledState == 0)
            setIcon(disableIconUrl);
    }

    public void setHighlightIconUrl(String url) {
        highlightIconUrl = url;
    }

    public void setTitle(String title) {
        if (FP.empty(title)) {
            MLog.warn("DynamicBaseComponent", "setTitle title is empty!");
            return;
        }
        titleText.setText(title);
        titleText.setVisibility(VISIBLE);
    }

    public void setEnable(int enable) {
        enabledState = enable;
        // The normal icon is loaded first, then replaced below by the disabled or the normal one;
        // any value other than 0 counts as enabled.
        setIcon(normalIconUrl);
        if (enable == 0) {
            buttonImage.setEnabled(false);
            buttonImage.setClickable(false);
            setIcon(disableIconUrl);
        } else {
            buttonImage.setEnabled(true);
            buttonImage.setClickable(true);
            setIcon(normalIconUrl);
        }
    }

    public void setEffectKey(String keys) {
        // Splits on commas without trimming, into a fixed-size list: "a, b" gives ["a", " b"],
        // which is why readers trim each key; a null argument throws.
        effectKeys = Arrays.asList(keys.split(","));
    }

    public void setMaxValues(String maxValues) {
        this.maxValues = Arrays.asList(maxValues.split(","));
    }

    public void setMinValues(String minValues) {
        this.minValues = Arrays.asList(minValues.split(","));
    }

    public void setValueType(String type) {
        valueType = type;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setChecked(int checked) {
    }

    /**
     * Empty by default; subclasses inflate their layout and bind buttonImage and titleText here.
     */
    public void initViews(Context context) {
    }

    /**
     * 事件 JSON 回调
     */
    public interface OnEventCallback {
        public void onEvent(String eventJSON);
    }

    /**
     * 配置变更回调
     */
    public interface OnConfigCallback {

        public void onConfig(HashMap<String, Object> config);

        public void onCheckedChanged(boolean checked, boolean needHide);

        public void onRateChanged(float value);

        public void onValueChanged(float value);

        public void onProgressChanged(int progress);

        public void onColorChanged(int color);

        public void onTouch(MotionEvent event, HashMap<String, Object> scaleConfig);
    }
}
