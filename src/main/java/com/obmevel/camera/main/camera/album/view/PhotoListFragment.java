/*
 * Shows one album's photos as a four-column brick grid and passes taps and toolbar actions to a
 * PhotoListPresenter that the constructor creates. The album's sort mode and id travel through the
 * fragment arguments that newInstance writes and onCreateView reads back. onCreateView configures
 * and refreshes the presenter, binds the views, draws the current bricks, and only then attaches
 * itself as the view. From then on the presenter can call the IPhotoListView methods to replace
 * the list, redraw one cell, or set toolbar visibility and button state. The editing flag keeps
 * the last editable state, and confirmDelete reads it to decide whether the delete dialog may
 * open.
 */
package com.obmevel.camera.main.camera.album.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmevel.basesdk.RxBus;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.FlagHolder;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.presenter.PhotoListPresenter;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.main.camera.video.ui.VideoComposeActivity;
import com.yy.mobile.util.log.MLog;

import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

/**
 * 相册图片列表
 *
 */
public class PhotoListFragment extends BaseFragment implements View.OnClickListener, IPhotoListView {

    private View rootView;
    private BrickRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private LinearLayout whiteCover;

    private ViewGroup toolbarLayout;
    private ImageView saveSystemButton;
    private ImageView exportButton;
    private ImageView deleteButton;
    private ImageView exportAllButton;

    private PhotoListPresenter presenter;

    /**
     * Last state applied by setEditable. It lets setEditable swap icons only when the state
     * changes, and confirmDelete opens its dialog only while it is true.
     */
    private boolean editing;

    /**
     * Stores the sort mode and album id under the keys that getAlbumType and getAlbumId read. A
     * fragment built with the bare constructor has no arguments, so both getters return -1.
     */
    public static PhotoListFragment newInstance(int sortMode, long albumId) {
        Bundle args = new Bundle();
        args.putInt("arg_key_album_type", sortMode);
        args.putLong("arg_key_album_id", albumId);
        PhotoListFragment fragment = new PhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is created here, before any view exists, so onCreateView can configure it
     * straight away.
     */
    public PhotoListFragment() {
        presenter = new PhotoListPresenter();
    }

    private int getAlbumType() {
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to -1 when the key is absent. The method also returns -1 below when there
            // are no arguments.
            return args.getInt("arg_key_album_type", -1);
        }
        return -1;
    }

    private long getAlbumId() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getLong("arg_key_album_id", -1);
        }
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Set first, so both values are in place before refresh and before initViews calls
        // buildBricks.
        presenter.setSortMode(getAlbumType());
        presenter.setAlbumId(getAlbumId());

        rootView = inflater.inflate(R.layout.yoyi_album_photos, null);
        presenter.refresh();

        initViews();

        // Attached last, after initViews has assigned every view field, so presenter callbacks
        // such as setEditable or showItemAt find their buttons and recycler already bound.
        presenter.attachView(this);

        MLog.info("PhotoListFragment", "onCreateView" + this.hashCode());
        return rootView;
    }

    /**
     * Detached in onDestroy rather than onDestroyView, so the presenter stays attached across view
     * teardown for as long as the fragment instance lives.
     */
    @Override public void onDestroy() {
        presenter.detachView();
        MLog.info("PhotoListFragment", "onDestroy" + this.hashCode());
        super.onDestroy();
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_photo);
        // Four columns. PhotoListItem.updateDecoration assumes the same count when it splits
        // padding by index % 4.
        recyclerView.setNormalLayout(getContext(), 4);
        recyclerView.setEventHandler(this);

        emptyLayout = rootView.findViewById(R.id.layout_empty);
        whiteCover = rootView.findViewById(R.id.white_cover);

        toolbarLayout = rootView.findViewById(R.id.layout_toolbar);

        saveSystemButton = rootView.findViewById(R.id.img_save_system);
        saveSystemButton.setOnClickListener(this);
        exportButton = rootView.findViewById(R.id.img_export);
        exportButton.setOnClickListener(this);
        deleteButton = rootView.findViewById(R.id.img_delete);
        deleteButton.setOnClickListener(this);
        exportAllButton = rootView.findViewById(R.id.img_exprot_all);
        exportAllButton.setOnClickListener(this);
        // In multi-select mode the export-all button and the white cover are shown together, and
        // otherwise both are hidden. setSelectedPosition later toggles the same pair.
        if (presenter != null) {
            if (presenter.isMultiSelect()) {
                exportAllButton.setVisibility(View.VISIBLE);
                whiteCover.setVisibility(View.VISIBLE);
            } else {
                exportAllButton.setVisibility(View.GONE);
                whiteCover.setVisibility(View.GONE);
            }
        }
        // Draws the presenter's current bricks right away, before attachView, so the grid is
        // filled without waiting for a callback.
        loadData();
    }

    private void loadData() {
        setPhotoList(presenter.buildBricks());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Event type 100 matches what PhotoListItem sends on a tap. The brick's extra must be a
     * PhotoItem, or the cast throws ClassCastException. A null brick is ignored.
     */
    @OnBrickEvent(eventType = 100, value = "PHOTO_LIST_ITEM_TYPE")
    public void onItemClick(BrickInfo brickInfo, Object... params) {
        if (brickInfo != null) {
            PhotoItem photoItem = (PhotoItem) brickInfo.getExtra();
            presenter.onItemClicked(photoItem);
        }
    }

    @Override
    public void showBricks(List<BrickInfo> bricks) {
        setPhotoList(bricks);
    }

    @Override
    public void showItemAt(int position) {
        recyclerView.updateItem(position);
    }

    /**
     * Applies the given View visibility constant to the toolbar. The export button is re-evaluated
     * only when the toolbar becomes VISIBLE, so on INVISIBLE or GONE it keeps its last state.
     */
    @Override
    public void setItemChecked(int visible, boolean isMultiSelect) {
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(visible);
            if (visible == View.VISIBLE) {
                if (isMultiSelect) {
                    exportButton.setVisibility(View.VISIBLE);
                } else {
                    exportButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setEditable(boolean editable) {
        // Icons change only on a transition: entering editing shows the active delete and download
        // icons, and leaving shows the disabled ones. A repeated true changes nothing, and a
        // repeated false only re-disables the three buttons.
        if (editable && !editing) {
            editing = true;
            deleteButton.setImageResource(R.drawable.yoyi_album_edit_icon_delete);
            saveSystemButton.setImageResource(R.drawable.yoyi_album_edit_icon_download);
            exportButton.setEnabled(editable);
            deleteButton.setEnabled(editable);
            saveSystemButton.setEnabled(editable);
        } else if (!editable && editing) {
            editing = false;
            deleteButton.setImageResource(R.drawable.yoyi_album_edit_icon_delete_disable);
            saveSystemButton.setImageResource(R.drawable.yoyi_album_edit_icon_download_disable);
            exportButton.setEnabled(editable);
            deleteButton.setEnabled(editable);
            saveSystemButton.setEnabled(editable);
        } else if (!editable && !editing) {
            exportButton.setEnabled(editable);
            deleteButton.setEnabled(editable);
            saveSystemButton.setEnabled(editable);
        }

        // Runs after the branches above and overrides their export state: export is enabled
        // whenever the presenter holds at least one photo, whether or not editing is on. With no
        // photos it is disabled.
        if (presenter.getPhotoItems().size() > 0) {
            exportButton.setImageResource(R.drawable.album_edit_icon_preview_active);
            exportButton.setEnabled(true);
        } else {
            exportButton.setImageResource(R.drawable.album_edit_icon_preview_active);
            exportButton.setEnabled(false);
        }

    }

    @Override
    public void setSelectedPosition(int visible) {
        // The null check covers calls that arrive before initViews has run. The button and the
        // cover always share the same visibility.
        if (exportAllButton != null) {
            exportAllButton.setVisibility(visible);
            whiteCover.setVisibility(visible);
        }
    }

    @Override
    public void onDataLoaded() {
        showLoading();
    }

    @Override
    public void refresh() {
        hideLoadingDialog();
    }

    private void setPhotoList(List<BrickInfo> brickInfos) {
        // A list with one brick or none hides the toolbar. If the album is not the one with the
        // default album name, FlagHolder(false) is posted on RxBus. The list is installed in every
        // case, including when it is empty.
        if (brickInfos.size() <= 1) {
            setItemChecked(View.INVISIBLE, presenter.isMultiSelect());
            if (!presenter.getAlbumName().equals(getString(R.string.default_photo_album_name))) {
                RxBus.getDefault().post(new FlagHolder(false));
            }
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBrickList(brickInfos);
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info("PhotoListFragment", "onPause:" + this.hashCode());
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info("PhotoListFragment", "onStop:" + this.hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info("PhotoListFragment", "onResume:" + this.hashCode());
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_save_system) {
            presenter.saveSelected();
            CaptureReporter.reportBeautyClose();
        } else if (viewId == R.id.img_delete) {
            confirmDelete();
        } else if (viewId == R.id.img_export) {
            CaptureReporter.reportNoOp();
            // Exports the selection, or every photo when nothing is selected. For example, 0
            // selected out of 12 photos sends all 12.
            VideoComposeActivity.Companion.launch(getActivity(),
                presenter.getSelectedItems().size() == 0 ? presenter.getPhotoItems()
                    : presenter.getSelectedItems(), presenter.getAlbumId());
        } else if (viewId == R.id.img_exprot_all) {
            CaptureReporter.reportNoOp();
            // Launches composition for the whole album by id, with both extra arguments passed as
            // null.
            VideoComposeActivity.Companion.launchForAlbum(getActivity(), presenter.getAlbumId(), null, null);
        }
    }

    private void confirmDelete() {
        CaptureReporter.reportBeautyAdjust();
        // The dialog opens only while editing. Its title formats the presenter's selected count
        // into the confirm string, and only the confirm action is wired, because the cancel
        // listener is null.
        if (editing) {
            showConfirmDialog(String.format(getString(R.string.confirm_delete_photo), presenter.getSelectedCount()),
                getString(R.string.delete_confirm), getString(R.string.delete_cancel),
                new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteSelected();
                    }
                }, null);
        }
    }

    private void deleteSelected() {
        if (presenter != null) {
            // Called only from the dialog's confirm action. The selected photos are handled
            // through presenter.onReset.
            presenter.onReset();
            CaptureReporter.reportBeautyAdjust();
        }
    }

    /**
     * Builds a dialog that stays open on touches outside it and shows it in this fragment.
     */
    private void showConfirmDialog(String title, String okText, String cancelText, ConfirmDialog.Builder.ConfirmListener confirmListener, ConfirmDialog.Builder.CancelListener cancelListener) {
        new ConfirmDialog.Builder()
                .canceledOnTouchOutside(false)
                .title(title)
                .confirmText(okText)
                .confirmListener(confirmListener)
                .cancelText(cancelText)
                .cancelListener(cancelListener)
                .build()
                .showIn(this);
    }

}
