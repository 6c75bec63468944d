/*
 * Draws one effect as a round thumbnail with its name, a colored inner circle taken from the
 * item's extend data, a selection ring and a component badge. setData resets the indicators,
 * paints the sign color, then branches on the download state as the group view does. Only items
 * past the download states get an enabled icon with a touch listener. Touches on that icon reach
 * the event handler as code 1 on press and code 2 on release or cancel, passing this view and its
 * circles so the handler can act on them. Download events use code 0.
 */
package com.obmevel.camera.main.camera.edit.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.baseui.widget.PublishCircleProgressBar;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.yy.mobile.imageloader.transform.GlideCircleTransform;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.IBrickEventHandler;

public class EffectItemView extends FrameLayout {

    /**
     * Assigned from outside; when it is null, no event is sent and only local visibility changes
     * happen.
     */
    public IBrickEventHandler eventHandler;

    private View outerCircle;
    private View innerCircle;
    private ImageView icon;
    private TextView name;
    private PublishCircleProgressBar progress;
    private FrameLayout download;
    private ImageView component;

    public EffectItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EffectItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.item_video_effect_filter, this);
        icon = view.findViewById(R.id.item_edit_filter_icon);
        outerCircle = view.findViewById(R.id.item_edit_filter_icon_outer_circle);
        innerCircle = view.findViewById(R.id.item_edit_filter_icon_inner_circle);
        name = view.findViewById(R.id.item_edit_filter_name);
        progress = view.findViewById(R.id.item_edit_filter_progress);
        download = view.findViewById(R.id.item_edit_filter_download);
        component = view.findViewById(R.id.item_edit_filter_component);

        // Clips the icon to a circle from Lollipop on, using a radius of half the width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                @SuppressLint("NewApi")
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 2);
                }
            });
            icon.setClipToOutline(true);
        }
    }

    public void setData(LocalEffectItem item) {
        // Views are reused, so the enabled flag, selection, ring and badges left by the previous
        // item are cleared first.
        icon.setEnabled(false);
        setSelected(false);
        outerCircle.setVisibility(GONE);

        download.setVisibility(INVISIBLE);
        progress.setVisibility(INVISIBLE);
        component.setVisibility(INVISIBLE);

        name.setText(item.info.name);

        // Runs before the state branches, so the inner circle gets its color even while the effect
        // is still downloading.
        applySignColor(innerCircle, item);

        // Loaded for every state, so the early-returning branches still show the static thumbnail.
        ImageLoaderHelper.loadAsTarget(item.info.thumb, icon, R.color.effect_item_default_bg_color);
        // state 0: not downloaded yet, start the download or offer a download button
        if (item.state == LocalEffectItem.LOCAL_EFFECT_STATE_NONE) {
            if (NetStateHolder.isNetworkAvailable()) {
                progress.setVisibility(VISIBLE);
                if (eventHandler != null) {
                    eventHandler.handleBrickEvent(0);
                }
            } else {
                download.setVisibility(VISIBLE);
                // A click sends the same code 0 an online bind would and replaces the button with
                // the progress ring.
                download.setOnClickListener(v -> onDownloadClick(v));
            }
            return;
        } else if (item.state == LocalEffectItem.LOCAL_EFFECT_STATE_DOWNLOADED) {
            if (eventHandler != null) {
                eventHandler.handleBrickEvent(0);
            }
            return;
        } else if (item.state == LocalEffectItem.LOCAL_EFFECT_STATE_DOWNLOADING || item.state == LocalEffectItem.LOCAL_EFFECT_STATE_EXACTING) {
            // download in progress
            ImageLoaderHelper.loadAsTarget(item.info.thumb, icon, R.color.effect_item_default_bg_color);
            progress.setVisibility(VISIBLE);
            progress.setProgress(item.downloadPercent);
            return;
        }


        // The component badge is shown only for ready items that have a component; the reset above
        // hides it otherwise.
        if (item.hasComponent) {
            component.setVisibility(View.VISIBLE);
        }
        // Enabling matters for touch handling: a disabled view does not call its touch listener,
        // so a listener left from an earlier bind stays silent until this line runs.
        this.icon.setEnabled(true);
        // Before Lollipop there is no outline clipping, so a Glide transform crops the thumbnail
        // to a circle instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ImageLoaderHelper.loadTransformed(item.info.thumb, icon, 0, false,
                    new GlideCircleTransform());
        } else {
            if (!TextUtils.isEmpty(item.info.dynamicThumb)) {
                // The current drawable serves as placeholder, so the static thumbnail stays until
                // the dynamic one arrives.
                ImageLoaderHelper.loadWithPlaceholderDrawable(item.info.dynamicThumb, this.icon,
                        icon.getDrawable());
            } else {
                ImageLoaderHelper.loadImage(item.info.thumb, icon);
            }
        }
        icon.setOnTouchListener((v, event) -> onHover(v, event));
        MLog.debug("EffectItemView", "effectItem [name:%s][selected:%b]", item.info.name, item.selected);

        setSelected(item.selected);
        outerCircle.setVisibility(item.selected ? VISIBLE : GONE);
    }

    private void onDownloadClick(View view) {
        if (eventHandler != null) {
            eventHandler.handleBrickEvent(0);
        }
        download.setVisibility(INVISIBLE);
        progress.setVisibility(VISIBLE);
    }

    /**
     * Press sends code 1 with this view and both circles and consumes the event, so the icon keeps
     * receiving the gesture. Release and cancel break out of the switch and send code 2 with this
     * view and the inner circle. Any other action, such as a move, returns false and sends
     * nothing.
     */
    private boolean onHover(View view, MotionEvent event) {
        MLog.debug("EffectItemView", "hover");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (eventHandler != null) {
                    eventHandler.handleBrickEvent(1, this, innerCircle, outerCircle);
                }
                return true;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_CANCEL:
                MLog.debug("EffectItemView", "hover cancel");
                break;

            default:
                return false;
        }
        MLog.debug("EffectItemView", "hover end");
        if (eventHandler != null) {
            eventHandler.handleBrickEvent(2, this, innerCircle);
        }
        return true;
    }

    /**
     * Clears the background first so a reused view loses the previous item's color. The extend
     * text must parse as a JSON object; a parse error, or a non-object that makes getAsJsonObject
     * throw IllegalStateException, leaves the circle blank. An oval fill built from signColor is
     * applied only when the object has a color key.
     */
    private void applySignColor(View view, LocalEffectItem effectItem) {
        view.setBackground(null);
        if (!TextUtils.isEmpty(effectItem.info.extend)) {
            JsonElement color;
            try {
                color = new JsonParser().parse(effectItem.info.extend).getAsJsonObject().get("color");
            } catch (JsonParseException | IllegalStateException ex) {
                return;
            }
            if (color != null) {
                try {
                    // If building the color or drawable throws IllegalArgumentException, the
                    // failure is logged with the raw color value and the circle stays blank.
                    int colorValue = colorWithAlpha(effectItem.signColor, 127.0f);
                    ShapeDrawable shapeDrawable = new ShapeDrawable();
                    shapeDrawable.setShape(new OvalShape());
                    shapeDrawable.getPaint().setColor(colorValue);
                    view.setBackground(shapeDrawable);
                } catch (IllegalArgumentException ex) {
                    MLog.warn("EffectItemView", "parse color fail [id:%d][color:%s]", effectItem.info.id, color.getAsString());
                }
            }
        }
    }

    /**
     * Keeps only the red, green and blue bytes of color and rebuilds an ARGB int whose alpha comes
     * from the factor; for example, 0xFF336699 gives r 0x33, g 0x66 and b 0x99.
     */
    private static int  colorWithAlpha(int color, float alpha) {
        int a = (int)(255 * alpha);
        int r = (color & 0x00ff0000) >> 16;
        int g = (color & 0x0000ff00) >> 8;
        int b = color & 0x000000ff;
        return Color.argb(a, r, g, b);
    }
}
