/*
 * Photo grid screen inside VideoComposeActivity where the user browses, selects, deletes, saves
 * and previews photos for a video. PhotoListPresenter holds the list and selection state and calls
 * back through IVideoComposePhotoListView, while this fragment shows bricks in a three-column
 * BrickRecyclerView and switches the toolbar between normal and select mode. Item clicks arrive as
 * brick event 121 from VideoComposePhotoListItem. The host must be a VideoComposeActivity, and
 * setViewModel must run before any path that finishes with a result, because that path reads the
 * album id from the view model.
 */
package com.obmevel.camera.main.camera.video.ui;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DefaultItemAnimator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.holder.TimestampHolder;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.main.camera.video.videoexport.VideoExportPhotoHolder;
import com.obmevel.camera.main.camera.video.viewmodel.VideoComposePhotoManager;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.MLog;

import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

public class VideoComposePhotoListFragment extends BaseFragment implements
        View.OnClickListener, IVideoComposePhotoListView {

    /**
     * Set through setViewModel, which also hands it to the presenter; finishWithResult reads the
     * album id from it.
     */
    public VideoComposePhotoManager viewModel;
    private View rootView;
    private BrickRecyclerView photoRecyclerView;
    private LinearLayout whiteCover;
    private ViewGroup toolbarLayout;
    private FontTextView selectAllText;
    private FontTextView selectText;
    private FontTextView selectAllCancelText;
    private FontTextView selectCompleteText;
    private ImageView switchImage;
    private ImageView saveSystemImage;
    private ImageView previewImage;
    private ImageView deleteImage;
    /**
     * Chooses what an item click does: toggle selection in select mode, otherwise open the photo
     * in the activity.
     */
    private boolean selectMode = false;
    private Guideline guideline;
    /**
     * Kept in a field so onDestroy can remove the same instance if it is still pending after a
     * delete.
     */
    private Runnable refreshRunnable = () -> notifyAfterAnimation();

    private PhotoListPresenter presenter = new PhotoListPresenter();

    public VideoComposePhotoListFragment() {
    }

    /**
     * Packs the album type and id into the fragment arguments so they survive fragment recreation.
     */
    public static VideoComposePhotoListFragment newInstance(@AlbumType int albumType,
                                                             long identity) {
        Bundle args = new Bundle();
        args.putInt("arg_key_album_type", albumType);
        args.putLong("arg_key_album_id", identity);
        VideoComposePhotoListFragment fragment = new VideoComposePhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setViewModel(VideoComposePhotoManager viewModel){
        this.viewModel = viewModel;
        presenter.setViewModel(this.viewModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are built before attachView so the presenter can call back into them right away.
        rootView = inflater.inflate(R.layout.fragment_video_compose_photos_list,null);
        initViews();
        presenter.attachView(this);
        MLog.info("VideoComposePhotoListFragment","onCreateView" + hashCode());
        return rootView;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        // Drops any refresh still scheduled by deleteSelectedPhotos, so it cannot touch the
        // adapter after destruction.
        photoRecyclerView.removeCallbacks(refreshRunnable);
        MLog.info("VideoComposePhotoListFragment","onDestroy" + hashCode());
        super.onDestroy();
    }


    private void initViews(){
        guideline = rootView.findViewById(R.id.guideline1);

        // Moves the top guideline down for device cutouts: 50dp on OPPO devices with a notch, 20dp
        // on long screens without a notch, otherwise the layout's own value.
        if ("OPPO".equals(android.os.Build.MANUFACTURER) && ScreenUtils.hasNotch(getContext())){
            guideline.setGuidelineBegin((int)ScreenUtils.dpToPx(50,getContext()));
        }else if (!ScreenUtils.hasNotch(getContext())&& ScreenUtils.isLongScreen(getContext())){
            guideline.setGuidelineBegin((int)ScreenUtils.dpToPx(20,getContext()));
        }

        initRecyclerView();
        whiteCover = (LinearLayout) rootView.findViewById(R.id.white_cover);
        //选择
        selectText = (FontTextView) rootView.findViewById(R.id.txt_select);
        //取消选择
        selectAllCancelText = (FontTextView) rootView.findViewById(R.id.txt_select_all_cancel);
        //完成
        selectCompleteText = rootView.findViewById(R.id.txt_select_complete);
        //全选
        selectAllText = rootView.findViewById(R.id.txt_select_all);
        // When the system language is Chinese, all four selection labels are set to 16sp.
        if (DeviceUtils.getSystemLanguage().equals("zh")){
            selectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            selectCompleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            selectAllText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            selectAllCancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        }
        selectText.setOnClickListener(this);
        selectAllCancelText.setOnClickListener(this);
        selectCompleteText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        //切换
        switchImage = rootView.findViewById(R.id.img_switch);
        switchImage.setOnClickListener(this);
        //toolbar布局
        toolbarLayout = (ViewGroup) rootView.findViewById(R.id.layout_toolbar);
        // Notched or long screens get an 85dp toolbar.
        if (ScreenUtils.hasNotch(getContext()) || ScreenUtils.isLongScreen(getContext())) {
            ((ConstraintLayout.LayoutParams)toolbarLayout.getLayoutParams()).height = (int)ScreenUtils.dpToPx(85,getContext());
        }
        //保存
        saveSystemImage = rootView.findViewById(R.id.img_save_system);
        saveSystemImage.setOnClickListener(this);
        //删除
        deleteImage = rootView.findViewById(R.id.img_delete);
        deleteImage.setOnClickListener(this);
        // Delete and save start dimmed until setActionsEnabled(true) is called.
        deleteImage.setAlpha(0.3f);
        saveSystemImage.setAlpha(0.3f);
        //预览
        previewImage = rootView.findViewById(R.id.img_preview);
        previewImage.setOnClickListener(this);

        if (presenter != null) {
            whiteCover.setVisibility(View.VISIBLE);
        }

        // Shows the presenter's current bricks straight away, before any later showBricks
        // callback.
        loadBricks();

    }

    private void initRecyclerView(){
        photoRecyclerView = (BrickRecyclerView) rootView.findViewById(R.id.recycler_photo);
        // Three columns, which matches the index % 3 column logic in
        // VideoComposePhotoListItem.updateDecoration; routing events to this fragment is what
        // makes the @OnBrickEvent method receive clicks.
        photoRecyclerView.setNormalLayout(getContext(), 3);
        photoRecyclerView.setEventHandler(this);
        photoRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadBricks(){
        setBrickList(presenter.getBrickInfos());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles event 121 sent by VideoComposePhotoListItem.dispatchClick, whose first extra is the
     * clicked item view; it is passed to openPhoto outside select mode.
     */
    @OnBrickEvent(eventType = 121, value = "VIDEO_COMPOSE_PHOTO_LIST_ITEM_TYPE")
    public void onItemClick(BrickInfo brickInfo, Object... extras) {
        if (brickInfo != null) {
            PhotoItem photoItem = (PhotoItem) brickInfo.getExtra();
            if (selectMode) {
                presenter.onPhotoClicked(photoItem);
            } else {
                ((VideoComposeActivity)getActivity()).openPhoto(photoItem, (View) extras[0]);
            }
            // The add tile also ends the screen with a result after the click has been handled.
            if (photoItem.type == PhotoItem.TYPE_ADD_ITEM){
                finishWithResult();
            }
            // Any single click breaks a select-all state, so the toggle goes back to offering
            // select all.
            if (selectAllCancelText.getVisibility() == View.VISIBLE) {
                selectAllCancelText.setVisibility(View.GONE);
                selectAllText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Posts the album id on RxBus as a TimestampHolder before finishing the activity, so listeners
     * elsewhere get the result.
     */
    private void finishWithResult(){
        TimestampHolder holder = new TimestampHolder();
        holder.timestamp = viewModel.getAlbumId();
        RxBus.getDefault().post(holder);
        CaptureReporter.reportRecordError("1");
        getActivity().finish();
    }

    @Override
    public void showBricks(List<BrickInfo> bricks) {
        setBrickList(bricks);
        // A list of zero or one brick closes the screen after it is shown; for example, after
        // deleting all but one item, showBricks with a size of 1 calls finishWithResult.
        if (bricks.size() <= 1){
            finishWithResult();
        }
    }

    @Override
    public void refreshItem(int index) {
        // Updates the one item, then also notifies the whole data set, so every visible row is
        // rebound.
        photoRecyclerView.updateItem(index);
        photoRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setActionsEnabled(boolean enabled) {
        // Enabled actions are fully opaque and clickable; disabled ones drop to 0.3 alpha and
        // ignore clicks.
        if (enabled) {
            deleteImage.setAlpha(1.0f);
            saveSystemImage.setAlpha(1.0f);
            deleteImage.setEnabled(enabled);
            saveSystemImage.setEnabled(enabled);
        } else if (!enabled) {
            deleteImage.setAlpha(0.3f);
            saveSystemImage.setAlpha(0.3f);
            deleteImage.setEnabled(enabled);
            saveSystemImage.setEnabled(enabled);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    private void setBrickList(List<BrickInfo> bricks){
        // Creates the recycler lazily if this runs before initViews has set it.
        if (photoRecyclerView == null) {
            initRecyclerView();
        }
        if (null != photoRecyclerView) {
            photoRecyclerView.setBrickList(bricks);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info("VideoComposePhotoListFragment","onPause:" + hashCode());
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info("VideoComposePhotoListFragment","onStop:" + hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info("VideoComposePhotoListFragment","onResume:" + hashCode());
        // Resized on every resume, because the preview height can change while the fragment is
        // away.
        sizeRootToPreview();
    }

    /**
     * Matches the root's width to the real screen width and its height to the activity's preview
     * layout, then hides the system UI; the host must be a VideoComposeActivity.
     */
    public void sizeRootToPreview(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)rootView.findViewById(R.id.root).getLayoutParams();
        layoutParams.width = ScreenUtils.getRealWidth(getContext());
        layoutParams.height = ((VideoComposeActivity)getActivity()).viewHolder.previewLayout.getHeight();
        rootView.findViewById(R.id.root).setLayoutParams(layoutParams);
        ((BaseActivity)getActivity()).hideSystemUi();
    }

    /**
     * Drives the toolbar state machine. Select shows complete, select all, delete and save and
     * hides the switch. Complete reverses all of that and clears every selection. Select all and
     * cancel swap with each other, and saving resets the pair to select all.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_save_system) {
            CaptureReporter.reportStickerClose();
            presenter.saveSelectedPhotos();
            selectAllCancelText.setVisibility(View.GONE);
            selectAllText.setVisibility(View.VISIBLE);
        } else if (id == R.id.img_delete) {
            CaptureReporter.reportStickerOpen();
            confirmDelete();
        } else if (id == R.id.img_preview) {
            CaptureReporter.reportLutClose();
            openPreview();
        } else if (id == R.id.txt_select) {
            CaptureReporter.reportLutAdjust();
            selectMode = true;
            selectText.setVisibility(View.GONE);
            selectCompleteText.setVisibility(View.VISIBLE);
            selectAllText.setVisibility(View.VISIBLE);
            switchImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
            saveSystemImage.setVisibility(View.VISIBLE);
            presenter.setSelectMode(true);
        } else if (id == R.id.txt_select_complete) {
            selectMode = false;
            selectText.setVisibility(View.VISIBLE);
            selectCompleteText.setVisibility(View.GONE);
            selectAllText.setVisibility(View.GONE);
            switchImage.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.GONE);
            saveSystemImage.setVisibility(View.GONE);
            selectAllCancelText.setVisibility(View.GONE);
            presenter.setSelectMode(false);
            presenter.selectAll(false);
        } else if (id == R.id.txt_select_all) {
            selectAllCancelText.setVisibility(View.VISIBLE);
            selectAllText.setVisibility(View.GONE);
            presenter.selectAll(true);
        } else if (id == R.id.txt_select_all_cancel) {
            selectAllCancelText.setVisibility(View.GONE);
            selectAllText.setVisibility(View.VISIBLE);
            presenter.selectAll(false);
        } else if (id == R.id.img_switch) {
            ((VideoComposeActivity)getActivity()).openPhoto(null, null);
        }
    }

    /**
     * Deletion runs only from the dialog's confirm action; cancel has no listener.
     */
    private void confirmDelete() {
        CaptureReporter.reportBeautyAdjust();
        showConfirmDialog(
                getString(R.string.confirm_delete_photo),
                getString(R.string.delete_confirm), getString(R.string.delete_cancel),
                new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteSelectedPhotos();
                    }
                }, null);
    }

    /**
     * The visible photos are placed in the VideoExportPhotoHolder singleton before the preview
     * starts, because the preview reads them from there.
     */
    private void openPreview(){
        VideoExportPhotoHolder.getInstance().setPhotos(presenter.getVisiblePhotos());
        ((VideoComposeActivity)getActivity()).startPreview();
    }

    /**
     * Removes selected items from the grid's brick list by matching each brick's extra, by
     * reference, against the selected PhotoItems. It records the index of the first match as the
     * start of the removal animation. Example: bricks [A,B,C,D] with B and D selected. At i=1, B
     * is removed and i steps back; C at index 1 does not match; at i=2, D is removed. The result
     * is deleteIndex 1 and a range of 2. The selected list is read before
     * presenter.removeSelectedPhotos clears it.
     */
    private void deleteSelectedPhotos() {
        if (presenter != null) {
            List<PhotoItem> photoItemList = presenter.getSelectedPhotos();
            List<BrickInfo> brickInfos = photoRecyclerView.getCompletedBrickInfoList();
            int deleteIndex = 0;
            boolean isFirst = false;
            for (int i = 0; i < brickInfos.size(); i++) {
                for (PhotoItem photoItem : photoItemList) {
                    if (photoItem == brickInfos.get(i).getExtra()) {
                        if (!isFirst) {
                            deleteIndex = i;
                            isFirst = true;
                        }
                        brickInfos.remove(i);
                        // the next brick has moved into index i
                        i--;
                        break;
                    }
                }
            }
            // Animates a range that starts at the first removed position and is as long as the
            // selection; one second later the full notify rebinds every row.
            photoRecyclerView.getAdapter().notifyItemRangeRemoved(deleteIndex,photoItemList.size());
            photoRecyclerView.postDelayed(refreshRunnable, 1000);
            presenter.removeSelectedPhotos();
            CaptureReporter.reportBeautyAdjust();
            ((VideoComposeActivity)getActivity()).onPhotosDeleted();
        }
    }

    /**
     * ItemAnimator.isRunning with a listener calls back at once if nothing is animating, or when
     * all running animations end, so the full refresh does not cut off the removal animation.
     */
    private void notifyAfterAnimation() {
        photoRecyclerView.getItemAnimator().isRunning(() -> {
            notifyDataChanged();
        });
    }

    private void notifyDataChanged() {
        photoRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The dialog cannot be dismissed by a touch outside it, so the user must pick confirm or
     * cancel.
     */
    private void showConfirmDialog(final String title, final String confirm, final String cancel,
                                   final ConfirmDialog.Builder.ConfirmListener confirmListener,
                                   final ConfirmDialog.Builder.CancelListener cancelListener) {
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .canceledOnTouchOutside(false)
                .title(title)
                .confirmText(confirm).confirmListener(confirmListener)
                .cancelText(cancel).cancelListener(cancelListener)
                .build();
        dialog.showIn(this);
    }
}
