/*
 * Renders one effect cell in the effect list and turns drag events into effect values. setData
 * shows an item either as its name or, when selected, enlarged with its signed value. Bus events
 * then change that value by three times each drag progress, clamp it to -100..100, draw it on the
 * overlay and pass the mapped float to the brick event handler. Event subscriptions exist only
 * between window attach and detach, through a reused EffectViewItemBinder. A state-1 event fades
 * the overlay and makes the cell ignore drags until a state-0 event clears that.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist.item;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.photoedit.effectlist.entity.PhotoEffectItem;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterProgressEvent;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterStateEvent;
import com.obmevel.camera.main.camera.view.OverlapLayerView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

/**
 * 选中的时候需要高亮显示大一点
 */
public class EffectViewItem extends FrameLayout implements IDecoration, EventCompat {

    private final String TAG = "EffectViewItem";

    /**
     * Public and set from outside this class; clicks and drag values are only forwarded while it
     * is non-null.
     */
    public IBrickEventHandler brickEventHandler;

    private View rootView;
    private View thumbnailView;

    private TextView nameView;
    private ImageView iconView;
    private OverlapLayerView overlapLayer;

    private PhotoEffectItem effectItem;

    /**
     * Running slider value kept as a float, so fractional increments from successive events add up
     * before being truncated into effectItem.effectValue.
     */
    private float currentValue;
    /**
     * True between a state-1 and a state-0 FilterStateEvent; while it is set, drag events are
     * dropped.
     */
    private boolean suppressed = false;
    /**
     * Right gap reported to the list decoration; it is 7dp once setData has run and 0 before that.
     */
    private int rightPadding;
    private ObjectAnimator fadeAnimator;
    private EventBinder eventBinder;

    public EffectViewItem(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public EffectViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String appendTag = ":" + this;
        MLog.info(TAG, "onAttachedToWindow" + appendTag);
        // Subscribing on attach and unsubscribing on detach keeps a view that has left the window
        // from reacting to bus events.
        onEventBind();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        String appendTag = ":" + this;
        MLog.info(TAG, "onDetachedFromWindow" + appendTag);
        onEventUnBind();
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.yoyi_item_photo_effect, this);

        thumbnailView = rootView.findViewById(R.id.thumbnail_view);
        nameView = rootView.findViewById(R.id.effect_name);
        iconView = rootView.findViewById(R.id.effect_item_icon);
        overlapLayer = rootView.findViewById(R.id.overlap_view);

        // The -100 and 100 bounds match the clamp applied to currentValue in onEffectValueChanged.
        overlapLayer.setDrawMode(2, -100, 100);
        overlapLayer.setPaintStyle(Color.parseColor("#FFFFFF"), 0.1f);

        thumbnailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brickEventHandler != null) {
                    // 点击事件
                    brickEventHandler.handleBrickEvent(BrickEvent.ON_ITEM_CLICK);
                }
            }
        });

        // One-second fade of the overlay from fully opaque to transparent, reused on every
        // trigger.
        fadeAnimator = ObjectAnimator.ofFloat(overlapLayer, "alpha", 1f, 0f);
        fadeAnimator.setDuration(1000);
    }

    public void setData(PhotoEffectItem item) {
        final String tag = TAG;
        final String logAppend = "item:" + item;

        MLog.debug(tag, logAppend);

        iconView.setImageResource(item.iconId);

        rightPadding = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 7);

        effectItem = item;

        // Reseeding from the item discards any value left over from an earlier setData call on
        // this view.
        currentValue = effectItem.effectValue;

        // Each branch sets the icon transforms again, so a view that last showed a selected item
        // returns to normal size when given an unselected one.
        if (item.isSelected) {
            applySelectedTransform();

            // 初始化字体
            showSelectedValue();
        } else {
            resetTransform();

            // 初始化字体
            setEffectName(item.effectName);
        }
    }

    private void setEffectName(String effectName) {
        final String name = effectName;

        // effectName must be non-empty: charAt(0) throws StringIndexOutOfBoundsException on an
        // empty string, and a null name throws NullPointerException.
        String startChar = effectName.charAt(0) + "";

        // Only the first character decides the size: a name starting with a CJK ideograph gets
        // 12sp, any other start gets 14sp.
        final boolean isChinese = isChineseChar(startChar);

        if (isChinese) {
            nameView.setTextSize(12);
        } else {
            nameView.setTextSize(14);
        }

        nameView.setText(name);
    }

    private void showSelectedValue() {

        nameView.setTextSize(25);

        // Zero and positive values get a plus sign, so 0 shows as "+0" and -25 as "-25".
        if (effectItem.effectValue >= 0) {
            nameView.setText("+" + effectItem.effectValue);
        } else {
            nameView.setText(effectItem.effectValue + "");
        }
    }

    @Override
    public void updateDecoration(DecorationInfo decorationInfo) {
        // Supplies the spacing after this cell to the list's decoration.
        decorationInfo.setRightPadding(rightPadding);
    }

    /**
     * 选中的时候
     */
    private void applySelectedTransform() {

        // With the pivot 80dp down from the top and height scaled by 1.1875, the top edge moves up
        // 80 × 0.1875 = 15dp, the same distance the icon is lifted below; width is not scaled.
        thumbnailView.setPivotX(0);
        thumbnailView.setPivotY(DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 80));
        thumbnailView.setScaleY(1.1875f);

        iconView.setTranslationY(-DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 15));
        iconView.setScaleX(1.1f);
        iconView.setScaleY(1.1f);
    }

    private void resetTransform() {

        // The pivot is left where the selected state put it; at scale 1 it has no visible effect.
        thumbnailView.setScaleX(1f);
        thumbnailView.setScaleY(1f);

        overlapLayer.setScaleX(1f);
        overlapLayer.setScaleY(1f);

        iconView.setTranslationY(0);
        iconView.setScaleX(1f);
        iconView.setScaleY(1f);
    }

    @BusEvent
    public void onEffectValueChanged(FilterProgressEvent filterProgressEvent) {
        if (suppressed) {
            return;
        }

        // Only progress events tagged "effect" apply to this list; the equals call throws if the
        // tag is null.
        if (!filterProgressEvent.getTag().equals("effect")) {
            return;
        }

        // Unselected cells ignore drags, so only the selected effect's value changes.
        if (effectItem.isSelected) {

            // Any fade in progress is undone, so the overlay stays visible while the value is
            // being dragged.
            if (overlapLayer.getAlpha() != 1f) {
                overlapLayer.setAlpha(1f);
            }

            if (fadeAnimator.isRunning()) {
                fadeAnimator.cancel();
            }

            // Each unit of drag progress moves the value by three; for example, 95 plus progress
            // 2.5 gives 102.5, which the next lines clamp to 100.
            currentValue += (float) 3 * filterProgressEvent.getProgress();

            if (currentValue > 100) {
                currentValue = 100;
            }

            if (currentValue < -100) {
                currentValue = -100;
            }

            // The cast truncates toward zero, so -3.7 is stored as -3.
            effectItem.effectValue = (int) currentValue;

            // Unlike showSelectedValue, this shows zero without a plus sign.
            if (effectItem.effectValue > 0) {
                nameView.setText("+" + effectItem.effectValue);
            } else {
                nameView.setText(effectItem.effectValue + "");
            }

            // The overlay fill follows the same -100..100 value that initViews set as its range.
            overlapLayer.setProgress(effectItem.effectValue);

            // The float passed along is the slider value mapped into the item's own min, default
            // and max range.
            if (brickEventHandler != null) {
                // 拖动事件
                brickEventHandler.handleBrickEvent(BrickEvent.ON_ITEM_PROGRESS, computeEffectValue(effectItem.effectValue));
            }
        }
    }

    @BusEvent
    public void onAnimationTrigger(FilterStateEvent filterStateEvent) {
        if (filterStateEvent.getState() != 1) {
            return;
        }

        // Drags stay ignored from here until onAnimationReset sees a state-0 event.
        suppressed = true;

        // Fades only the selected cell's overlay, and only when the overlay is fully shown, so a
        // partly faded overlay is not restarted.
        if (effectItem.isSelected && overlapLayer.getAlpha() == 1f) {

            if (!fadeAnimator.isRunning()) {
                fadeAnimator.cancel();
            }

            fadeAnimator.start();
        }
    }

    @BusEvent
    public void onAnimationReset(FilterStateEvent filterStateEvent) {
        if (filterStateEvent.getState() != 0) {
            return;
        }

        suppressed = false;
    }

    /**
     * Event codes passed to brickEventHandler: 100 for a thumbnail click and 101 for a drag
     * update.
     */
    private static class BrickEvent {

        public static final int ON_ITEM_CLICK = 100;
        public static final int ON_ITEM_PROGRESS = 101;
    }

    /**
     * Maps a percent in -100..100 piecewise onto the item's range: linearly from default to max
     * above zero, and from min to default below it. The result is also stored in ofEffectValue.
     * With min 0, default 0.5 and max 1, percent 40 gives (1 − 0.5) × 40 / 100 + 0.5 = 0.7,
     * percent −40 gives (0.5 − 0) × −40 / 100 + 0.5 = 0.3, and 0 gives 0.5.
     */
    private float computeEffectValue(int percent) {

        if (percent == 0) {
            effectItem.ofEffectValue = effectItem.defaultEffectValue;
            return effectItem.defaultEffectValue;
        } else if (percent > 0) {
            float result = ((effectItem.mMaxValue - effectItem.defaultEffectValue) * percent / 100) + effectItem.defaultEffectValue;
            effectItem.ofEffectValue = result;
            return result;
        } else {
            float result = ((effectItem.defaultEffectValue - effectItem.mMinValue) * percent / 100) + effectItem.defaultEffectValue;
            effectItem.ofEffectValue = result;
            return result;
        }
    }

    private boolean isChineseChar(String str) {
        // Matches exactly one character in the CJK range U+4E00 to U+9FA5; longer strings never
        // match.
        return str.matches("[\u4e00-\u9fa5]");
    }

    @Override
    public void onEventBind() {

        // One binder is created lazily and reused across attach and detach cycles.
        if (eventBinder == null) {
            eventBinder = new EffectViewItemBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if the view was never attached.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
