/*
 * Renders one game item cell: its thumbnail, name, optional audio-type tag, selection mark and
 * download state. It greys the cell out when the current recording or expression state forbids
 * using it. setData binds a GameItem and decides the enabled state, while updateSelectState and
 * updateProgress refresh only the mark and the download indicators from that same item when it
 * changes in place. A click on an enabled cell is forwarded to the brick event handler as event
 * 100, and updateDecoration sets the cell's left divider from the item kind.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import androidx.annotation.NonNull;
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
import com.obmevel.camera.main.camera.record.game.data.GameBean;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.camera.record.game.data.ItemExpandJson;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.ui.widget.cropper.util.ImageViewUtil;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

public class GameTypeItem extends FrameLayout implements IDecoration {

    private static final String TAG = "GameTypeItem";

    private GameItem gameItem;
    private TextView nameText;
    private ImageView thumbView;
    private ImageView selectView;
    private ImageView progressBgView;
    private RectProgressBar progressBar;
    private ImageView downloadView;//下载图标
    private ImageView tagIconView;//标签icon
    /**
     * Becomes false only through disableItem. setData sets it back to true before binding an item
     * with a bean, so a reused view starts enabled.
     */
    private boolean enabled = true;

    /**
     * Assigned from outside; while it is null, clicks do nothing.
     */
    public IBrickEventHandler eventHandler;

    private Context context;

    public GameTypeItem(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public GameTypeItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.item_game_type, this);
        nameText = view.findViewById(R.id.tv_name);
        thumbView = view.findViewById(R.id.img_thumb);
        selectView = view.findViewById(R.id.img_select);
        progressBgView = view.findViewById(R.id.img_bg_progress);
        progressBar = view.findViewById(R.id.rect_progress);
        downloadView = view.findViewById(R.id.img_download);
        tagIconView = view.findViewById(R.id.img_tag_icon);

        // Outline clipping exists only from API 21, so older devices show square corners on the
        // thumbnail and the progress background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            thumbView.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    // The corner radius is 1dp converted to pixels, and the outline uses the
                    // view's current size each time it is requested.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimenConverter.dip2px(GameTypeItem.this.context, 1.0F));
                }
            });
            thumbView.setClipToOutline(true);
        }

        progressBgView = view.findViewById(R.id.img_bg_progress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBgView.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimenConverter.dip2px(GameTypeItem.this.context, 1.0F));
                }
            });

            progressBgView.setClipToOutline(true);
        }
        // The listener sits on the inflated layout, and onItemClicked drops clicks while the cell
        // is disabled.
        view.setOnClickListener(this::onItemClicked);
    }

    private void onItemClicked(View view) {
        if (!enabled) {
            return;
        }

        if (eventHandler != null) {
            // Event type 100 matches the eventType that GameTypeComponent.onItemClick is
            // registered for, which turns the click into a GameItemClickEvent.
            eventHandler.handleBrickEvent(100);
        }
    }

    public void setData(GameItem gameItem) {
        MLog.debug(TAG, "gameItem:" + gameItem);
        // A null item leaves the cell showing its previous content.
        if (gameItem == null) {
            return;
        }
        this.gameItem = gameItem;
        if (gameItem.getGameBean() != null) {
            // A recommendPic, when present, takes priority over the regular thumb.
            if (!FP.empty(gameItem.getGameBean().recommendPic)) {
                ImageLoaderHelper.loadWithPlaceholderId(gameItem.getGameBean().recommendPic, thumbView, R.drawable.panel_buffer_image);
            } else {
                ImageLoaderHelper.loadWithPlaceholderId(gameItem.getGameBean().thumb, thumbView, R.drawable.panel_buffer_image);
            }
            nameText.setText(gameItem.getGameBean().name);

            // Enabled state and full alpha are restored before any check can disable the cell,
            // because a recycled view may still carry a previous item's grey state. Without a bean
            // this block is skipped, so the name, image and enabled state stay as they were.
            enabled = true;
            ImageViewUtil.updateImageViewAlpha(thumbView, 0xFF);
            ImageViewUtil.updateImageViewAlpha(tagIconView, 0xFF);

            setVoiceExpressionIcon(gameItem.getGameBean());

            // itemEnable 0 applies the recording-state check even to items without an audio tag;
            // any other value, or no expand JSON, skips this check.
            ItemExpandJson expandJson = gameItem.getGameBean().getExpandJsonObj();
            if (expandJson != null) {
                if (expandJson.itemEnable == 0) {
                    setNormalEnable(gameItem.getGameBean());
                }
            }
        }
        // Selection and download indicators are refreshed for every non-null item, whether or not
        // it has a bean.
        setSelectState(gameItem);
        setProgress(gameItem);
    }

    private void showLoading(GameItem gameItem) {
        progressBar.setProgress(gameItem.progeress);
        progressBar.setVisibility(VISIBLE);
        progressBgView.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(GONE);
        progressBgView.setVisibility(GONE);
    }

    /**
     * 设置音频表情标签
     *
     * @param bean 数据
     */
    private void setVoiceExpressionIcon(GameBean bean) {
        if (bean == null) {
            return;
        }
        // Example: operationType "2" shows the change-music tag and runs the music check; null,
        // empty or any other value hides the tag.
        String type = bean.operationType;
        //operationType: 1.同时播放音频_new 2.与原视频声音互换_new""无意义
        if ("1".equals(type)) {
            setExpressionIcon(R.drawable.icon_exp_with_music);
            setMusicItemEnable(bean);
        } else if ("2".equals(type)) {
            setExpressionIcon(R.drawable.icon_exp_change_music);
            setMusicItemEnable(bean);
        } else {
            tagIconView.setVisibility(GONE);
        }
    }

    private void setExpressionIcon(int resId) {
        tagIconView.setVisibility(VISIBLE);
        tagIconView.setImageResource(resId);
    }

    /**
     * 道具是否置灰,在配音状态下
     *
     * @param bean 数据
     */
    private void setMusicItemEnable(GameBean bean) {
        if (bean == null) {
            return;
        }
        // The reason code only reaches the log. It is 2 when SmallVideoCore's state is above 0 and
        // 3 when ExpressionCore is in use, with 3 winning when both hold. Either one disables the
        // cell.
        int reason = 0;
        // 配音状态下 or  录制过程中
        if (CoreManagerBase.getCore(SmallVideoCore.class).getState() > 0) {
            reason = 2;
        }

        if (CoreManagerBase.getCore(ExpressionCore.class).isUsing()) {
            reason = 3;
        }

        if (reason > 0) {
            MLog.info(TAG, "[setMusicItemEnable] music expression disable, setMusicItemEnable=" + reason + ", id=" + bean.id);
            disableItem();
        }
    }

    /**
     * Unlike setMusicItemEnable, this checks only SmallVideoCore's state and ignores whether
     * ExpressionCore is in use.
     */
    private void setNormalEnable(GameBean bean) {
        if (bean == null) {
            return;
        }
        // 配音状态下
        if (CoreManagerBase.getCore(SmallVideoCore.class).getState() > 0) {
            MLog.info(TAG, "[setNormalEnable] setMusicItemEnable=" + bean.id);
            disableItem();
        }
    }

    /**
     * 置灰背景和标签
     */
    private void disableItem() {
        // 0x66 out of 0xFF dims the thumbnail and tag to about 40% alpha; setData restores 0xFF on
        // the next bind.
        enabled = false;
        ImageViewUtil.updateImageViewAlpha(thumbView, 0x66);
        ImageViewUtil.updateImageViewAlpha(tagIconView, 0x66);
    }

    @Override
    public void updateDecoration(DecorationInfo decorationInfo) {
        if (gameItem == null) {
            return;
        }

        if (gameItem.isRecommendType()) {
            // Recommended cells get a 10dp left divider and others 15dp, converted with the
            // application context; before any item is bound, no divider is set.
            decorationInfo.setDividerLeft(0, DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 10));
        } else {
            decorationInfo.setDividerLeft(0, DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 15));
        }
    }

    private void setProgress(GameItem gameItem) {
        // The progress bar and its background show only while downloading. The download icon shows
        // only for NONE and ERROR, so any other state hides both.
        MLog.debug(TAG, "setProgress gameItem:" + gameItem.downloadState);
        // 显示进度条
        if (gameItem.downloadState == GameItem.DOWNLOAD_STATE_DOWNLOADING) {
            MLog.info(TAG, "gameItem showLoading");
            showLoading(gameItem);
        } else {
            MLog.info(TAG, "gameItem hideLoading");
            hideLoading();
        }

        // 显示下载图标
        if (gameItem.downloadState == GameItem.DOWNLOAD_STATE_NONE || gameItem.downloadState == GameItem.DOWNLOAD_STATE_ERROR) {
            downloadView.setVisibility(VISIBLE);
        } else {
            downloadView.setVisibility(GONE);
        }
    }

    private void setSelectState(GameItem gameItem) {
        MLog.debug(TAG, "setSelectState gameItem:" + gameItem.isSelected);
        if (gameItem.isSelected) {
            selectView.setVisibility(VISIBLE);
        } else {
            selectView.setVisibility(GONE);
        }
    }

    /**
     * Both refresh methods reuse the item last passed to setData, so GameTypeComponent can show
     * changes to that item's fields without rebinding the row; before any setData call they do
     * nothing.
     */
    public void updateProgress() {
        if (gameItem != null) {
            setProgress(gameItem);
        }
    }

    public void updateSelectState() {
        if (gameItem != null) {
            setSelectState(gameItem);
        }
    }
}
