/*
 * Shows one effect group as a round thumbnail with a name, and its look follows the item's
 * download state. setData first clears every indicator and then picks one branch. An item not yet
 * downloaded either shows progress and notifies the event handler or, when offline, shows a
 * download button. A downloaded item only notifies the handler, and a downloading item shows its
 * percent. Any other state makes the view clickable and shows the selection ring and, where
 * present, the dynamic thumbnail. Every handler call here uses event code 0.
 */
package com.obmevel.camera.main.camera.edit.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.baseui.widget.PublishCircleProgressBar;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.yy.mobile.imageloader.transform.GlideCircleTransform;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.IBrickEventHandler;

public class EffectGroupItemView extends FrameLayout {

    /**
     * Assigned from outside; while it is null, setData and the download button only change
     * visibility and send no event.
     */
    public IBrickEventHandler eventHandler;

    private View outerCircle;
    private ImageView icon;
    private TextView name;
    private PublishCircleProgressBar progress;
    private FrameLayout download;

    public EffectGroupItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EffectGroupItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.item_video_effect_group, this);
        outerCircle = view.findViewById(R.id.item_edit_filter_icon_outer_circle);
        icon = view.findViewById(R.id.item_edit_magic_icon);
        name = view.findViewById(R.id.item_edit_magic_name);
        progress = view.findViewById(R.id.item_edit_magic_progress);
        download = view.findViewById(R.id.item_edit_magic_download);

        // From Lollipop on, the icon is clipped to a rounded rect whose radius is half its width,
        // so a square icon becomes a circle; for example, 96 px wide gives radius 48.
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
        // Views are reused across items, so the clickable flag, selection and indicators left by a
        // previous bind are reset before the new state is applied.
        setClickable(false);
        setSelected(false);
        outerCircle.setVisibility(GONE);
        progress.setVisibility(INVISIBLE);
        download.setVisibility(INVISIBLE);
        name.setText(item.info.name);

        MLog.debug("EffectGroupItemView", "onBindViewHolder [effectId:%d][name:%s][state:%d]", item.info.id, item.info.name, item.state);

        // The static thumbnail is loaded for every state, with the default color as placeholder,
        // so the branches that return early still show an image.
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
                // Installed on each offline bind; a click sends the same event an online bind
                // would and replaces the button with the progress ring.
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

        // Reached only for states other than the four handled above, so only a ready item can be
        // clicked or shown as selected.
        setClickable(true);
        // Before Lollipop there is no outline clipping, so a Glide transform crops the thumbnail
        // to a circle instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ImageLoaderHelper.loadTransformed(item.info.thumb, icon, 0, false, new GlideCircleTransform());
        } else {
            if (!TextUtils.isEmpty(item.info.dynamicThumb)) {
                // The current drawable serves as placeholder, so the static thumbnail stays
                // visible until the dynamic one has loaded.
                ImageLoaderHelper.loadWithPlaceholderDrawable(item.info.dynamicThumb, icon, icon.getDrawable());
            } else {
                ImageLoaderHelper.loadAsTarget(item.info.thumb, icon, R.color.effect_item_default_bg_color);
            }
        }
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
}
