/*
 * Shows a four-column grid of device photos with an album dropdown, and lets the user pick images
 * for import up to a maximum count. It plugs into Boxing's AbsBoxingViewFragment. startLoading
 * requests media and albums, results arrive through showMedia and showAlbum, and more pages are
 * requested as the list is scrolled to its end. The selected list held by mediaAdapter is the
 * shared state: the click listeners edit it in place, the count text and OK button reflect it, and
 * onFinish receives it when the user confirms, returns from preview or takes a photo. The
 * isCapturing and isPreviewing flags keep the camera and preview screens from being launched
 * twice.
 */
package com.obmevel.camera.main.camera.video.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingViewActivity;
import com.bilibili.boxing_impl.view.HackyGridLayoutManager;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.video.adapter.AlbumAdapter;
import com.obmevel.camera.main.camera.video.adapter.PhotoImportAdapter;
import com.obmevel.camera.main.camera.video.ui.view.PhotoImportViewItemLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoImportPhotoPickerViewFragment extends AbsBoxingViewFragment implements View.OnClickListener {

    private TextView albumTitle;
    private Button okButton;
    private RecyclerView mediaList;
    private PhotoImportAdapter mediaAdapter;
    private AlbumAdapter albumAdapter;
    private ProgressDialog progressDialog;
    private TextView countText;
    private TextView emptyText;
    private ProgressBar loadingBar;
    private PopupWindow albumPopup;

    /**
     * Set while the preview screen is open so repeated taps do not start it again. It is cleared
     * only when the preview returns RESULT_OK with data.
     */
    private boolean isPreviewing;
    /**
     * Set when the grid's camera button launches the camera. It is cleared on finish, on error or
     * when camera permission is denied, so only one capture runs at a time.
     */
    private boolean isCapturing;
    /**
     * Upper bound on selected images, read once from the base class when the fragment is created.
     */
    private int maxCount;

    public static VideoImportPhotoPickerViewFragment newInstance() {
        return new VideoImportPhotoPickerViewFragment();
    }

    @Override
    public void onCreateWithSelectedMedias(Bundle savedInstanceState, @Nullable List<BaseMedia> selectedMedias) {
        // Adapters are built here, before the view exists, because initViews and initRecyclerView
        // use mediaAdapter. The passed-in selection seeds the adapter's selected list.
        albumAdapter = new AlbumAdapter(getContext());
        mediaAdapter = new PhotoImportAdapter(getContext());
        mediaAdapter.setSelectedMedia(selectedMedias);
        maxCount = getMaxCount();
    }

    @Override
    public void startLoading() {
        loadMedias();
        loadAlbum();
    }

    @Override
    public void onRequestPermissionError(String[] permissions, Exception e) {
        // Only the first denied permission decides the reaction; an empty array is ignored.
        if (permissions.length > 0) {
            if (permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(getContext(), R.string.boxing_storage_permission_deny, Toast.LENGTH_SHORT).show();
                showEmptyState();
            } else if (permissions[0].equals("android.permission.CAMERA")) {
                Toast.makeText(getContext(), R.string.boxing_camera_permission_deny, Toast.LENGTH_SHORT).show();
                // Clearing the flag lets the camera button start a new attempt.
                isCapturing = false;
            }
        }
    }

    @Override
    public void onRequestPermissionSuc(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Storage access restarts loading of media and albums. Camera access opens the camera with
        // a null subfolder, while the grid button passes one.
        if (permissions[0].equals(STORAGE_PERMISSIONS[0])) {
            startLoading();
        } else if (permissions[0].equals(CAMERA_PERMISSIONS[0])) {
            startCamera(getActivity(), this, null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmant_photo_import_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are looked up and the adapter is wired before the superclass callback. That way
        // the fields used by showMedia, showEmptyState and refreshCount are already set when it
        // runs.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        emptyText = (TextView) view.findViewById(R.id.empty_txt);
        mediaList = (RecyclerView) view.findViewById(R.id.media_recycleview);
        mediaList.setHasFixedSize(true);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        initRecyclerView();
        boolean isMultiMode = BoxingManager.getInstance().getBoxingConfig().isMultiImageMode();
        // The OK button and count text are looked up only in multi-image mode. Otherwise okButton
        // stays null and updateCountText returns at once.
        view.findViewById(R.id.multi_picker_layout).setVisibility(isMultiMode ? View.VISIBLE : View.GONE);
        if(isMultiMode){
            okButton = (Button) view.findViewById(R.id.choose_ok_btn);
            countText = (TextView) view.findViewById(R.id.choose_photo_count_text);
            okButton.setOnClickListener(this);
            // Shows the count for any selection passed in at creation.
            refreshCount(mediaAdapter.getSelectedMedia());
        }
    }

    private void initRecyclerView() {
        // Four columns, matching the 4 given to the spacing decoration below so the gaps line up
        // with the columns.
        GridLayoutManager manager = new HackyGridLayoutManager(getActivity(), 4);
        manager.setSmoothScrollbarEnabled(true);
        mediaList.setLayoutManager(manager);
        int dimensPixel = getResources().getDimensionPixelOffset(R.dimen.boxing_media_margin);
        mediaList.addItemDecoration(new com.bilibili.boxing_impl.view.SpacesItemDecoration(dimensPixel, 4));
        // The adapter gets three listeners, for the camera tile, the select mark and the whole
        // item; the last two apply the same toggle rules.
        mediaAdapter.setCameraClickListener(new CameraButtonListener());
        mediaAdapter.setItemListener(new MediaSelectListener());
        mediaAdapter.setMediaClickListener(new MediaItemClickListener());
        mediaList.setAdapter(mediaAdapter);
        mediaList.addOnScrollListener(new LoadMoreScrollListener());

    }

    @Override
    public void showMedia(@Nullable List<BaseMedia> medias, int nextPage) {
        // A null list always shows the empty state. An empty page shows it only if the adapter
        // also holds nothing and no camera tile is needed, so an empty later page after 40 loaded
        // photos keeps the grid visible.
        if (medias == null || (isEmptyWithoutCamera(medias) && isEmptyWithoutCamera(mediaAdapter.getMediaList()))) {
            showEmptyState();
        } else {
            showListState();
            mediaAdapter.appendMedia(medias);
            // Marks the items of the new page that are already in the selected list.
            checkSelectedMedia(medias, mediaAdapter.getSelectedMedia());
        }
    }


    private boolean isEmptyWithoutCamera(List<BaseMedia> mediaList) {
        // The camera option counts as content: an empty list is treated as empty only when the
        // config does not need the camera.
        return mediaList.isEmpty() && !BoxingManager.getInstance().getBoxingConfig().isNeedCamera();
    }

    private void showEmptyState() {
        loadingBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        mediaList.setVisibility(View.GONE);
    }

    private void showListState() {
        loadingBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        mediaList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlbum(@Nullable List<AlbumEntity> albums) {
        // With no albums and a bound title, the title loses its dropdown icon and click handler,
        // and the method returns without touching the adapter.
        if (albums == null || albums.isEmpty()) {
            if (albumTitle != null) {
                albumTitle.setCompoundDrawables(null, null, null, null);
                albumTitle.setOnClickListener(null);
                return;
            }
        }
        albumAdapter.setAlbums(albums);
    }

    public PhotoImportAdapter getMediaAdapter() {
        return mediaAdapter;
    }

    @Override
    public void clearMedia() {
        mediaAdapter.clearMedia();
    }

    private void refreshCount(List<BaseMedia> selectedList) {
        updateCountText(selectedList);
    }

    private void updateCountText(List<BaseMedia> selectedList) {
        if (okButton == null || selectedList == null) {
            return;
        }
        // The button is enabled only for 1 to maxCount selections. With maxCount 9, three picks
        // show 3 followed by the count label; zero picks disable the button and hide the text.
        boolean isCountValid = selectedList.size() > 0 && selectedList.size() <= maxCount;
        okButton.setEnabled(isCountValid);
        if (isCountValid) {
            countText.setVisibility(View.VISIBLE);
            String text = selectedList.size() + "  " + getString(R.string.str_photos_pick_count_title);
            countText.setText(String.valueOf(text));
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraFinish(BaseMedia media) {
        // Progress and the capture flag are reset before the null check, so a cancelled capture
        // still clears them.
        hideProgress();
        isCapturing = false;
        if (media == null) {
            return;
        }
        // With crop configured, the photo goes to the crop screen first. Otherwise it is appended
        // to the current selection and the whole selection is finished at once.
        if (hasCropBehavior()) {
            // request code of the crop screen
            startCrop(media, 9087);
        } else if (mediaAdapter != null && mediaAdapter.getSelectedMedia() != null) {
            List<BaseMedia> selectedMedias = mediaAdapter.getSelectedMedia();
            selectedMedias.add(media);
            onFinish(selectedMedias);
        }
    }

    @Override
    public void onCameraError() {
        isCapturing = false;
        hideProgress();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.choose_ok_btn) {
            onFinish(mediaAdapter.getSelectedMedia());
        } else if (id == R.id.choose_preview_btn) {
            // The flag blocks a second preview launch until the result comes back.
            if (!isPreviewing) {
                isPreviewing = true;
                ArrayList<BaseMedia> medias = (ArrayList<BaseMedia>) mediaAdapter.getSelectedMedia();
                // 9086 is the request code of the preview screen
                Boxing.get()
                        .withIntent(getActivity(), BoxingViewActivity.class, medias)
                        .start(this, 9086, BoxingConfig.ViewMode.PRE_EDIT);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored entirely, including the preview flag reset below.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 9086) {
            isPreviewing = false;
            // The preview reports whether the user went back or confirmed. Going back syncs the
            // grid checks and the selected list with the preview's list; confirming finishes with
            // that list.
            boolean isBack = data.getBooleanExtra("com.bilibili.boxing_impl.ui.BoxingViewActivity.type_back", false);
            List<BaseMedia> selectedList = data.getParcelableArrayListExtra("com.bilibili.boxing.Boxing.selected_media");
            applyPickedMedia(selectedList, mediaAdapter.getMediaList(), isBack);
            if (isBack) {
                mediaAdapter.setSelectedMedia(selectedList);
            }
            // Updates the count from the returned list in both cases.
            refreshCount(selectedList);
        }
    }

    private void applyPickedMedia(List<BaseMedia> selectedList, List<BaseMedia> unSelectedMedias, boolean isBack) {
        if (isBack) {
            checkSelectedMedia(unSelectedMedias, selectedList);
        } else {
            onFinish(selectedList);
        }
    }

    @Override
    public void onCameraActivityResult(int result, int message) {
        // Progress is shown before the base class handles the camera result; onCameraFinish or
        // onCameraError hides it.
        showProgress();
        super.onCameraActivityResult(result, message);
    }

    private void showProgress() {
        // The dialog is created once and reused, and show is skipped when it is already visible.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.boxing_handling));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current selection in the saved state through the base-class helper. The cast
        // requires the adapter's selection to be an ArrayList.
        onSaveMedias(outState, (ArrayList<BaseMedia>) getMediaAdapter().getSelectedMedia());
    }

    public void bindAlbumTitle(TextView albumTitle, ActionBar actionBar) {
        // Called by the host activity. The first tap on the title builds the album popup, and
        // later taps reuse it.
        this.albumTitle = albumTitle;
        this.albumTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (albumPopup == null) {
                    int screenHeight = com.bilibili.boxing_impl.WindowManagerHelper.getScreenHeight(view.getContext());
                    View contentView = createAlbumView();
                    // Full width, full screen height and focusable, so the popup takes touches
                    // until dismissed; taps outside it also dismiss it.
                    albumPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight, true);
                    albumPopup.setAnimationStyle(R.style.Boxing_PopupAnimation);
                    albumPopup.setOutsideTouchable(true);
                    albumPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.boxing_colorPrimaryAlpha)));
                    albumPopup.setContentView(contentView);
                }
                albumPopup.showAsDropDown(view, 0, 0);
            }

            @NonNull
            private View createAlbumView() {
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_photo_import_album, null);
                RecyclerView albumList = (RecyclerView) contentView.findViewById(R.id.album_recycleview);
                albumList.setLayoutManager(new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.VERTICAL, false));
                albumList.addItemDecoration(new com.bilibili.boxing_impl.view.SpacesItemDecoration(2, 1));
                // Tapping the shadow view closes the popup.
                contentView.findViewById(R.id.album_shadow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAlbumPopup();
                    }
                });
                // This list is backed by the same albumAdapter that showAlbum fills.
                albumAdapter.setListener(new AlbumItemClickListener());
                albumList.setAdapter(albumAdapter);
                return contentView;
            }
        });
    }

    private void dismissAlbumPopup() {
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismiss();
        }
    }

    private class AlbumItemClickListener implements AlbumAdapter.OnAlbumClickListener {

        @Override
        public void onAlbumClick(View view, int position) {
            AlbumAdapter adapter = albumAdapter;
            // Tapping the album that is already selected only closes the popup. A new album loads
            // its first page, page 0, by bucket id.
            if (adapter != null && adapter.getSelectedIndex() != position) {
                List<AlbumEntity> albums = adapter.getAlbums();
                adapter.setSelectedIndex(position);
                AlbumEntity albumEntity = albums.get(position);
                loadMedias(0, albumEntity.mBucketId);
                // A null bucket name is shown as the camera roll label.
                String albumName = albumEntity.mBucketName == null ? getString(R.string.str_photos_album_pick_camera_roll) : albumEntity.mBucketName;
                albumTitle.setText(albumName);
                // Clears every album's flag and then sets only the tapped one, so exactly one
                // album is marked.
                for (AlbumEntity album : albums) {
                    album.mIsSelected = false;
                }
                albumEntity.mIsSelected = true;
                adapter.notifyDataSetChanged();
            }
            dismissAlbumPopup();
        }
    }

    private class MediaSelectListener implements PhotoImportAdapter.OnMediaItemClickListener {

        @Override
        public void onMediaItemClick(View view, BaseMedia media) {
            // Only image media can be toggled; other types are ignored.
            if (!(media instanceof ImageMedia)) {
                return;
            }
            ImageMedia image = (ImageMedia) media;
            // The tap flips the image's current state, and the new state is applied to the model,
            // the item view and the count together.
            boolean reverseStatus = !image.isSelected();
            PhotoImportViewItemLayout layout = (PhotoImportViewItemLayout) view;
            List<BaseMedia> selectedList = mediaAdapter.getSelectedMedia();
            if (reverseStatus) {
                // Adding is refused at the cap: with maxCount 9 and 9 already picked, the tap
                // shows a toast and nothing changes.
                if (selectedList.size() >= maxCount) {
                    String text = getString(R.string.boxing_too_many_picture_fmt, maxCount);
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                    return;
                }
                // An image already in the list is not added twice. An oversized GIF is rejected
                // only when it would be newly added.
                if (!selectedList.contains(image)) {
                    if (image.isGifOverSize()) {
                        Toast.makeText(getActivity(), R.string.boxing_gif_too_big, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedList.add(image);
                }
            } else {
                // Removing an image that is not in the list leaves the list as is but still
                // unchecks the view.
                if (selectedList.size() >= 1 && selectedList.contains(image)) {
                    selectedList.remove(image);
                }
            }
            image.setSelected(reverseStatus);
            layout.setChecked(reverseStatus);
            refreshCount(selectedList);
        }
    }

    private class CameraButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!isCapturing) {
                isCapturing = true;
                // The flag is set before launching, so fast repeat taps start only one capture.
                startCamera(getActivity(), VideoImportPhotoPickerViewFragment.this,"/bili/boxing");
            }
        }
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Loads more when the last laid-out child is the adapter's last item. With 40 items, a
            // last child at position 39 calls onLoadNextPage if the base class reports another
            // page and allows loading.
            int count = recyclerView.getChildCount();
            if (count > 0) {
                View lastChildView = recyclerView.getChildAt(count - 1);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int lastPosition = recyclerView.getChildAdapterPosition(lastChildView);
                if (lastPosition == adapter.getItemCount() - 1) {
                    if (hasNextPage() && canLoadNextPage()) {
                        onLoadNextPage();
                    }
                }
            }
        }
    }

    private class MediaItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the media from the view's tag, which must hold a BaseMedia; from there the
            // toggle rules match MediaSelectListener.
            BaseMedia media = (BaseMedia) v.getTag();
            if (!(media instanceof ImageMedia)) {
                return;
            }
            ImageMedia image = (ImageMedia) media;
            boolean reverseStatus = !image.isSelected();
            PhotoImportViewItemLayout layout = (PhotoImportViewItemLayout) v;
            List<BaseMedia> selectedList = mediaAdapter.getSelectedMedia();
            if (reverseStatus) {
                if (selectedList.size() >= maxCount) {
                    String text = getString(R.string.boxing_too_many_picture_fmt, maxCount);
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!selectedList.contains(image)) {
                    if (image.isGifOverSize()) {
                        Toast.makeText(getActivity(), R.string.boxing_gif_too_big, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedList.add(image);
                }
            } else {
                if (selectedList.size() >= 1 && selectedList.contains(image)) {
                    selectedList.remove(image);
                }
            }
            image.setSelected(reverseStatus);
            layout.setChecked(reverseStatus);
            refreshCount(selectedList);
        }
    }
}
