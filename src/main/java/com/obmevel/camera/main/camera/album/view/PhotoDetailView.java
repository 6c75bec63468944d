/*
 * Drives a full-screen, horizontally paged photo viewer shown in a dialog fragment, acting as the
 * view side of a presenter pair. attachView must run first: it measures the screen, wires the
 * widgets and adapter, and then hands itself to PhotoDetailsPresenter, which later pushes photos
 * back through setPhotos and the other AlbumPhotoView callbacks. Scrolling updates currentIndex,
 * which each button handler then reads to pick the photo to edit, share, save, delete or toggle. A
 * vertical drag on a photo lifts the list and reveals the location and time. A pull-down on the
 * root layout slides the whole screen away and closes it.
 */
package com.obmevel.camera.main.camera.album.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.baseui.widget.PullDownConstraintLayout;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.presenter.PhotoDetailsPresenter;
import com.obmevel.camera.main.camera.album.view.detailimage.PhotoView;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoDetailView implements View.OnClickListener, AlbumPhotoView {

    private PhotoDetailsPresenter presenter;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PhotoListAdapter adapter;
    /**
     * Adapter position of the photo treated as current. It is set by scrolling and by setPhotos,
     * and read by the action handlers and by showInfo.
     */
    private int currentIndex;

    private ImageView backButton;
    private ImageView settingShadowView;
    private ImageView adjustButton;

    private TextView locationText;
    private TextView timeText;
    private ImageView deleteButton;
    private ImageView shareButton;
    private ImageView downloadButton;
    private PhotoDetailFragment fragment;
    private View rootView;

    /**
     * Only stores the fragment and creates the presenter; no view is touched until attachView
     * receives the inflated root.
     */
    public PhotoDetailView(PhotoDetailFragment fragment) {
        this.fragment = fragment;
        presenter = new PhotoDetailsPresenter();
    }

    public void attachView(View rootView) {
        this.rootView = rootView;
        // The drag listener built in initViews reads both metrics, so they must be set before it
        // runs. dragThreshold is 200dp in pixels, for example 600 at a density of 3.
        screenHeight = ScreenUtils.getRealHeight(fragment.getContext());
        dragThreshold = (int) ScreenUtils.dpToPx(200, fragment.getContext());
        initViews();
        // Attached last so the adapter and widgets already exist when the presenter is given this
        // view.
        presenter.attachView(this);
    }

    /**
     * Asks the presenter to load the photos between start and end; the photos come back through
     * setPhotos.
     */
    public void updateRange(long start, long end) {
        presenter.showPhoto(start, end);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private int screenHeight;
    private int dragThreshold;
    /**
     * True while the list is lifted and the info text is shown. It stops repeated drag-up
     * callbacks from re-running showInfo, and lets a drag-down or a horizontal scroll undo the
     * lift just once.
     */
    private boolean isPulledUp;

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        backButton = (ImageView) rootView.findViewById(R.id.back);
        settingShadowView = (ImageView) rootView.findViewById(R.id.setting_shadow);
        settingShadowView.setOnClickListener(this);
        adjustButton = (ImageView) rootView.findViewById(R.id.adjust);
        locationText = (TextView) rootView.findViewById(R.id.location_tv);
        timeText = (TextView) rootView.findViewById(R.id.time_tv);

        deleteButton = (ImageView) rootView.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        shareButton = (ImageView) rootView.findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        downloadButton = (ImageView) rootView.findViewById(R.id.download);
        downloadButton.setOnClickListener(this);

        backButton.setOnClickListener(this::onBackClick);

        adjustButton.setOnClickListener(this::onEditClick);

        layoutManager = new LinearLayoutManager(fragment.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);


        recyclerView.setLayoutManager(layoutManager);
        // Snapping makes each fling settle on one photo, so the first visible position is the
        // current page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new PhotoListAdapter(new PhotoView.OnDragListener() {
            @Override
            public void onShowStateChanged(boolean showing) {

            }

            @Override
            public void onDragUp(int relativeY) {
                if (isPulledUp) {
                    return;
                }
                isPulledUp = true;
                showInfo();
                // The lift is half the distance from relativeY to the screen bottom, minus the
                // threshold, and is applied only when negative. With screenHeight 2000, relativeY
                // 1800 and threshold 600, (2000-1800)/2-600 = -500, so the list moves up 500px.
                // With relativeY 200 the result is +300 and the list stays where it is.
                int offset = (screenHeight - relativeY) / 2 - dragThreshold;
                if (offset < 0) {
                    recyclerView.setY(offset);
                }
                MLog.debug("PhotoDetailView", "onDragUp");
            }

            @Override
            public void onDragDown(int relativeY) {
                if (isPulledUp) {
                    isPulledUp = false;
                    recyclerView.setY(0);
                    hideInfo();
                    MLog.debug("PhotoDetailView", "onDragDown");
                }
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the adapter is told the current page, which onScrolled has
                // already stored in currentIndex.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // idle
                    adapter.setSelectedPosition(currentIndex);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // dragging
                    if (isPulledUp) {
                        isPulledUp = false;
                        recyclerView.setY(0);
                        hideInfo();
                    }
                }

                MLog.debug("PhotoDetailView", "onScrollStateChanged newstate=" + newState );
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onPageScrolled();
            }
        });

        // Pull-to-dismiss works only when the root is that custom layout; any other root gets no
        // pull handling.
        if (rootView instanceof PullDownConstraintLayout) {
            ((PullDownConstraintLayout) rootView).setOnPullDownloadListener(this::applyPullOffset);
        }

    }

    private void onBackClick(View view) {
        fragment.dismissDialog();
    }

    private void onEditClick(View view) {
        // Does nothing without a current photo and entity, since the entity is put into the
        // intent.
        if(adapter.getPhoto(currentIndex) == null || adapter.getPhoto(currentIndex).getPhotoEntity() == null) return;

        PhotoEntity photoEntity = adapter.getPhoto(currentIndex).getPhotoEntity();
        // The shape tab is offered unless the album target's type equals 3.
        boolean showShapeTab = photoEntity.getAlbum().getTarget().getType() != 3;

        Intent toEdit = new Intent(fragment.getActivity(), PhotoEditActivity.class);
        toEdit.putExtra("photo_entity", photoEntity);
        toEdit.putExtra("SHOW_SHAPE_TAB", showShapeTab);
        toEdit.putExtra("SHOW_CONFIRM_DIALOG", true);
        fragment.getActivity().startActivity(toEdit);
    }

    private void applyPullOffset(float percent) {
        // Moves the whole screen down by that fraction of its height, e.g. 0.5 on a 1600px root
        // gives 800px. Once the pull is effectively complete (above 0.999), the detail is closed.
        rootView.setTranslationY(rootView.getMeasuredHeight() * percent);
        if (percent > 0.999f) {
            closeDetail();
        }
    }

    private ObjectAnimator locationAnimator;
    private ObjectAnimator timeAnimator;

    /**
     * Only a changed index below the item count is stored and reported to the presenter, so
     * repeated onScrolled calls for the same page do no work.
     */
    private void onPageSelected(int index) {
        if (index != currentIndex && index < adapter.getItemCount()) {
            currentIndex = index;
            presenter.updateSelected(adapter.getPhoto(currentIndex));
        }
    }

    private void onPageScrolled() {
        int index = layoutManager.findFirstVisibleItemPosition();
        onPageSelected(index);
    }

    private void showInfo() {
        locationText.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);

        // The text slides up from 50dp below its place to 0 over 100ms.
        int offset = (int) ScreenUtils.dpToPx(50, locationText.getContext());

        // Each animator is created once and reused, so its start offset is fixed at creation. A
        // running animator is cancelled so that start replays it from the beginning.
        if (locationAnimator == null) {
            locationAnimator = ObjectAnimator.ofFloat(locationText, "translationY", offset, 0);
            locationAnimator.setDuration(100);
        } else if (locationAnimator.isRunning()) {
            locationAnimator.cancel();
        }

        if (timeAnimator == null) {
            timeAnimator = ObjectAnimator.ofFloat(timeText, "translationY", offset, 0);
            timeAnimator.setDuration(100);
        } else if (timeAnimator.isRunning()) {
            timeAnimator.cancel();
        }

        locationAnimator.start();
        timeAnimator.start();

        PhotoItem item = adapter.getPhoto(currentIndex);
        // A null or empty location falls back to a placeholder string; the date text is shown as
        // given.
        if (TextUtils.isEmpty(item.getPhotoEntity().getLocation())) {
            locationText.setText(R.string.location_not_get);
        } else {
            locationText.setText(item.getPhotoEntity().getLocation());
        }
        timeText.setText(item.getPhotoEntity().getDateInfo());
    }

    private void hideInfo() {
        locationText.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Every button needs a current photo with an entity, so clicks do nothing until the list
        // holds one.
        if(adapter.getPhoto(currentIndex) == null || adapter.getPhoto(currentIndex).getPhotoEntity() == null) return;

        int id = v.getId();
        if (id == R.id.download) {//save
            if(presenter != null) presenter.saveToAlbum(adapter.getPhoto(currentIndex));

        } else if (id == R.id.delete) {//delete
            confirmDelete();

        } else if (id == R.id.share) {//share
            shareCurrentPhoto();
        } else if (id == R.id.setting_shadow) {
            // Toggles the current photo's selection in the presenter.
            presenter.toggleSelect(adapter.getPhoto(currentIndex));
        }
    }

    private void shareCurrentPhoto() {
        String filePath = adapter.getPhoto(currentIndex).getPhotoEntity().getFilePath();
        // Sharing needs a real file on disk; a blank path or a missing file only shows a message.
        if (TextUtils.isEmpty(filePath) || !(new File(filePath).exists())) {
            ToastHelper.showResource(R.string.share_file_not_exist);
            return;
        }
        // The file is shared as a file Uri with a generic image type, wrapped in a system chooser.
        Uri fileUrl = Uri.fromFile(new File(filePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUrl);
        shareIntent.setType("image/*");
        shareIntent = Intent.createChooser(shareIntent, fragment.getString(R.string.share_img_to));
        fragment.getActivity().startActivity(shareIntent);
    }

    /**
     * Deletion happens only from the dialog's confirm callback; cancel has no listener, so it does
     * nothing.
     */
    private void confirmDelete() {
        ConfirmDialog.Builder.ConfirmListener okListener = new ConfirmDialog.Builder.ConfirmListener() {
            @Override
            public void onConfirm() {
                deletePhoto();
            }
        };
        fragment.showConfirmDialog(fragment.getString(R.string.confirm_delete_photo_msg), fragment.getString(R.string.delete_confirm), fragment.getString(R.string.delete_cancel), okListener, null);
    }

    private void deletePhoto() {
        if(presenter != null) presenter.deletePhoto(adapter.getPhoto(currentIndex));
    }


    @Override
    public void showPhotoAt(int pos) {
        ToastHelper.showResource(pos);
    }

    @Override
    public void showLoading() {
        fragment.showLoading();
    }

    @Override
    public void hideLoading() {
        fragment.hideLoading();
    }

    /**
     * Keeps only photos whose file still exists and removes the rest from AlbumModel. If none are
     * left, the dialog is dismissed and a message is shown. currentIndex is clamped to the last
     * remaining item (5 with 3 photos becomes 2), then replaced by initPos unless that is -1. The
     * list scrolls there only when the result is a valid position.
     */
    @Override
    public void setPhotos(List<PhotoItem> photos, int initPos) {

        List<PhotoItem> photoList = new ArrayList<>();
        for (PhotoItem item : photos) {
            File file = new File(item.getPhotoEntity().getFilePath());
            if (!file.exists()) {
                AlbumModel.getInstance().removePhoto(item.getPhotoEntity());
            } else {
                photoList.add(item);
            }
        }
        if (photoList.size() <= 0) {
            fragment.dismissAllowingStateLoss();
            ToastHelper.showResource(R.string.file_not_exist);
        }
        if (currentIndex >= photoList.size()) {
            currentIndex = photoList.size() - 1;
        }
        adapter.setPhotos(photoList);

        if (initPos != -1) {
            currentIndex = initPos;
        }

        if (currentIndex >= 0 && currentIndex < photoList.size()) {
            recyclerView.scrollToPosition(currentIndex);
        }
    }

    public void closeDetail() {
        fragment.dismissDialog();
    }

    @Override
    public void setEditable(boolean editable) {
        // Shows the selected or the plain ghost icon to match the editable state.
        settingShadowView.setImageResource(editable ? R.drawable.photo_icon_ghost_selected : R.drawable.photo_icon_ghost);
    }

    @Override
    public void setButtonsVisible(boolean visible) {
        // GONE rather than INVISIBLE lets the layout reuse the button's space.
        settingShadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
