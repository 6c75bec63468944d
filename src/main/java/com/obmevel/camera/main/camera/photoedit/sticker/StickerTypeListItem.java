/*
 * Renders one sticker cell from a StickerItem and reports taps to its event handler. setData loads
 * the thumbnail, preferring recommendPic over thumb, and sets the title and the tag icon chosen by
 * operationType. It then draws the selection and download state. refreshProgress and
 * refreshSelectState redraw those two parts from the same item after its fields change, without
 * reloading images. Clicks reach eventHandler as event 100 only while the cell is enabled, and
 * updateDecoration gives recommend-type items a 10dp left divider and others 15dp.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.baseui.widget.RectProgressBar;
import com.obmevel.camera.core.SmallVideoCore;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.EffectItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.ui.widget.cropper.util.ImageViewUtil;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.reactivex.annotations.NonNull;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

/**
 * Grid cell for one sticker: thumbnail, title, selection mark, download progress and tag icon.
 * Once disabled it ignores clicks until setData binds an item again, which sets enabled back to
 * true before the music check.
 */
public class StickerTypeListItem extends FrameLayout implements IDecoration {
    private boolean enabled = true;
    private StickerItem stickerItem;
    private TextView titleView;
    private ImageView thumbView;
    private View selectView;
    private ImageView progressBgView;
    private RectProgressBar progressBar;
    private ImageView downloadView;

    private Context context;
    private ImageView tagIconView;

    public StickerTypeListItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public StickerTypeListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with this cell as parent, so its views become the cell's children
        // and are looked up once here.
        View v = View.inflate(context, R.layout.item_express_layout, this);
        titleView = v.findViewById(R.id.tv_name);
        thumbView = v.findViewById(R.id.img_thumb);
        selectView = v.findViewById(R.id.img_select);
        progressBgView = v.findViewById(R.id.img_bg_progress);
        progressBar = v.findViewById(R.id.rect_progress);
        downloadView = v.findViewById(R.id.img_download);
        tagIconView = v.findViewById(R.id.img_tag_icon);

        // A rounded outline with a 1dp radius plus setClipToOutline clips the thumbnail corners.
        // Below Lollipop the outline API is absent and the corners stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            thumbView.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DimenConverter.dip2px(context, 1));
                }
            });
            thumbView.setClipToOutline(true);
        }

        progressBgView = v.findViewById(R.id.img_bg_progress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBgView.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DimenConverter.dip2px(context, 1));
                }
            });
            progressBgView.setClipToOutline(true);
        }
        // View.inflate with a parent returns that parent, so the listener sits on the cell itself
        // and covers its whole area.
        v.setOnClickListener(v1 -> onItemClick(v1));
    }

    /**
     * Taps are dropped while disableItem has the cell disabled, and also while no eventHandler is
     * set.
     */
    private void onItemClick(View view) {
        if (!enabled) {
            return;
        }
        if(eventHandler != null){
            eventHandler.handleBrickEvent(100);
        }
    }


    public void setData(StickerItem item) {
        MLog.debug("GameTypeItem", "item:" + item);
        // A null item changes nothing, so the cell keeps showing whatever it was last bound to.
        if (item == null) return;
        this.stickerItem = item;
        // Enabled state and full alpha are restored before the checks below. Otherwise a cell
        // bound to a new item would keep an earlier item's disabled look.
        enabled = true;
        ImageViewUtil.updateImageViewAlpha(thumbView, 255);
        ImageViewUtil.updateImageViewAlpha(tagIconView, 255);

        if (item.getEffectItem() != null) {
            if (!FP.empty(item.getEffectItem().recommendPic)) {
                ImageLoaderHelper.loadWithPlaceholderId(
                        item.getEffectItem().recommendPic,
                        thumbView,
                        R.drawable.panel_buffer_image);

            } else {
                ImageLoaderHelper.loadWithPlaceholderId(item.getEffectItem().thumb,
                        thumbView,
                        R.drawable.panel_buffer_image);

            }
            titleView.setText(item.getEffectItem().name);
            setVoiceExpressionIcon(item.getEffectItem());
        }

        setSelectState(item);
        setProgress(item);
    }

    private void showLoading(StickerItem model) {
        // The bar shows the item's stored progress value, so it moves only when refreshProgress or
        // setData runs after that value changes.
        progressBar.setProgress(model.progeress);
        progressBar.setVisibility(View.VISIBLE);
        progressBgView.setVisibility(View.VISIBLE);
        thumbView.setAlpha(0.5f);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        progressBgView.setVisibility(View.GONE);
        thumbView.setAlpha(1.0f);
    }

    private void setVoiceExpressionIcon(EffectItem effectItem) {
        if (effectItem == null) {
            return;
        }
        String operationType = effectItem.operationType;
        // Only operation types "1" and "2" get a tag icon and the music check. Any other value,
        // null included, hides the tag.
        if ("1".equals(operationType)) {
            setTagIcon(R.drawable.icon_exp_with_music);
            setMusicItemEnable(effectItem);
        } else if ("2".equals(operationType)) {
            setTagIcon(R.drawable.icon_exp_change_music);
            setMusicItemEnable(effectItem);
        } else {
            tagIconView.setVisibility(View.GONE);
        }
    }


    private void setTagIcon(int resId) {
        tagIconView.setVisibility(View.VISIBLE);
        tagIconView.setImageResource(resId);
    }

    private void setMusicItemEnable(EffectItem info) {
        if (info == null) {
            return;
        }
        // The value only feeds the log. It becomes 2 when SmallVideoCore state is positive and 3
        // when ExpressionCore is in use, with 3 winning when both hold. Any positive value
        // disables the cell, e.g. state 1 with the expression not in use gives 2 and a disabled
        // cell.
        int setMusicItemEnable = 0;
        if (CoreManagerBase.getCore(SmallVideoCore.class).getState() > 0) {
            setMusicItemEnable = 2;
        }
        if (CoreManagerBase.getCore(ExpressionCore.class).isUsing()) {
            setMusicItemEnable = 3;
        }
        if (setMusicItemEnable > 0) {
            MLog.info("GameTypeItem",
                    "[setMusicItemEnable] music expression disable, setMusicItemEnable=" + setMusicItemEnable
                            + ", id=" + info.id);
            disableItem();
        }
    }


    private void setNormalEnable(EffectItem info) {
        if (info == null) {
            return;
        }
        if (CoreManagerBase.getCore(SmallVideoCore.class).getState() > 0) {
            MLog.info("GameTypeItem",
                    "[setNormalEnable] setMusicItemEnable=" + info.id);
            disableItem();
        }
    }
    private void disableItem() {
        enabled = false;
        // 102 of 255 leaves both images at 40 percent opacity, and setData puts them back to 255.
        ImageViewUtil.updateImageViewAlpha(thumbView, 102);
        ImageViewUtil.updateImageViewAlpha(tagIconView, 102);
    }

    @Override
    public void updateDecoration(DecorationInfo info) {

        // With no item bound yet, the decoration info is left as given.
        if(stickerItem == null){
            return;
        }
        if(stickerItem.isRecommendType()){
            info.setDividerLeft(0, DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),10f));
        }else{
            info.setDividerLeft(0, DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),15f));
        }
    }

    private void setProgress(StickerItem item) {
        // The progress overlay appears only in the downloading state. Every other state hides it
        // and returns the thumbnail to full view alpha.
        MLog.debug("GameTypeItem", "setProgress item:" + item.downloadState);
        // 改变进度
        if (item.downloadState == StickerItem.DOWNLOAD_STATE_DOWNLOADING) {
            MLog.info("GameTypeItem", "item showLoading");
            showLoading(item);
        } else {
            MLog.info("GameTypeItem", "item hideLoading");
            hideLoading();
        }
        // 改变文件状态
        if (item.downloadState == StickerItem.DOWNLOAD_STATE_NONE || item.downloadState == StickerItem.DOWNLOAD_STATE_ERROR) {
            // The download badge shows only for items not yet fetched or whose fetch failed. It is
            // hidden while downloading and in any other state.
            downloadView.setVisibility(View.VISIBLE);
        } else {
            downloadView.setVisibility(View.GONE);
        }

    }

    private void setSelectState(StickerItem item) {
        MLog.debug("GameTypeItem", "setSelectState item:" + item.isSelected);

        if (item.isSelected) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
    }




    /**
     * This redraws from the stored item, so callers update that item's fields first. Before the
     * first setData it does nothing.
     */
    public void refreshProgress() {
        if (stickerItem != null) {
            setProgress(stickerItem);
        }
    }

    public void refreshSelectState() {
        if (stickerItem != null) {
            setSelectState(stickerItem);
        }
    }

    /**
     * Assigned from outside this class; until it is set, taps are dropped.
     */
    public IBrickEventHandler eventHandler;


}
