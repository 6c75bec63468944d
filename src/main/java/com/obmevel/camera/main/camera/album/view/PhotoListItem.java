/*
 * Draws one photo-grid cell for a PhotoItem and sets that cell's own spacing in the four-column
 * grid. setData stores the item and switches between an add-tile look for type 100 and a thumbnail
 * look for type 101. updateDecoration later reads the stored item to choose top and bottom
 * padding, so its item-dependent branches take effect only after setData has run. A tap is
 * reported through the public eventHandler as brick event 100, which PhotoListFragment.onItemClick
 * handles.
 */
package com.obmevel.camera.main.camera.album.view;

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

public class PhotoListItem extends FrameLayout implements IDecoration {

    private ImageView coverImage;
    private ImageView selectedImage;
    private ImageView shadowImage;
    private ImageView addImage;

    private PhotoItem photoItem;

    /**
     * Assigned from outside. Taps are dropped while it is null.
     */
    public IBrickEventHandler eventHandler;   // 事件监听回调

    public PhotoListItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PhotoListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View item = LayoutInflater.from(context).inflate(R.layout.yoyi_photo_list_item, this);
        // The whole inflated item is the click target, not just one of its child views.
        item.setOnClickListener(this::onItemClick);
        coverImage = item.findViewById(R.id.img_cover);
        selectedImage = item.findViewById(R.id.img_foreground_selected);
        addImage = item.findViewById(R.id.img_add);
        shadowImage = item.findViewById(R.id.shadow_icon);
    }

    private void onItemClick(View v) {
        if (eventHandler != null) {
            eventHandler.handleBrickEvent(100);
        }
    }

    public void setData(PhotoItem photoItem) {
        MLog.debug("PhotoListItem", "photoItem:" + photoItem);
        if (photoItem.getPhotoEntity() != null) {
            MLog.debug("PhotoListItem",
            "ModifyTimestamp:" + photoItem.getPhotoEntity().getModifyTimestamp());
        }
        this.photoItem = photoItem;
        if (photoItem.isSelected) {
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            selectedImage.setVisibility(View.GONE);
        }
        shadowImage.setVisibility(photoItem.isShadow ? View.VISIBLE : View.GONE);
        // Type 100 hides the selection mark even if isSelected made it visible above. Type 101
        // needs a non-null photo entity and passes its modify timestamp as the load signature. Any
        // other type leaves the add and cover views as they were.
        if (100 == photoItem.type) {
            addImage.setVisibility(View.VISIBLE);
            selectedImage.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
        } else if (101 == photoItem.type) {
            addImage.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadWithSignature(photoItem.getThumb(), coverImage,
                photoItem.getPhotoEntity().getModifyTimestamp());
        }
    }

    /**
     * Splits the horizontal gutter by global index: column 0 gets 0.75dp on the right, column 1
     * gets 0.25dp left and 0.5dp right, column 2 gets 0.5dp left and 0.25dp right, and column 3
     * gets 0.75dp on the left. Every column therefore carries 0.75dp in total before pixel
     * rounding.
     */
    @Override
    public void updateDecoration(DecorationInfo decorationInfo) {
        int bottomPadding = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 1);
        int rightPadding03 = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 0.75f);
        int rightPadding02 = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 0.5f);
        int rightPadding01 = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 0.25f);
        int topPaddingTop = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 10);
        int index = decorationInfo.getPosition().getIdxInGlobal();
        int mod = index % 4;
        if (mod == 0) {
            decorationInfo.setRightPadding(rightPadding03);
        } else if (mod == 1) {
            decorationInfo.setLeftPadding(rightPadding01);
            decorationInfo.setRightPadding(rightPadding02);
        } else if (mod == 2) {
            decorationInfo.setLeftPadding(rightPadding02);
            decorationInfo.setRightPadding(rightPadding01);
        } else if (mod == 3) {
            decorationInfo.setLeftPadding(rightPadding03);
        }
        decorationInfo.setBottomPadding(bottomPadding);

        // Only first-row cells of an item whose albumId is -1 get a 10dp top gap. Every other
        // cell, including any drawn before setData, gets 1dp.
        if (index < 4 && photoItem != null && photoItem.albumId == -1) {
            decorationInfo.setTopPadding(topPaddingTop);
        } else {
            decorationInfo.setTopPadding(bottomPadding);
        }

        // The last cell of a group replaces the 1dp bottom padding with 53dp, or 93dp when the
        // bound item is a record.
        if (decorationInfo.getPosition().isLastInGroup()) {
            int len = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 53);
            if (photoItem != null && photoItem.isRecord) {
                len = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 93);
            }
            decorationInfo.setBottomPadding(len);
        }
    }

}
