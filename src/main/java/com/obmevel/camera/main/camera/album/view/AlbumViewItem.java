/*
 * Renders one album cell in a grid: a title that switches between a read-only label and an
 * editable field, a count, and either one cover image or up to four corner thumbnails. setData
 * stores the AlbumItem and drives every view from it; a text watcher writes title edits straight
 * back into that item's name, so the item is shared mutable state. Clicks on the cell and on the
 * delete icon go to eventHandler as codes 100 and 101. While attached to a window the cell is
 * bound to bus events, and a rank-0 PairHolder restores the title of an item whose field changed
 * focus.
 */
package com.obmevel.camera.main.camera.album.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.obmevel.camera.main.camera.album.data.AlbumItem;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

/**
 * 相册 item view (yoyi_item_album.xml)
 */

public class AlbumViewItem extends FrameLayout implements IDecoration {

    private View overlapView;
    private EditText titleEdit;
    private TextView titleView;
    private TextView countView;
    private ImageView videoIcon;
    private ImageView titleEditButton;
    private ImageView deleteButton;
    private LinearLayout focusLayout;

    private ViewGroup defaultLayout;
    /**
     * Corner slots in order top-left, top-right, bottom-left, bottom-right; setPhotoCorners and
     * setVideoCorners fill them from the newest item backwards.
     */
    private ImageView[] cornerImages = new ImageView[4];
    private ViewGroup normalLayout;
    private ImageView coverImage;
    /**
     * Set by setData; the text watcher and focus listener write into it, so they rely on setData
     * having run first.
     */
    private AlbumItem albumData;


    /**
     * Assigned from outside; clicks are dropped while it is null.
     */
    public IBrickEventHandler eventHandler;
    private EventBinder eventBinder;

    public AlbumViewItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AlbumViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.yoyi_item_album, this);
        overlapView = rootView.findViewById(R.id.overlap_view);
        titleEdit = (EditText) rootView.findViewById(R.id.tv_title);
        // The title field starts disabled; startEditing or the edit state in setEditViewVisible
        // enables it.
        titleEdit.setEnabled(false);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        videoIcon = (ImageView) rootView.findViewById(R.id.img_ic_video);
        deleteButton = (ImageView) rootView.findViewById(R.id.img_ic_delete);
        titleEditButton = (ImageView) rootView.findViewById(R.id.img_title_edit);
        focusLayout = (LinearLayout) rootView.findViewById(R.id.getFocus);
        titleView = (TextView) rootView.findViewById(R.id.tv_title_uneditable);
        // Initial focus goes to this layout rather than to the title field.
        focusLayout.requestFocus();

        defaultLayout = (ViewGroup) rootView.findViewById(R.id.layout_default);
        cornerImages[0] = (ImageView) defaultLayout.findViewById(R.id.left_top_img);
        cornerImages[1] = (ImageView) defaultLayout.findViewById(R.id.right_top_img);
        cornerImages[2] = (ImageView) defaultLayout.findViewById(R.id.left_bottom_img);
        cornerImages[3] = (ImageView) defaultLayout.findViewById(R.id.right_bottom_img);
        normalLayout = (ViewGroup) rootView.findViewById(R.id.layout_normal);
        coverImage = (ImageView) normalLayout.findViewById(R.id.img_cover);
        // A click anywhere on the cell reports 100; the delete icon reports 101.
        rootView.setOnClickListener(v -> onEditClick(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));
        bindListeners();
    }

    private void onEditClick(View view) {
        if (eventHandler != null) {
            eventHandler.handleBrickEvent(100);
        }
    }

    private void onDeleteClick(View view) {
        if (eventHandler != null) {
            eventHandler.handleBrickEvent(101);
        }
    }

    private void bindListeners() {
        titleEditButton.setOnClickListener(v -> onTitleEditClick(v));
        titleEdit.setOnFocusChangeListener((v, hasFocus) -> onTitleFocusChanged(v, hasFocus));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change copies the whole field text into albumData.name, including the
                // programmatic setText calls in setData, startEditing and setEditViewVisible.
                albumData.name = titleEdit.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    private void onTitleEditClick(View v) {
        startEditing();
    }

    private void onTitleFocusChanged(View v, boolean hasFocus) {
        // Marks the item on both gaining and losing focus; a later rank-0 bus event uses the mark
        // to call refreshTitle once and then clears it.
        albumData.isChecked = true;

    }

    private void refreshTitle() {
        if (albumData == null) {
            MLog.warn("AlbumItem", "item is null!");
            return;
        }
        // An empty name, for example after startEditing cleared the field, falls back to the
        // entity's name in both views; otherwise only the label is set, since the field already
        // holds the name.
        if (FP.empty(albumData.name)) {
            titleEdit.setText(albumData.entity.getName());
            titleView.setText(albumData.entity.getName());
        } else {
            titleView.setText(albumData.name);
        }
    }

    private void startEditing() {
        titleEdit.setEnabled(true);
        titleEdit.requestFocus();
        // Clearing the field fires the watcher, so albumData.name becomes empty until the user
        // types.
        titleEdit.setText("");
        titleView.setText("");
        ImeUtil.showIME(getContext(), titleEdit);
    }

    public void setData(AlbumItem data) {
        MLog.debug("AlbumItem", "setData:" + data);
        // Stored before any setText so the text watcher these calls trigger has an item to write
        // to.
        this.albumData = data;
        if (data.isPhotoDefault) {//默认相册，泛指加号相册，照片相册与视频相册
            titleEdit.setText(R.string.default_photo_album_name);
            titleView.setText(R.string.default_photo_album_name);
        } else if (data.isVideoDefault) {
            titleEdit.setText(R.string.default_video_album_name);
            titleView.setText(R.string.default_video_album_name);
        } else {
            titleEdit.setText(data.name);
            titleView.setText(data.name);
        }
        countView.setText(String.valueOf(data.count));
        setCoverImg(data);
        updateViewState();
    }

    private void updateViewState() {
        // Default albums get only the overlay in edit state, other albums only the edit controls;
        // for example, a normal album with isEditState true shows the field, pencil and delete
        // icon, and no overlay.
        setOverlapViewVisible(albumData.isDefault() && albumData.isEditState);
        setEditViewVisible(!albumData.isDefault() && albumData.isEditState);
    }

    private void setEditViewVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(GONE);
            titleEdit.setVisibility(VISIBLE);
            // Text moves from label to field on entering edit and back on leaving, so whichever
            // view is shown holds the latest title.
            titleEdit.setText(titleView.getText());
            titleEditButton.setVisibility(VISIBLE);
            titleEdit.setEnabled(true);
            deleteButton.setVisibility(VISIBLE);

        } else {
            titleView.setVisibility(VISIBLE);
            titleEdit.setVisibility(GONE);
            titleView.setText(titleEdit.getText());
            titleEditButton.setVisibility(GONE);
            titleEdit.setEnabled(false);
            deleteButton.setVisibility(GONE);

        }
    }

    private void setOverlapViewVisible(boolean visible) {
        if (visible) {
            overlapView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            overlapView.setVisibility(View.INVISIBLE);
        }
    }

    private void setCoverImg(AlbumItem item) {
        if (!item.isPhotoDefault && !item.isVideoDefault) {
            countView.setVisibility(VISIBLE);
            normalLayout.setVisibility(VISIBLE);
            defaultLayout.setVisibility(GONE);
            videoIcon.setVisibility(GONE);
            if (FP.empty(item.photoList)) {
                ImageLoaderHelper.loadResource(R.drawable.yoyi_bg_album, coverImage);
            } else {
                // The cover is the last photo in photoList, loaded with its modify timestamp
                // passed as the signature.
                ImageLoaderHelper.loadWithSignature(item.photoList.get(item.photoList.size() - 1).getThumb(), coverImage, item.photoList.get(item.photoList.size() - 1).getPhotoEntity().getModifyTimestamp());
            }
        } else {
            countView.setVisibility(INVISIBLE);
            normalLayout.setVisibility(GONE);
            defaultLayout.setVisibility(VISIBLE);
            if (item.isVideoDefault) {//视频相册的加号相册，视频默认角标，不显示计数
                videoIcon.setVisibility(VISIBLE);
                setVideoCorners(item);
            } else {//照片相册的加号相册，判定是否是空，显示视频角标
                // An empty default photo album shows icon_freecapture_default in the icon slot; a
                // non-empty one hides the icon.
                if (item.count == 0) {
                    videoIcon.setVisibility(VISIBLE);
                    videoIcon.setImageResource(R.drawable.icon_freecapture_default);
                } else {
                    videoIcon.setVisibility(GONE);
                }
                setPhotoCorners(item);

            }
        }
    }

    private void setPhotoCorners(AlbumItem item) {
        //显示十字角标照片的情形，允许部分显示和全显示
        if (FP.empty(item.photoList)) {//空封面时，隐藏所有角标
            for (int i = 0; i < cornerImages.length; i++) {
                cornerImages[i].setVisibility(INVISIBLE);
            }
        } else {//逐次设置角标
            for (int i = 0; i < cornerImages.length; i++) {
                // Corner i takes the i-th item from the end: with two photos, corners 0 and 1 show
                // indexes 1 and 0, while corners 2 and 3 get negative positions and are hidden.
                int pos = item.photoList.size() - 1 - i;
                if (pos < 0) {
                    cornerImages[i].setVisibility(INVISIBLE);
                } else {
                    cornerImages[i].setVisibility(VISIBLE);
                    ImageLoaderHelper.loadWithSignature(item.photoList.get(pos).getThumb(), cornerImages[i], item.photoList.get(pos).getPhotoEntity().getModifyTimestamp());
                }
            }
        }
    }

    private void setVideoCorners(AlbumItem item) {
        //显示视频缩略图角标
        if (FP.empty(item.videoList)) {//空封面时，隐藏所有角标
            for (int i = 0; i < cornerImages.length; i++) {
                cornerImages[i].setVisibility(INVISIBLE);
            }
        } else {//逐次设置角标
            for (int i = 0; i < cornerImages.length; i++) {
                int pos = item.videoList.size() - 1 - i;
                if (pos < 0) {
                    cornerImages[i].setVisibility(INVISIBLE);
                } else {
                    cornerImages[i].setVisibility(VISIBLE);
                    // Video thumbnails load from the file path, passed together with the
                    // yoyi_bg_album drawable.
                    ImageLoaderHelper.loadAsTarget(item.videoList.get(pos).getVideoEntity().getFilePath(), cornerImages[i], R.drawable.yoyi_bg_album);
                }
            }
        }
    }


    @Override
    public void updateDecoration(DecorationInfo decorationInfo) {
        int position = decorationInfo.getPosition().getIdxInGlobal();
        // One dp in pixels: an even global index gets it as right padding and an odd one as left
        // padding, so each even-odd neighbour pair is split by 2dp in total.
        int space = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 1.0F);
        if (position % 2 == 0) {
            decorationInfo.setRightPadding(space);
        } else {
            decorationInfo.setLeftPadding(space);
        }
    }

    @BusEvent
    public void onEditStateEvent(PairHolder holder) {
        // Only rank 0 is handled; every other rank is ignored.
        switch (holder.rank) {
            case 0:
                if (albumData.isChecked) {
                    refreshTitle();
                    albumData.isChecked = false;
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The binder is created once, rebound on every attach and unbound on detach, so bus events
        // are bound only while the cell is attached.
        if (eventBinder == null) {
            eventBinder = new AlbumViewItemEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
