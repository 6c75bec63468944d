/*
 * One cell of the video-compose photo grid. It shows either an add tile or a photo thumbnail, with
 * a selection overlay and a shadow marker driven by the bound PhotoItem. A click on the cell is
 * forwarded as brick event 121 to the handler set on onItemClickHandler. updateDecoration sets the
 * grid spacing from the cell's global position in the three-column grid.
 */
package com.obmevel.camera.main.camera.video.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

public class VideoComposePhotoListItem extends FrameLayout implements IDecoration {

    /**
     * Clicks are dropped while this is null.
     */
    public IBrickEventHandler onItemClickHandler;

    private ImageView coverImage;
    private ImageView selectedForeground;
    private ImageView addIcon;
    private ImageView shadowIcon;
    private PhotoItem photoItem;

    public VideoComposePhotoListItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoComposePhotoListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.yoyi_video_compose_photo_list_item, this);
        // inflate with this as the root returns this view, so the listener sits on the whole cell
        // and the cell itself goes out as the event extra.
        view.setOnClickListener(v -> {
            dispatchClick(v);
        });
        coverImage = (ImageView) view.findViewById(R.id.img_cover);
        selectedForeground = (ImageView) view.findViewById(R.id.img_foreground_selected);
        addIcon = (ImageView) view.findViewById(R.id.img_add);
        shadowIcon = view.findViewById(R.id.shadow_icon);
    }

    private void dispatchClick(View v){
        if (onItemClickHandler != null) {
            // Event 121 with the view as extra is what VideoComposePhotoListFragment.onItemClick
            // listens for and reads as extras[0].
            onItemClickHandler.handleBrickEvent(121, v);
        }
    }

    public void setData(PhotoItem photoItem) {
        MLog.debug("VideoComposePhotoListItem", "photoItem:" + photoItem);
        if(photoItem.getPhotoEntity() != null){
            MLog.debug("VideoComposePhotoListItem", "ModifyTimestamp:" + photoItem.getPhotoEntity().getModifyTimestamp());
        }
        this.photoItem = photoItem;
        if (photoItem.isSelected) {
            selectedForeground.setVisibility(View.VISIBLE);
        } else {
            selectedForeground.setVisibility(View.GONE);
        }
        shadowIcon.setVisibility(photoItem.isShadow ? View.VISIBLE : GONE);
        // Type 100 is the add tile: icon shown, cover and selection overlay hidden. Type 101 is a
        // photo and needs a non-null PhotoEntity for its modify timestamp. Any other type leaves
        // the add icon and cover as the last bind set them.
        if (100 == photoItem.type) {
            addIcon.setVisibility(View.VISIBLE);
            selectedForeground.setVisibility(View.GONE);
            coverImage.setVisibility(GONE);
        } else if (101 == photoItem.type) {
            addIcon.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadWithSignature(photoItem.getThumb(), coverImage,photoItem.getPhotoEntity().getModifyTimestamp());
        }
    }


    @Override
    public void updateDecoration(DecorationInfo info) {
        int margin8dp = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),8);
        int margin4dp = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),4);
        int margin72dp = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),72);
        int margin77dp = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),77);
        int margin12dp = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),12);

        // Column 0 pads 12dp left and 4dp right, column 1 pads 8dp on both sides, and column 2
        // pads 4dp left and 12dp right. That gives 12dp at both edges and 4+8=12dp between
        // neighbouring columns.
        int spanIndex = info.getPosition().getIdxInGlobal() % 3;

        if (spanIndex == 0) {
            info.setLeftPadding(margin12dp);
            info.setRightPadding(margin4dp);
        } else if (spanIndex == 1) {
            info.setLeftPadding(margin8dp);
            info.setRightPadding(margin8dp);
        } else if (spanIndex == 2) {
            info.setLeftPadding(margin4dp);
            info.setRightPadding(margin12dp);
        }

        info.setBottomPadding(margin12dp / 2);
        // The first row gets 72dp on top, which leaves room for the toolbar. Other rows get 6dp on
        // top plus 6dp on the bottom, which makes a 12dp gap between rows.
        if (info.getPosition().getIdxInGlobal() < 3) {
            info.setTopPadding(margin72dp);
        } else {
            info.setTopPadding(margin12dp / 2);
        }

        // The last cell of the group gets 53dp at the bottom, or 93dp when the last bound item is
        // a recording, which keeps it clear of the bottom controls.
        if (info.getPosition().isLastInGroup()) {
            int bottomPadding = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),0 + 53);
            if (photoItem != null && photoItem.isRecord) {
                bottomPadding = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(),76 + 17);
            }
            info.setBottomPadding(bottomPadding);
        }
    }
}
