/*
 * Hosts the photo import picker fragment inside a toolbar screen and turns the finished selection
 * into saved files. The picker fragment is created or reused in onCreateBoxingView, and the album
 * title is then bound to it. When picking ends, PhotoProcessor compresses the chosen paths and
 * VideoFileSaver saves the results. Only after saving does the activity return RESULT_OK with the
 * intent it received and close.
 */
package com.obmevel.camera.main.camera.video.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.obmevel.baseui.dialog.ProgressLoadingDialog;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.video.play.VideoFileSaver;
import com.obmevel.utils.taskexecutor.PhotoProcessor;

import java.util.ArrayList;
import java.util.List;

public class VideoImportPhotoActivity extends AbsBoxingActivity {

    private VideoImportPhotoPickerViewFragment pickerFragment;
    private VideoFileSaver photoImporter = new VideoFileSaver();
    /**
     * Non-null only while the export dialog is shown; cleared once saving finishes.
     */
    private ProgressLoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_photo);
        initToolbar();
        // Runs after the superclass setup. In non-video mode it needs pickerFragment to be already
        // assigned by onCreateBoxingView.
        setupAlbumTitle(getBoxingConfig());
    }

    @Override
    @NonNull
    public AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias) {
        // Looks up the fragment by its class-name tag first, so a recreated activity reuses the
        // existing one instead of adding a second copy.
        pickerFragment = (VideoImportPhotoPickerViewFragment) getSupportFragmentManager().findFragmentByTag(VideoImportPhotoPickerViewFragment.class.getName());
        if (pickerFragment == null) {
            pickerFragment = (VideoImportPhotoPickerViewFragment) VideoImportPhotoPickerViewFragment.newInstance().setSelectedBundle(medias);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, pickerFragment,
                    VideoImportPhotoPickerViewFragment.class.getName()).commit();
        }
        return pickerFragment;
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.nav_top_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar title is hidden; the album name is shown in pick_album_txt instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupAlbumTitle(BoxingConfig config) {
        TextView albumTitle = (TextView) findViewById(R.id.pick_album_txt);
        // Video mode shows a fixed title with no dropdown icon. Other modes let the fragment drive
        // the title and the album popup.
        if (config.getMode() == BoxingConfig.Mode.VIDEO) {
            albumTitle.setText(R.string.boxing_video_title);
            albumTitle.setCompoundDrawables(null, null, null, null);
        } else {
            ActionBar actionBar = getSupportActionBar();
            pickerFragment.bindAlbumTitle(albumTitle, actionBar);
        }
    }

    @Override
    public void onBoxingFinish(final Intent intent, @Nullable List<BaseMedia> medias) {
        // A non-cancelable dialog blocks the screen until compression and saving both complete.
        loadingDialog = new ProgressLoadingDialog.Builder().text(getString(R.string.edit_photo_exporting))
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .showPreogress(false)
                .build();
        loadingDialog.showIn(VideoImportPhotoActivity.this);

        // Only file paths are passed on; other media fields are dropped.
        final ArrayList<String> sourceList = new ArrayList<>();
        for (BaseMedia media : medias) {
            sourceList.add(media.getPath());
        }

        PhotoProcessor imageCompressUtil = new PhotoProcessor();
        imageCompressUtil.compressPhotos(getBaseContext(), sourceList, new PhotoProcessor.ProcessCallback() {
            @Override
            public void onComplete(List<String> photoList) {
                photoImporter.saveFiles(photoList, new VideoFileSaver.SaveCallback() {
                    @Override
                    public void onSaved() {
                        // Uses the state-loss tolerant dismiss, because the callback may arrive
                        // after the activity state was saved.
                        loadingDialog.dismissAllowingStateLoss();
                        loadingDialog = null;
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}
