/*
 * One cell of the filter strip. setData picks the image (the ALL background, the raw photo, or the
 * rendered filter thumbnail once its file exists) and enlarges the cell when it is enabled. An
 * enabled cell shows its strength as "+N" and posts a FilterItemEvent. While attached to a window,
 * the cell listens on the bus: FilterProgressEvent adjusts the enabled cell's strength and reports
 * it through eventHandler, and FilterStateEvent locks or unlocks that adjustment and fades the
 * overlay.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist.item;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.EffectSelectInfo;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterItemEvent;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterProgressEvent;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterStateEvent;
import com.obmevel.camera.main.camera.view.OverlapLayerView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

/**
 * 滤镜个体
 */
public class FilterViewItem extends FrameLayout implements EventCompat, IDecoration {

    private final static String TAG = "FilterViewItem";

    private EventBinder eventBinder;

    public IBrickEventHandler eventHandler;

    private View rootView;
    private ImageView thumbnailView;
    private ImageView filterAllIcon;
    private TextView nameView;
    private TextView tipView;
    private OverlapLayerView overlapView;
    private EffectSelectInfo data;
    private ObjectAnimator alphaAnimator;
    /**
     * Strength in the range 0..100, starting at full. It belongs to the view and setData does not
     * reset it, so a reused view keeps its last value.
     */
    private float progress = 100;

    /**
     * While true, progress events are ignored; state 1 sets it and state 0 clears it.
     */
    private boolean selectionLocked = false;

    private int rightPadding;

    /**
     * These sizes are shared by all cells and stay zero until the first initView fills them.
     */
    public static int normalWidth;
    public static int normalHeight;
    public static int selectedWidth;
    public static int selectedHeight;

    public FilterViewItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FilterViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MLog.info(TAG, "onAttachedToWindow:" + this);
        // Subscribing only while attached keeps detached or reused views from reacting to bus
        // events.
        onEventBind();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MLog.info(TAG, "onDetachedFromWindow:" + this);
        onEventUnBind();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.yoyi_item_photo_filter, this).findViewById(R.id.root);
        thumbnailView = rootView.findViewById(R.id.thumbnail_view);
        filterAllIcon = rootView.findViewById(R.id.filter_all);
        nameView = rootView.findViewById(R.id.filter_name);
        tipView = rootView.findViewById(R.id.tips_name);
        overlapView = rootView.findViewById(R.id.overlap_view);
        overlapView.setDrawMode(1,0,100);
        overlapView.setPaintStyle(Color.parseColor(""), 0.8f);
        thumbnailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventHandler != null) {
                    // Clicks reach the brick handler as event code 100; until a handler is set,
                    // clicks do nothing.
                    eventHandler.handleBrickEvent(100);
                }
            }
        });

        // One-second fade of the overlay from opaque to transparent, started when adjustment is
        // locked.
        alphaAnimator = ObjectAnimator.ofFloat(overlapView, "alpha", 1f, 0f).setDuration(1000);
        rightPadding = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 5);

        // The pixel sizes are computed only by the first cell, while normalWidth is still zero.
        if (normalWidth == 0) {
            normalWidth = (int) ResolutionUtils.convertDpToPixel(80, context);
            normalHeight = (int) ResolutionUtils.convertDpToPixel(107, context);
            selectedWidth = (int) ResolutionUtils.convertDpToPixel(93, context);
            selectedHeight = (int) ResolutionUtils.convertDpToPixel(118, context);
        }
    }

    public void setData(EffectSelectInfo item) {
        MLog.debug(TAG, "item:" + item);

        data = item;

        // The icon is reset on every bind because views are reused; only the ALL item shows it.
        filterAllIcon.setVisibility(INVISIBLE);
        if (data.item.info.id == -1000) {
            thumbnailView.setImageResource(R.drawable.presets_img_all_bg);
            filterAllIcon.setVisibility(VISIBLE);
        } else if(data.item.info.id == 1001){
            // Items with id 1001 always show the unfiltered photo.
            ImageLoaderHelper.loadWithoutCache(item.path, thumbnailView, false, 0);
        } else {
            // Until the presenter's render writes iconPath, the unfiltered photo is shown. A later
            // refresh rebinds the cell and picks up the file.
            if (new File(item.iconPath).exists()) {
                ImageLoaderHelper.loadWithoutCache(item.iconPath, thumbnailView, false, 0);
            } else {
                ImageLoaderHelper.loadWithoutCache(item.path, thumbnailView, false, 0);
            }
        }

        // A test on the first character of the name picks a 4-em or 10-em width limit for the
        // label.
        if (matchesNamePattern(""+item.item.info.name.charAt(0))) {
            nameView.setMaxEms(4);
        } else {
            nameView.setMaxEms(10);
        }

        // Id 1001 is sized by enabled like other items, but gets no label and posts no event.
        if (data.item.info.id == 1001) {
            if(item.enabled){
                enlargeLayout();
            }else {
                shrinkLayout();
            }

            nameView.setText("");
        } else if (item.enabled) {

            enlargeLayout();

            nameView.setTextSize(25);
            // Shows the current strength, for example "+100" at full.
            nameView.setText("+" + (int) progress);

            // The event is posted on every bind of an enabled cell, so each rebind posts it again.
            RxBus.getDefault().post(new FilterItemEvent(item));
        } else {
            shrinkLayout();
            if (matchesNamePattern(""+item.item.info.name.charAt(0))) {
                nameView.setTextSize(13);
                nameView.setText(abbreviateName(item.item.info.name));
            } else {
                nameView.setTextSize(15);
                nameView.setText(item.item.info.name);
            }
        }

        tipView.setText(data.item.info.tip);
    }

    /**
     * Keeps at most four characters: "ABCDEF" becomes "ABCD...", while "ABCD" is returned
     * unchanged.
     */
    private String abbreviateName(String name) {
        if (name.length() > 4) {
            return name.substring(0, 4) + "...";
        } else {
            return name;
        }
    }

    @Override
    public void updateDecoration(DecorationInfo info) {
        // Adds a 5 dp gap to the right of each cell.
        info.setRightPadding(rightPadding);
    }

    /**
     * Only the width is compared, since height always changes along with it. Layout is requested
     * only on a real change, so rebinding in the same state costs nothing.
     */
    private void enlargeLayout() {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams.width != selectedWidth) {
            layoutParams.width = selectedWidth;
            layoutParams.height = selectedHeight;
            rootView.requestLayout();
        }
    }

    private void shrinkLayout() {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams.width != normalWidth) {
            layoutParams.width = normalWidth;
            layoutParams.height = normalHeight;
            rootView.requestLayout();
        }
    }

    /**
     * 滤镜百分比发生变化的时候更新UI显示以及事件派发
     */
    @BusEvent
    public void onFilterProgress(FilterProgressEvent event) {
        // Locked cells and id 1001 cells ignore strength changes.
        if (selectionLocked) {
            return;
        }else if(data.item.info.id == 1001){
            return;
        }

        if (event.getTag().equals("filter")) {
            // Only the enabled cell reacts. It restores full overlay opacity and stops any fade,
            // so the overlay stays visible while the strength is adjusted.
            if (data.enabled) {
                if (overlapView.getAlpha() != 1) {
                    overlapView.setAlpha(1f);
                }

                if (alphaAnimator.isRunning()) {
                    alphaAnimator.cancel();
                }

                // Each event adds three times its value, then the result is clamped: 90 plus event
                // 5 gives 105, clamped to 100; 50 plus event -10 gives 20.
                progress += event.getProgress() * 3;
                if (progress > 100) {
                    progress = 100;
                }
                if (progress < 0) {
                    progress = 0;
                }

                nameView.setText("+" + (int) progress);
                overlapView.setProgress((int) progress);
                if (eventHandler != null) {
                    // Reports the strength as a 0..1 fraction under event code 101.
                    eventHandler.handleBrickEvent(101, progress / 100);
                }
            }
        }
    }

    /**
     * 状态为1时锁定进度调节，并淡出遮罩
     */
    @BusEvent
    public void onFilterState(FilterStateEvent event) {
        // State 1 locks adjustment and, for the enabled cell with a fully opaque overlay, restarts
        // the fade.
        if (event.getState() == 1) {
            selectionLocked = true;

            if (data.enabled && overlapView.getAlpha() == 1) {
                if (!alphaAnimator.isRunning()) {
                    alphaAnimator.cancel();
                }
                alphaAnimator.start();
            }
        }
    }

    /**
     * 状态为0时解锁
     */
    @BusEvent
    public void onSelectionReset(FilterStateEvent event) {
        // Every FilterStateEvent reaches both this method and onFilterState; each acts only on its
        // own state value.
        if (event.getState() == 0) {
            selectionLocked = false;
        }
    }

    private boolean matchesNamePattern(String name) {
        return name.matches("");
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            // The binder is created once and reused across attach cycles; its bound flag lets it
            // bind again after an unbind.
            eventBinder = new FilterViewItemEventBinder<FilterViewItem>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
