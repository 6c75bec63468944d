/*
 * Shows the video album as a four-column brick grid driven by a VideoListPresenter that the
 * constructor creates. onCreateView asks the presenter to reload, binds the views, draws the
 * presenter's current bricks, and then attaches itself. After that, IVideoListView callbacks can
 * swap the list, redraw one cell, toggle the toolbar and set the button state. A tap on a cell
 * goes to the presenter as an edit-mode change. The toolbar's save button calls the presenter
 * directly, while delete asks for confirmation first and works only while editing.
 */
package com.obmevel.camera.main.camera.album.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.VideoItem;
import com.obmevel.camera.main.camera.album.presenter.VideoListPresenter;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

public class VideoListFragment extends BaseFragment implements View.OnClickListener, IVideoListView {

    private View rootView;
    private BrickRecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private ViewGroup toolbarLayout;
    private ImageView saveSystemButton;
    private ImageView deleteButton;

    private VideoListPresenter presenter;

    /**
     * Last state applied by setEditable. confirmDelete opens its dialog only while it is true.
     */
    private boolean editing;

    /**
     * Attaches an empty argument bundle, since nothing in this class reads arguments.
     */
    public static VideoListFragment newInstance() {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public VideoListFragment() {
        presenter = new VideoListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.yoyi_album_videos, null);
        // Runs before initViews, whose loadData reads getBrickInfos, and before attachView.
        presenter.reloadAlbums();
        initViews();

        // Attached after initViews has assigned the view fields, so presenter callbacks find them
        // bound.
        presenter.attachView(this);

        MLog.info("VideoListFragment", "onCreateView" + this.hashCode());
        return rootView;
    }

    /**
     * Detached in onDestroy, not onDestroyView, so the presenter outlives view teardown while the
     * fragment lives.
     */
    @Override public void onDestroy() {
        presenter.detachView();
        MLog.info("VideoListFragment", "onDestroy" + this.hashCode());
        super.onDestroy();
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_video);
        // Four columns, matching the index % 4 padding in VideoListItem.
        recyclerView.setNormalLayout(getContext(), 4);
        recyclerView.setEventHandler(this);

        emptyLayout = rootView.findViewById(R.id.layout_empty);
        toolbarLayout = rootView.findViewById(R.id.layout_toolbar);

        saveSystemButton = rootView.findViewById(R.id.img_save_system);
        saveSystemButton.setOnClickListener(this);
        deleteButton = rootView.findViewById(R.id.img_delete);
        deleteButton.setOnClickListener(this);

        loadData();
    }

    private void loadData() {
        setVideoList(presenter.getBrickInfos());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Event 100 is what VideoListItem sends on a tap. The extra must be a VideoItem, or the cast
     * throws. A null brick is ignored.
     */
    @OnBrickEvent(eventType = 100, value = "VIDEO_LIST_ITEM_TYPE")
    public void onItemClick(BrickInfo brickInfo, Object... params) {
        if (brickInfo != null) {
            VideoItem videoItem = (VideoItem) brickInfo.getExtra();
            presenter.onEditModeChanged(videoItem);
        }
    }

    @Override
    public void showBricks(List<BrickInfo> bricks) {
        setVideoList(bricks);
    }

    @Override
    public void showItemAt(int position) {
        recyclerView.updateItem(position);
    }

    @Override
    public void setSelectedPosition(int visible) {
        // Unlike the photo screen, only the toolbar is toggled here, and the null check covers
        // calls made before initViews.
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(visible);
        }
    }

    @Override
    public void setEditable(boolean editable) {
        // Icons swap only when editing changes state. A repeated true does nothing, and a repeated
        // false only re-disables both buttons.
        if (editable && !editing) {
            editing = true;
            deleteButton.setImageResource(R.drawable.yoyi_album_edit_icon_delete);
            saveSystemButton.setImageResource(R.drawable.yoyi_album_edit_icon_download);
            deleteButton.setEnabled(editable);
            saveSystemButton.setEnabled(editable);
        } else if (!editable && editing) {
            editing = false;
            deleteButton.setImageResource(R.drawable.yoyi_album_edit_icon_delete_disable);
            saveSystemButton.setImageResource(R.drawable.yoyi_album_edit_icon_download_disable);
            deleteButton.setEnabled(editable);
            saveSystemButton.setEnabled(editable);
        } else if (!editable && !editing) {
            deleteButton.setEnabled(editable);
            saveSystemButton.setEnabled(editable);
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

    private void setVideoList(List<BrickInfo> brickInfos) {
        // For an empty list, the empty layout is shown and the grid hidden, and the method returns
        // before setBrickList. The recycler therefore keeps its previous bricks, only hidden.
        if (FP.empty(brickInfos)) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBrickList(brickInfos);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_save_system) {
            presenter.saveToSystem();
        } else if (viewId == R.id.img_delete) {
            confirmDelete();
        }
    }

    private void confirmDelete() {
        // The dialog opens only while editing. Its title shows the presenter's selected count, and
        // cancel has no listener.
        if (editing) {
            showConfirmDialog(String.format(getString(R.string.confirm_delete_video), presenter.getSelectedCount()),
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
            // Reached only from the dialog's confirm action.
            presenter.removeSelected();
        }
    }

    /**
     * The dialog stays open on touches outside it and is shown in this fragment.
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
