/*
 * Full-screen dialog that runs the capture filter pipeline on a newly shot file, shows the result,
 * and lets the user save, edit or discard it. onCreateView reads the source path from the
 * arguments and starts processing through the presenter's capture helper. The onResult callback
 * writes result and thumbnail files beside the source and builds the PhotoEntity that the save and
 * edit buttons need. Saving adds that entity to AlbumModel and keeps the files; the back button
 * and back key delete the result and source files. Dismissal releases the capture helper when a
 * presenter is set.
 */
package com.obmevel.camera.main.camera.capture.component.preview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalsaza.api.config.AspectRatioType;
import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.BasePopupComponent;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraPresenter;
import com.obmevel.camera.main.camera.capture.filter.CaptureFilterManager;
import com.obmevel.camera.main.camera.capture.model.Channel;
import com.obmevel.camera.main.camera.capture.model.WeatherModel;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * @Description: 相片预览界面
 */
public class PreviewFragment extends BasePopupComponent {
    private PhotoEntity photoEntity;
    private String originalPath;
    private String resultPath;
    private ImageView imageView;
    private ImageView markImageView;
    private ImageView originalImageView;
    private ImageView editButton;
    private ImageView saveButton;
    private GestureDetector gestureDetector;
    private CameraModel cameraModel;
    private CameraPresenter capturePresenter;

    /**
     * The path travels in the arguments under ORIGINALPATH, so loadPhoto can read it back from
     * getArguments().
     */
    public static PreviewFragment newInstance(String filepath) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString("ORIGINALPATH", filepath);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCameraModel(CameraModel model) {
        cameraModel = model;
    }

    public void setPresenter(CameraPresenter cameraPresenter) {
        capturePresenter = cameraPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears FLAG_NOT_FOCUSABLE (8), which onCreateDialog set, once the dialog has
            // started, so the window can receive key events such as back.
            getDialog().getWindow().clearFlags(8);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // hideSystemUi exists only on BaseActivity; any other host activity throws
        // ClassCastException, which is logged and ignored.
        if (getActivity() != null) {
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("PreviewFragment", "onResume ClassCastException", e, new Object[0]);
            }
        }
        enterFullScreen();
        // Once an entity exists, the processed file is reloaded from its path and the unprocessed
        // preview layer is hidden.
        if (imageView != null && photoEntity != null) {
            ImageLoaderHelper.loadWithDiskCache(photoEntity.getFilePath(), imageView, 0, false);
            originalImageView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window setup: no title, no dimming behind, match-parent size, and not focusable until
        // onStart. enterFullScreen runs while the window is still unfocusable.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setWindowAnimations(R.style.SimpleDialog);
        dialog.getWindow().clearFlags(2);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setFlags(8, 8);
        enterFullScreen();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        initViews(view);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
        // Model and presenter are plain fields, not arguments, so a fragment recreated by the
        // system has neither; the dialog then closes without processing.
        if (cameraModel == null || capturePresenter == null) {
            dismissAllowingStateLoss();
            return view;
        }
        loadPhoto(getArguments());
        return view;
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is consumed and treated as discard, which deletes the files.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dismissPreview(true);
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Release happens before the base dismissal whichever way the dialog closes.
        if (capturePresenter != null) {
            capturePresenter.getCaptureHelper().release();
        }
        super.onDismiss(dialog);
    }

    private void initViews(View view) {
        imageView = view.findViewById(R.id.image);
        markImageView = view.findViewById(R.id.mark_img);
        originalImageView = view.findViewById(R.id.original_img);
        editButton = view.findViewById(R.id.edit_btn);
        saveButton = view.findViewById(R.id.save_btn);
        editButton.setOnClickListener(v -> onEditClick(v));
        view.findViewById(R.id.back_btn).setOnClickListener(v -> onBackClick(v));
        saveButton.setOnClickListener(v -> onSaveClick(v));
        gestureDetector = new GestureDetector(getActivity(), gestureListener);
    }

    private void onEditClick(View v) {
        // photoEntity exists only after onResult, so edit does nothing while processing runs. The
        // helper is released before the editor opens, and the dialog stays open behind it.
        if (photoEntity != null) {
            capturePresenter.getCaptureHelper().release();
            Intent intent = new Intent();
            intent.putExtra("photo_entity", photoEntity);
            intent.putExtra("SHOW_SHAPE_TAB", true);
            intent.setClass(getActivity(), PhotoEditActivity.class);
            startActivity(intent);
        }
    }

    private void onBackClick(View v) {
        dismissPreview(true);
    }

    private void onSaveClick(View v) {
        // Adds the entity to the album and dismisses without deleting, leaving the result, source
        // and thumbnail files in place.
        if (photoEntity != null) {
            saveToAlbum();
            dismissPreview(false);
        }
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent e) {
        }
    };

    /**
     * Paths derive from the source: /dir/a.jpg gives result /dir/result_a.jpg, preview
     * /dir/preview_a.jpg (shown in originalImageView) and thumbnail /dir/thumb_a.jpg.
     */
    private void loadPhoto(Bundle arg) {
        if (arg != null) {
            originalPath = arg.getString("ORIGINALPATH", "");
            imageView.setImageBitmap(null);

                // For any ratio except 16:9, both image views get bottom padding equal to the
                // presenter's getAspectRatio() value plus 40dp in pixels.
                if (cameraModel.getAspectRatio() != AspectRatioType.ASPECT_RATIO_16_9) {
                    imageView.setPadding(0, 0, 0, capturePresenter.getAspectRatio() + ((int) ResolutionUtils.convertDpToPixel(40.0f, getContext())));
                    originalImageView.setPadding(0, 0, 0, capturePresenter.getAspectRatio() + ((int) ResolutionUtils.convertDpToPixel(40.0f, getContext())));
                }

            final File srcFile = new File(originalPath);
            final String fileName = srcFile.getName();
            resultPath = srcFile.getParent() + "/result_" + srcFile.getName();
            ImageLoaderHelper.loadImage(srcFile.getParent() + "/preview_" + srcFile.getName(), originalImageView);

            // Location is read now and captured by the callback, so the entity records where the
            // preview opened.
            LocationCache locationCache = CoreManagerBase.getCore(LocationCacheProvider.class)
                    .getLocationCache();
            final String location = locationCache.getDisplayLocation();

            // weather data may not be loaded yet
            Channel channel = WeatherModel.INSTANCE.getChannel();
            // This snapshot uses 0 for every weather value when no channel is loaded; onResult
            // overwrites it if a channel has become available by then.
            final int tempture = channel != null ? channel.getTemperatureInCelsius() : 0;
            final double pressure = channel != null ? channel.getPressureInPa() : 0;
            final int humidity = channel != null ? Integer.parseInt(channel.getAtmosphere().getHumidity()) : 0;
            final int windDirection = channel != null ? Integer.parseInt(channel.getWind().getDirection()) : 0;
            final int windSpeed = channel != null ? Integer.parseInt(channel.getWind().getSpeed()) : 0;
            final int weather = channel != null ? Integer.parseInt(channel.getItem().getCondition().getCode()) : 0;
            capturePresenter.getCaptureHelper().initProcessor();
            capturePresenter.getCaptureHelper().setWatermark(originalPath);
            // filterParams carries the type and quality angles written by OrientationComponent
            // before capture; the same object is later serialized into the entity's filter config.
            capturePresenter.getCaptureHelper().process(cameraModel.filterParams);
            capturePresenter.getCaptureHelper().setListener(new CaptureFilterManager.ProcessListener() {
                @Override
                public void onResult(final Bitmap b, String path, int dstOrientation) {
                    // Only showBitmap is posted to the image view's thread; the file writes and
                    // the entity build run on the thread that delivers onResult.
                    imageView.post(() -> showBitmap(b));
                    ImageLoaderHelper.saveBitmap(b, resultPath);
                    // The thumbnail is compressed from the result file, so the save above must
                    // come first.
                    ImageLoaderHelper.compressImage(resultPath, srcFile.getParent() + "/thumb_" + fileName);
                    PhotoEntityBuilder builder=   new PhotoEntityBuilder();
                    // withFileSize uses the source file's length, not the result's.
                    builder.withName(fileName)
                            .withSrcFilePath(originalPath)
                            .withFilterConfig(JsonUtils.toJson(cameraModel
                                    .filterParams))
                            .withThumbnailPath(srcFile.getParent() + "/thumb_" + fileName)
                            .withFilePath(resultPath)
                            .withFileSize(srcFile.length())
                            .withShotTime(System.currentTimeMillis())
                            .withLocation(location, locationCache.country, locationCache.province, locationCache.city,
                                    locationCache.district, locationCache.street, locationCache.longitude
                                    , locationCache.latitude, 0.0)
                            .withWeather(tempture, pressure, humidity, windDirection, windSpeed, weather)
                            .withDateInfo(DateUtils.getNow());

                    Channel channel= WeatherModel.INSTANCE.getChannel();
                    if(channel !=null){
                        builder.withWeather(channel.getTemperatureInCelsius(),channel.getPressureInPa()
                                        , Integer.parseInt(channel.getAtmosphere().getHumidity()),
                                Integer.parseInt(channel.getWind().getDirection()),
                                Integer.parseInt(channel.getWind().getSpeed()),
                                Integer.parseInt(channel.getItem().getCondition().getCode()));
                    }

                    photoEntity=builder.build();
                    // Enabling the buttons and clearing the processing flag come last, after the
                    // entity that edit and save depend on exists.
                    editButton.setClickable(true);
                    saveButton.setClickable(true);
                    cameraModel.setProcessingPhoto(false);
                }

                private void showBitmap(final Bitmap b) {
                    imageView.setImageBitmap(b);
                }
            });
            capturePresenter.getCaptureHelper().stopProcessing();
        }
    }

    /**
     * Dismisses first, then deletes the files only when the photo is abandoned; a save passes
     * false and keeps them.
     */
    private void dismissPreview(boolean isAbandom) {
        dismissAllowingStateLoss();
        if (isAbandom) {
            deleteFiles();
        }
    }

    private void saveToAlbum() {
        AlbumModel.getInstance().addPhoto(photoEntity);
    }

    /**
     * Removes the processed result and the source file.
     */
    private void deleteFiles() {
        FileUtil.delete(resultPath);
        FileUtil.delete(originalPath);
    }
}
