// Stand-in for Bilibili Boxing's AbsBoxingViewFragment: the picker's base fragment. It asks for the storage
// permission, loads the device's images and buckets from MediaStore (no camera device: a capture ends in
// onCameraError), and hands the selection to the hosting AbsBoxingActivity.
package com.bilibili.boxing;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsBoxingViewFragment extends Fragment {
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final int REQUEST_CODE_PERMISSION = 233;

    private BoxingConfig pickerConfig;
    private String currentAlbumId = "";

    public void setPickerConfig(BoxingConfig config) {
        pickerConfig = config;
        if (config != null) {
            BoxingManager.getInstance().setBoxingConfig(config);
        }
    }

    public AbsBoxingViewFragment setSelectedBundle(ArrayList<BaseMedia> selected) {
        Bundle bundle = new Bundle();
        if (selected != null && !selected.isEmpty()) {
            bundle.putParcelableArrayList(Boxing.EXTRA_SELECTED_MEDIA, selected);
        }
        setArguments(bundle);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<BaseMedia> selected = null;
        if (savedInstanceState != null) {
            selected = savedInstanceState.getParcelableArrayList(Boxing.EXTRA_SELECTED_MEDIA);
        } else if (getArguments() != null) {
            selected = getArguments().getParcelableArrayList(Boxing.EXTRA_SELECTED_MEDIA);
        }
        onCreateWithSelectedMedias(savedInstanceState, selected);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkPermissionAndLoad();
    }

    private void checkPermissionAndLoad() {
        if (ContextCompat.checkSelfPermission(requireContext(), STORAGE_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            startLoading();
        } else {
            requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onRequestPermissionSuc(requestCode, permissions, grantResults);
            } else {
                onRequestPermissionError(permissions, new SecurityException("request permission failed"));
            }
        }
    }

    public abstract void onCreateWithSelectedMedias(Bundle savedInstanceState, List<BaseMedia> selectedMedias);

    public abstract void startLoading();

    public void onRequestPermissionError(String[] permissions, Exception e) {
    }

    public void onRequestPermissionSuc(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void showMedia(List<BaseMedia> medias, int allCount) {
    }

    public void showAlbum(List<AlbumEntity> albums) {
    }

    public void clearMedia() {
    }

    public void onCameraFinish(BaseMedia media) {
    }

    public void onCameraError() {
    }

    public void onCameraActivityResult(int requestCode, int resultCode) {
    }

    public boolean hasCropBehavior() {
        return false;
    }

    /** No crop screen in the stand-in. */
    public void startCrop(BaseMedia media, int requestCode) {
    }

    /** No camera device, so the capture ends in onCameraError. */
    public void startCamera(Activity activity, Fragment fragment, String subFolder) {
        onCameraError();
    }

    public int getMaxCount() {
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        return config == null ? BoxingConfig.DEFAULT_SELECTED_COUNT : config.getMaxCount();
    }

    /** First page of the current album. */
    public void loadMedias() {
        loadMedias(0, currentAlbumId);
    }

    /**
     * In this stub the page number only decides whether clearMedia runs first, and every matching
     * image comes back in one call. Boxing's own fragment instead hands page and album id to its
     * presenter, which fetches that page alone.
     */
    public void loadMedias(int page, String albumId) {
        currentAlbumId = albumId == null ? "" : albumId;
        if (page == 0) {
            clearMedia();
        }
        List<BaseMedia> medias = new ArrayList<>();
        for (ImageMedia m : queryImages()) {
            if (currentAlbumId.isEmpty() || currentAlbumId.equals(bucketOf.get(m.getPath()))) {
                medias.add(m);
            }
        }
        showMedia(medias, medias.size());
    }

    public void loadAlbum() {
        Map<String, AlbumEntity> buckets = new LinkedHashMap<>();
        AlbumEntity all = AlbumEntity.createDefaultAlbum();
        List<ImageMedia> images = queryImages();
        for (ImageMedia m : images) {
            String bucket = bucketOf.get(m.getPath());
            AlbumEntity album = buckets.get(bucket);
            if (album == null) {
                album = new AlbumEntity();
                album.mBucketId = bucket;
                album.mBucketName = bucketNameOf.get(bucket);
                buckets.put(bucket, album);
            }
            album.mImageList.add(m);
            album.mCount++;
            all.mImageList.add(m);
            all.mCount++;
        }
        List<AlbumEntity> albums = new ArrayList<>();
        albums.add(all);
        albums.addAll(buckets.values());
        showAlbum(albums);
    }

    /** One page holds all. */
    public boolean hasNextPage() {
        return false;
    }

    public boolean canLoadNextPage() {
        return false;
    }

    public void onLoadNextPage() {
    }

    /** Marks the loaded images that are in the selection. */
    public void checkSelectedMedia(List<BaseMedia> allMedias, List<BaseMedia> selectedMedias) {
        if (allMedias == null || selectedMedias == null) {
            return;
        }
        for (BaseMedia media : allMedias) {
            if (media instanceof ImageMedia) {
                ((ImageMedia) media).setSelected(selectedMedias.contains(media));
            }
        }
    }

    /** The hosting activity gets the selection. */
    public void onFinish(List<BaseMedia> medias) {
        Activity activity = getActivity();
        if (activity instanceof AbsBoxingActivity) {
            ((AbsBoxingActivity) activity).onFinish(medias);
        }
    }

    public void onSaveMedias(Bundle outState, ArrayList<BaseMedia> selected) {
        if (selected != null) {
            outState.putParcelableArrayList(Boxing.EXTRA_SELECTED_MEDIA, selected);
        }
    }

    private final Map<String, String> bucketOf = new java.util.HashMap<>();
    private final Map<String, String> bucketNameOf = new java.util.HashMap<>();

    private List<ImageMedia> queryImages() {
        List<ImageMedia> result = new ArrayList<>();
        if (getContext() == null) {
            return result;
        }
        ContentResolver cr = getContext().getContentResolver();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                result.add(new ImageMedia(cursor.getString(0), path, cursor.getString(2), cursor.getString(3)));
                bucketOf.put(path, cursor.getString(4));
                bucketNameOf.put(cursor.getString(4), cursor.getString(5));
            }
        } catch (RuntimeException ignored) {
            // no media provider
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
