/*
 * Crop-screen delegate for the picture-taking activity. createView inflates the editor and wires
 * the use, retake and rotate buttons. handleResult copies the first picked image to a timestamped
 * temp file and shows the decoded copy in a square crop view. Using the crop writes a JPEG and
 * returns its path as the activity result, while retaking or going back deletes the temp copy.
 * handleResult draws into cropView, so createView has to run before it.
 */
package com.obmevel.camera.setting.photopick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.obmevel.camera.main.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.ui.widget.cropper.CropImageView;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;

public class PhotoEditController implements PictureTakerActivity.PickerDelegate {

    private PictureTakerActivity activity;
    private CropImageView cropView;

    // temporal path after copy the file in handleResult
    private String tempPath;
    /**
     * Kept so that a crop view created later starts in the same enabled state; setEnabled also
     * updates a view that already exists.
     */
    private boolean enabled;

    public PhotoEditController(PictureTakerActivity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (null != cropView) {
            cropView.setEnabled(enabled);
        }
    }

    @Override
    public View createView() {
        final View root = LayoutInflater.from(activity).inflate(R.layout.mn_im_photo_edit, null);
        cropView = (CropImageView) root.findViewById(R.id.photo_edit);
        cropView.setEnabled(enabled);

        cropView.setFixedAspectRatio(true);

        root.findViewById(R.id.btn_use).setOnClickListener(useListener);

        root.findViewById(R.id.btn_retake).setOnClickListener(retakeListener);

        bindClickListener(root, R.id.btn_rotate, rotateListener);

        // The 1:1 aspect ratio is applied again on each global layout pass of the root, after the
        // view has been measured, because this listener is never removed.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cropView.setAspectRatio(1, 1);

            }
        });

        return root;
    }

    private void bindClickListener(View view, int id, View.OnClickListener listener) {
        ((ImageView) view.findViewById(id)).setOnClickListener(listener);
    }

    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void handleResult(String[] paths, int from) {
        String bmpPath = null;
        // An empty array leaves bmpPath null, and the check below handles that like a path with no
        // extension by finishing the activity.
        if (paths.length > 0) {
            bmpPath = paths[0];
        }
        MLog.info("PhotoEditController", "photodev : PhotoEditCtrl onresult, bmpPath = " + bmpPath);

        boolean success = true;
        if (FP.empty(bmpPath) || bmpPath.lastIndexOf(".") == -1) {
            MLog.error("PhotoEditController", "onResult bmtppath is NULL");
            this.finishActivity();
            return;
        }

        // The suffix keeps the dot, so "/sdcard/a.png" gives ".png" and the copy is named
        // "bmp_temp_name" plus the current second plus ".png".
        String suffix = bmpPath.substring(bmpPath.lastIndexOf("."));

        File temp = YYFileUtils.getTempFile(activity, "bmp_temp_name" + TimeUtils.curSec() + suffix);

        // tempPath is set only when the copy succeeds, and the editor then decodes and shows the
        // copy rather than the source file.
        if (YYFileUtils.copyFile(bmpPath, temp.getAbsolutePath())) {
            this.tempPath = temp.getAbsolutePath();
        } else {
            success = false;
        }

        if (success) {
            Bitmap bitmap = ImageUtil.decodeSampledBitmapFile(tempPath, ImageConfig.defaultImageConfig(), true);
            if (bitmap != null) {
                cropView.setImageBitmap(bitmap);
            } else {
                success = false;
                MLog.error("PhotoEditController", "decodeSampledBitmapFile not successful, onResult bmpPath = " + bmpPath);
                this.finishActivity();
            }
        } else {
            MLog.error("PhotoEditController", "copy file not successful, onResult bmpPath = " + bmpPath);
            this.finishActivity();
        }
    }

    private View.OnClickListener useListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // getCroppedImage and the JPEG save both run inside the try, so any exception
                // yields result code 2 instead of RESULT_OK. A null crop also gives code 2, and
                // the activity finishes in every case.
                Bitmap bitmap = cropView.getCroppedImage();
                if (bitmap != null) {
                    File temp = YYFileUtils.getTempFile(
                            activity,
                            "photo_clip_temp" + TimeUtils.curSec() + ".jpg");
                    YYFileUtils.saveBitmapToJPG(bitmap, temp.getPath());
                    // The temp copy is removed once the cropped JPEG exists, and the JPEG path is
                    // returned under the portrait_clip_key extra.
                    deleteTempImage();
                    Intent intent = new Intent();
                    intent.putExtra("portrait_clip_key", temp.getPath());
                    activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    activity.setResult(2);
                }
            } catch (Exception e) {
                MLog.error("PhotoEditController", e);
                activity.setResult(2);
            }
            activity.finish();
        }
    };

    // 取消， 重新选取
    private View.OnClickListener retakeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Picking restarts before the copy is deleted; the next handleResult call then writes
            // a fresh temp file.
            activity.takePicture();
            deleteTempImage();
        }
    };

    // 旋转
    private View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cropView.rotateImage(90);
        }
    };

    @Override
    public void onBack() {
        // Back discards the copy and reports RESULT_CANCELED, but it does not finish the activity
        // itself.
        deleteTempImage();
        activity.setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Because tempPath is cleared, repeated calls do nothing until handleResult copies another
     * file.
     */
    public void deleteTempImage() {
        if (tempPath != null) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("PhotoEditController", "deleteTempImage path=" + tempPath);
            }
            // remove the tempPath no matter whether sucesfully deleted
            YYFileUtils.removeFile(tempPath);
            tempPath = null;
        }
    }
}
