/*
 * Shows the album list as a two-column grid of bricks built by AlbumListPresenter and turns brick
 * events into album actions. A tap posts an AlbumRef on RxBus, a delete request opens a confirm
 * dialog, and a select event passes the album's id and name to the presenter. Two bus handlers
 * take PairHolder events: one asks the presenter to sync album names, and the other sets
 * operationPending, which blocks taps after a rank-0 event with code 100 or 102 until another
 * rank-0 event clears it. The presenter is attached in onCreateView and detached in onDestroy,
 * while bus bindings last from onViewCreated to onDestroyView.
 */
package com.obmevel.camera.main.camera.album.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.basesdk.RxBus;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.AlbumItem;
import com.obmevel.camera.main.camera.album.holder.AlbumRef;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.obmevel.camera.main.camera.album.presenter.AlbumListPresenter;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.log.MLog;

import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

/**
 * Description : 相册列表页面
 */
public class AlbumListFragment extends BaseFragment implements BrickListView {
    private ViewGroup toolbarLayout;
    private BrickRecyclerView mRecyclerView;

    private EventBinder eventBinder;

    /**
     * Created together with the fragment, so setAlbumList can pass data before the view exists.
     */
    private AlbumListPresenter presenter = new AlbumListPresenter();

    /**
     * Set from rank-0 PairHolder events; while it is true, taps on album items are ignored.
     */
    private boolean operationPending;

    public static AlbumListFragment newInstance() {
        return new AlbumListFragment();
    }

    /**
     * AlbumPageAdapter calls this right after newInstance, before the view is built.
     */
    public void setAlbumList(List<AlbumItem> albums) {
        presenter.setAlbums(albums);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, null);
        // The initial bricks come from presenter.buildItems before the presenter is attached to
        // this view.
        initRecyclerView(view);
        initToolbar(view);
        presenter.attachView(this);
        return view;
    }

    private void initToolbar(View view) {
        toolbarLayout = (ViewGroup) view.findViewById(R.id.layout_toolbar);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void initRecyclerView(View view) {
        mRecyclerView = (BrickRecyclerView) view.findViewById(R.id.recycleView);
        mRecyclerView.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setNormalLayout(getContext(), 2); // 2列布局，表格样式
        List<BrickInfo> list = presenter.buildItems();
        mRecyclerView.setBrickList(list);
        // Registers this fragment as the receiver of the @OnBrickEvent methods below.
        mRecyclerView.setEventHandler(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the bus handlers bound in onViewCreated; the binder object is kept and reused if
        // the view is created again.
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }

    @OnBrickEvent(eventType = 100, value = {"ALBUM_LIST_ITEM_TYPE"})
    public void onAlbumItemClick(BrickInfo brickInfo, Object... param) {
        // Taps are dropped while an album operation is pending.
        if (null == brickInfo || operationPending) {
            return;
        }

        CaptureReporter.reportTimerStart();

        // The brick's extra holds the AlbumItem for this cell.
        AlbumItem albumItem = (AlbumItem) brickInfo.getExtra();
        RxBus.getDefault().post(new AlbumRef(albumItem));
    }

    @OnBrickEvent(eventType = 101, value = {"ALBUM_LIST_ITEM_TYPE"})
    public void onAlbumItemDeleteRequest(BrickInfo brickInfo, Object... param) {
        if (null == brickInfo) {
            return;
        }
        AlbumItem album = (AlbumItem) brickInfo.getExtra();
        confirmDeleteAlbum(album);
    }

    @OnBrickEvent(eventType = 102, value = {"ALBUM_LIST_ITEM_TYPE"})
    public void onAlbumItemSelect(BrickInfo brickInfo, Object... param) {
        if (null == brickInfo) {
            return;
        }

        AlbumItem albumItem = (AlbumItem) brickInfo.getExtra();
        openAlbumItem(albumItem);
    }

    @BusEvent
    public void onAlbumRefreshEvent(PairHolder pairHolder) {
        // Any PairHolder event triggers a name sync; the event's fields are not read.
        presenter.syncAlbumNames();
    }

    private void openAlbumItem(AlbumItem item) {
        MLog.info("AlbumListFragment", "item:" + item);
        // Selection only forwards the album's id and name to the presenter.
        presenter.setAlbumName(item.albumId, item.name);
    }

    private void confirmDeleteAlbum(final AlbumItem item) {
        if (item == null) {
            return;
        }

        showConfirmDialog(getString(R.string.confirm_to_delete_album),
                getString(R.string.delete_confirm),
                getString(R.string.delete_cancel),
                new ConfirmDialog.Builder.ConfirmListener() {
                    @Override public void onConfirm() {
                        // The rank-0, code-102 event matches the case that onAlbumOperationEvent
                        // treats as pending; it is posted before the presenter is handed the
                        // album's id and photo list.
                        RxBus.getDefault().post(new PairHolder(0, 102));
                        MLog.info("AlbumListFragment", "onDeleteClick yes");
                        presenter.onPhotoCaptured(item.albumId, item.photoList);
                    }
                },
                new ConfirmDialog.Builder.CancelListener() {
                    @Override public void onCancel() {
                        MLog.info("AlbumListFragment", "onDeleteClick cancel");
                    }
                });
    }

    private void showConfirmDialog(String title, String confirmText,
                                   String cancelText,
                                   ConfirmDialog.Builder.ConfirmListener confirListener,
                                   ConfirmDialog.Builder.CancelListener cancelListener) {
        // Touching outside the dialog does not dismiss it; each button logs or acts through its
        // own listener.
        new ConfirmDialog.Builder().canceledOnTouchOutside(false)
                .title(title)
                .confirmText(confirmText)
                .confirmListener(confirListener).cancelText(cancelText)
                .cancelListener(cancelListener).build().showIn(this);
    }

    @Override public void showBricks(List<BrickInfo> bricks) {
        mRecyclerView.setBrickList(bricks);
    }

    @Override public void hideLoading() {
        mRecyclerView.update();
    }

    @BusEvent
    public void onAlbumOperationEvent(PairHolder pairHolder) {
        // PairHolder fields are reused here: rank selects the target, and only 0 is handled, while
        // size carries the operation code.
        final int rank = pairHolder.rank;
        final int operation = pairHolder.size;

        if (rank != 0) {
            return;
        }

        // Codes 100 and 102 mark an operation as pending; any other code on rank 0 clears the
        // flag, so size 101, for example, sets it to false.
        operationPending = (100 == operation) || (102 == operation);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        if (null == eventBinder) {
            // Created once and reused when the view is recreated after onDestroyView.
            eventBinder = new AlbumListFragmentEventBinder<>();
        }
        eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
