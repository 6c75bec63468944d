/*
 * Shows one magic effect as a rounded-square thumbnail with its name, a sound badge and download
 * indicators that follow the item's download state. setData records the bound item in currentItem,
 * resets the indicators and branches. An item not yet downloaded sends a request through the event
 * handler when online, or shows a download button when offline. A downloaded item notifies the
 * handler, and a downloading item shows its percent. Any other state becomes clickable and
 * selectable: a dynamic thumbnail is preloaded first, and currentItem lets the load callback check
 * whether the view has since been bound to another item.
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.baseui.widget.PublishCircleProgressBar;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.IBrickEventHandler;

public class MagicItemView extends FrameLayout {

    /**
     * Assigned from outside; all events use code 0, and download requests also carry the item.
     */
    public IBrickEventHandler eventHandler;

    private ImageView icon;
    private TextView name;
    private PublishCircleProgressBar progress;
    private ImageView sound;
    private FrameLayout download;
    private LocalEffectItem currentItem;

    public MagicItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MagicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.item_video_effect_magic, this);
        icon = view.findViewById(R.id.item_edit_magic_icon);
        name = view.findViewById(R.id.item_edit_magic_name);
        progress = view.findViewById(R.id.item_edit_magic_progress);
        sound = view.findViewById(R.id.item_edit_magic_sound);
        download = view.findViewById(R.id.item_edit_magic_download);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                @SuppressLint("NewApi")
                public void getOutline(View view, Outline outline) {
                    // Fixed 10 px corner radius, so the icon is a rounded square rather than a
                    // circle.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            icon.setClipToOutline(true);
        }
    }

    public void setData(LocalEffectItem item) {
        // Remembered so the asynchronous preload callback below can tell whether this view still
        // shows the same item.
        currentItem = item;
        setClickable(false);
        setSelected(false);
        progress.setVisibility(INVISIBLE);
        sound.setVisibility(INVISIBLE);
        download.setVisibility(INVISIBLE);
        name.setText(item.info.name);

        MLog.debug("MagicItemView", "onBindViewHolder [effectId:%d][name:%s][state:%d]", item.info.id, item.info.name, item.state);

        // Clearing first keeps a reused view from showing the previous item's image while the new
        // thumbnail loads.
        icon.setImageDrawable(null);
        ImageLoaderHelper.loadImage(item.info.thumb, icon);
        // state 0: not downloaded yet, start the download or offer a download button
        if (item.state == LocalEffectItem.LOCAL_EFFECT_STATE_NONE) {
            if (NetStateHolder.isNetworkAvailable(getContext())) {
                progress.setVisibility(VISIBLE);
                if (eventHandler != null) {
                    // An online bind sends code 0 with the item; the offline button click adds a
                    // third argument, true.
                    eventHandler.handleBrickEvent(0, item);
                }
            } else {
                download.setVisibility(VISIBLE);
                // The listener captures this bind's item, so a click requests the item shown at
                // the time of binding.
                download.setOnClickListener(v -> onDownloadClick(item, v));
            }
            return;
        } else if (item.state == LocalEffectItem.LOCAL_EFFECT_STATE_DOWNLOADED) {
            if (eventHandler != null) {
                eventHandler.handleBrickEvent(0);
            }
            return;
        } else if (item.state == LocalEffectItem.LOCAL_EFFECT_STATE_DOWNLOADING || item.state == LocalEffectItem.LOCAL_EFFECT_STATE_EXACTING) {
            // download in progress
            progress.setVisibility(VISIBLE);
            progress.setProgress(item.downloadPercent);
            return;
        }

        // Reached only for states other than the four handled above, so only ready items can be
        // clicked.
        setClickable(true);

        if (!TextUtils.isEmpty(item.info.dynamicThumb)) {
            // preload the dynamic (webp) thumbnail, then show it
            ImageLoaderHelper.preloadWithListener(getContext(), item.info.dynamicThumb, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Returning false leaves the failure to Glide's normal handling; the static
                    // thumbnail already loaded simply stays.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    MLog.debug("MagicItemView", "webp onResourceReady");
                    // The view was rebound while loading, so nothing is drawn; otherwise the old
                    // item's image would cover the new item.
                    if (item != currentItem) {
                        return false;
                    }
                    if (!TextUtils.isEmpty(item.info.dynamicThumb)) {
                        ImageLoaderHelper.loadWithPlaceholderDrawable(item.info.dynamicThumb, icon, icon.getDrawable());
                    } else {
                        ImageLoaderHelper.loadImage(item.info.thumb, icon);
                    }
                    return false;
                }
            });
        } else {
            ImageLoaderHelper.loadImage(item.info.thumb, icon);
        }
        // The sound badge appears only for ready items with sound; the reset above hides it
        // otherwise.
        if (item.hasSound) {
            sound.setVisibility(VISIBLE);
        }

        setSelected(item.selected);
    }

    /**
     * Sends code 0 with the item and true, then swaps the button for the progress ring without
     * waiting for any reply.
     */
    private void onDownloadClick(LocalEffectItem item, View view) {
        if (eventHandler != null) {
            eventHandler.handleBrickEvent(0, item, true);
        }
        download.setVisibility(INVISIBLE);
        progress.setVisibility(VISIBLE);
    }
}
