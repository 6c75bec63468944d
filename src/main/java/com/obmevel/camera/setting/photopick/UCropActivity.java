/*
 * Standalone square crop screen. start launches it for a result with an image path extra, and
 * onCreate decodes that file into a crop view fixed at 1:1. The select button saves the crop as a
 * timestamped JPEG and returns its path. Cancel, an empty path or a failed decode finish it
 * without setting a result, so the caller gets the default cancelled result.
 */
package com.obmevel.camera.setting.photopick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.ui.widget.cropper.CropImageView;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;

public class UCropActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "UCropActivity";

    CropImageView cropImageView;

    /**
     * requestCode comes back in the caller's onActivityResult, and the input path travels under
     * UCropActivity_input_temp.
     */
    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, UCropActivity.class);

        intent.putExtra("UCropActivity_input_temp",path);

        activity.startActivityForResult(intent, requestCode);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obmevel.camera.main.R.layout.activity_crop);

        initViews();

        // initViews has to run before these lines because it assigns cropImageView from the
        // layout.
        final String imageFilePath = getIntent().getStringExtra("UCropActivity_input_temp");

        cropImageView.setEnabled(true);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(1, 1);

        // An empty path or a null bitmap finishes the screen before any crop is shown.
        if (!StringUtils.isEmpty(imageFilePath)) {
                Bitmap bitmap = ImageUtil.decodeSampledBitmapFile(imageFilePath, ImageConfig.defaultImageConfig(), true);
                if (bitmap != null) {
                    cropImageView.setImageBitmap(bitmap);
                } else {
                    MLog.error(this, "decodeSampledBitmapFile not successful, onResult bmpPath = " + imageFilePath);
                    finish();
                }
        }else{
            MLog.error(this, "imageFilePath is empty ");
            finish();
        }
    }

    private void initViews() {
        cropImageView = (CropImageView) findViewById(com.obmevel.camera.main.R.id.civ_crop);
        findViewById(com.obmevel.camera.main.R.id.tv_cancel).setOnClickListener(this);
        findViewById(com.obmevel.camera.main.R.id.tv_select).setOnClickListener(this);

    }

    /**
     * These lifecycle overrides only call through to BaseActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on view id: tv_cancel closes with no result, and tv_select saves the crop.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if( id == com.obmevel.camera.main.R.id.tv_cancel ){
            finish();
        }else if( id == com.obmevel.camera.main.R.id.tv_select ){
            Bitmap bitmap = cropImageView.getCroppedImage();
            // A null crop skips both saving and setting a result, so the screen finishes as
            // cancelled.
            if (bitmap != null) {
                File temp = YYFileUtils.getTempFile(
                        this,
                        "photo_clip_temp" + TimeUtils.curSec() + ".jpg");
                // If saving throws, the temp file is removed and no result is set, but the
                // activity still finishes below.
                try {
                    YYFileUtils.saveBitmapToJPG(bitmap, temp.getPath());
                    // The JPEG path goes back under UCropActivity_output_temp together with
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("UCropActivity_output_temp",temp.getPath()));
                } catch (Exception e) {
                    YYFileUtils.removeFile(temp.getPath());
                    e.printStackTrace();
                }

            }
            finish();
        }
    }


}
