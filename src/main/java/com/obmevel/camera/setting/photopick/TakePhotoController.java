/*
 * Turns a batch of picked photo paths into processed copies off the UI thread and returns them to
 * the hosting activity as its result. handleResult starts an ImageProcessTask, which runs
 * compressImages in the background and then deliverResult on the UI thread. Each non-GIF image is
 * copied to a temp file and re-encoded, or copied only when it needs rotating, and every output is
 * renamed to a size-plus-MD5 key by moveToHashName. The processed paths are kept in selectedPaths,
 * where the OK button reads them, and the temp sources are kept in tempFiles until deleteTempFiles
 * runs before the activity result is set.
 */
package com.obmevel.camera.setting.photopick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.camera.main.R;
import com.obmevel.jswebview.dialog.ProgressDialogContent;
import com.obmevel.jswebview.dialog.builder.SslDialog;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.MD5Utils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @title :TakePhotoController
 * @describe : 照片处理
 */
public class TakePhotoController implements PictureTakerActivity.PickerDelegate {

    private View rootView;
    private ImageView previewImage;
    private TextView okButton, titleView;

    /**
     * Last result from the background task; the OK button only ever returns its first entry.
     */
    private String[] selectedPaths;

    private PictureTakerActivity activity;

    /**
     * Reused across showProgress calls until hideProgress drops it.
     */
    private SslDialog progressDialog;
    //是否需要缩放
    boolean resizeEnabled = true;

    //临时文件
    private List<File> tempFiles = new ArrayList<File>();

    /**
     * resizeEnabled picks between re-encoding every image and only fixing the orientation of
     * rotated ones.
     */
    public TakePhotoController(PictureTakerActivity activity, boolean resizeEnabled) {
        this.activity = activity;
        this.resizeEnabled = resizeEnabled;
    }

    /* (non-Javadoc)
     * @see com.obmevel.camera.setting.photopick.PictureTakerActivity.PickerDelegate#createView()
     */
    @Override
    public View createView() {
        // Inflated without a parent, so the activity must attach the returned view itself.
        rootView = LayoutInflater.from(activity).inflate(R.layout.mn_im_take_photo, null);
        previewImage = (ImageView) rootView.findViewById(R.id.iv_photo);
        okButton = (TextView) rootView.findViewById(R.id.btn_ok);
        titleView = (TextView) rootView.findViewById(R.id.title);

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Temp copies are removed first because the returned path points at the hash-named
                // output, not at them.
                deleteTempFiles();

                // With no processed path yet the tap does nothing and the activity stays open.
                if (selectedPaths != null && selectedPaths.length > 0) {
                    String path = selectedPaths[0];
                    if (!TextUtils.isEmpty(path)) {
                        Intent data = new Intent();
                        // Here the extra is a single String, while deliverResult puts a String
                        // array under the same key.
                        data.putExtra("portrait_clip_key", path);
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                }
            }
        });

        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onBack only sets RESULT_CANCELED, so the activity is finished here.
                onBack();
                activity.finish();
            }
        });

        return rootView;
    }

    /**
     * Needs createView to have run first, since titleView is only assigned there.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOkText(String okText) {
        okButton.setText(okText);
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new SslDialog(activity);
        }

        progressDialog.showDialog(new ProgressDialogContent(activity.getString(R.string.str_tips_processing), true,
                true, null));
    }

    /**
     * Clearing the field makes the next showProgress build a fresh dialog.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        progressDialog = null;
    }

    /**
     * onPreExecute hides the view and shows progress, doInBackground runs compressImages off the
     * UI thread, and onPostExecute hands the result to deliverResult; mode decides whether that
     * result finishes the activity or is previewed.
     */
    private class ImageProcessTask extends AsyncTask<String[], Integer, String[]> {

        private int mode;

        ImageProcessTask(int mode) {
            this.mode = mode;
        }

        /**
         * Rejects the whole batch with null if any path fails allImages; an empty array passes and
         * yields an empty result.
         */
        protected String[] compressImages(String[]... params) {
            String[] paths = params[0];
            if (!allImages(paths)) {
                return null;
            }

            String[] destPaths = new String[paths.length];
            //这里对图片进行处理,主要进行了尺寸裁剪和弧度调整,调整后的图片生成到一个新的地址,
            for (int i = 0; i < paths.length; i++) {
                String destPath = paths[i];
                // GIFs skip re-encoding and are only moved to their hash name.
                String ext = YYFileUtils.getFileExtension(destPath);
                //gif不进行处理
                if (ext != null && ext.equalsIgnoreCase(".gif")) {
                    destPaths[i] = moveToHashName(destPath);
                } else {
                    //尺寸裁剪
                    if (resizeEnabled) {
                        // The timestamp and index keep the temp names of two inputs with the same
                        // file name apart within one batch.
                        String destFileName = "resize_" + System.currentTimeMillis() + "_" + i + YYFileUtils.getFileName(destPath);
                        File temp = YYFileUtils.getTempFile(activity, destFileName);
                        String outFile = temp.getPath();
                        // Work happens on the copy, so the picked file itself is never rewritten.
                        YYFileUtils.copyFile(destPath, outFile);
                        destPath = outFile;

                        ImageConfig imageConfig;
                        // The check is case-sensitive and made on the original path, so a file
                        // ending in ".PNG" gets Middle precision.
                        if (!FP.empty(paths[i]) && paths[i].endsWith(".png")) {
                            imageConfig = new ImageConfig(ImageConfig.ImagePrecision.Big, ImageConfig.ImageTransparency.ARGB_8888);
                        } else {
                            imageConfig = new ImageConfig(ImageConfig.ImagePrecision.Middle, ImageConfig.ImageTransparency.ARGB_8888);
                        }

                        // 判断图片大小，如果图片太大就需要压缩一个量（质量）
                        Rect bmpRect = YYImageUtils.decodeBmpSize(paths[i]);
                        // Size comes from the original file; for example 1200x600 exceeds 800 in
                        // width and is saved at quality 60, while exactly 800x800 is saved at 85.
                        if (bmpRect.width() > 800 || bmpRect.height() > 800) {
                            YYImageUtils.fixPictureOrientation(outFile, true, imageConfig, 60);
                        } else {
                            YYImageUtils.fixPictureOrientation(outFile, true, imageConfig, 85);
                        }
                    } else {
                        // Without resizing, a copy is made only for a positive orientation;
                        // otherwise the original path goes straight to moveToHashName.
                        int oritation = YYImageUtils.getCameraPhotoOrientation(destPath);
                        if (oritation > 0) {
                            String destFileName = "resize_" + System.currentTimeMillis() + "_" + i + YYFileUtils.getFileName(destPath);
                            File temp = YYFileUtils.getTempFile(activity, destFileName);
                            String outFile = temp.getPath();
                            YYFileUtils.copyFile(destPath, outFile);
                            destPath = outFile;

                            ImageConfig imageConfig = new ImageConfig(ImageConfig.ImagePrecision.Full, ImageConfig.ImageTransparency.ARGB_8888);
                            YYImageUtils.fixPictureOrientation(outFile, true, imageConfig, 85);
                        }
                    }

                    //图片显示的hashName
                    destPaths[i] = moveToHashName(destPath);
                }
            }

            return destPaths;
        }

        /**
         * Stored before the mode branches so the OK button sees the same paths in preview mode.
         */
        protected void deliverResult(String[] result) {
            hideProgress();
            selectedPaths = result;
            //单张照片返回
            if (mode == 1) {
                deleteTempFiles();

                // A null or empty result sets no result code at all before the activity finishes.
                if (result != null && result.length > 0) {
                    if (!TextUtils.isEmpty(result[0])) {
                        Intent data = new Intent();
                        // Mode 1 returns only the first path, wrapped in a one-element array.
                        data.putExtra("portrait_clip_key", new String[]{result[0]});
                        activity.setResult(Activity.RESULT_OK, data);
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED);
                    }
                }

                activity.finish();
            }
            //完成
            else if (mode == 3) {
                deleteTempFiles();

                // Mode 3 returns every processed path.
                if (result != null && result.length > 0) {
                    Intent data = new Intent();
                    data.putExtra("portrait_clip_key", result);
                    activity.setResult(Activity.RESULT_OK, data);
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                }

                activity.finish();
            } else {
                //显示预览图片,对图片进行了显示的优化
                if (result != null && result.length > 0 && !TextUtils.isEmpty(result[0])) {
                    // Decoded with sampling so a large photo is scaled down for the preview.
                    Bitmap bm = ImageUtil.decodeSampledBitmapFile(result[0], ImageConfig.defaultImageConfig(), true);
                    previewImage.setImageBitmap(bm);
                }
                // Undoes the hiding done in onPreExecute.
                rootView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(String[] result) {
            deliverResult(result);
        }

        @Override
        protected void onPreExecute() {
            rootView.setVisibility(View.INVISIBLE);
            showProgress();
        }

        @Override
        protected String[] doInBackground(String[]... params) {
            return compressImages(params);
        }
    }

    @Override
    public void handleResult(String[] filePaths, int mode) {
        // A new task is made per call; the array arrives as params[0] in compressImages.
        new ImageProcessTask(mode).execute(filePaths);
    }

    /**
     * @param paths
     * @return true为均是为图片类文件的路径
     */
    private boolean allImages(String[] paths) {
        // An empty array returns true.
        for (int i = 0; i < paths.length; i++) {
            if (!YYImageUtils.isImage(paths[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the file into the image store when it lives elsewhere, keeping the source path if the
     * copy fails, then renames it to "<size>-<md5><ext>" in that directory; for a 2048-byte JPEG
     * with digest d the result is "<dir>/2048-d.jpg". The extension is taken from the input path.
     */
    private String moveToHashName(String filePath) {
        String destPath = YYFileUtils.getYYImageFileLocalPath(filePath);
        if (!StringUtils.equal(BasicFileUtils.getDirOfFilePath(filePath), BasicFileUtils.getDirOfFilePath(destPath))) {
            if (!YYFileUtils.copyFile(filePath, destPath)) {
                destPath = filePath;
            }
        }

        File file = new File(destPath);
        String md5 = buildFileKey(file.length(), destPath);
        if (!MLog.isLogLevelAboveDebug())
            MLog.debug("devlog", "md5 = " + md5 + ";destPath = " + destPath);
        String path = YYFileUtils.getDirOfFilePath(destPath) + File.separator + md5 + YYFileUtils.getFileExtension(filePath);
        if (!MLog.isLogLevelAboveDebug())
            MLog.debug("devlog", "path = " + path);

        File dest = new File(path);
        file.renameTo(dest);
        //记录待删除的临时文件
        if (YYFileUtils.isTempFile(activity, filePath)) {
            tempFiles.add(new File(filePath));
        }

        return path;
    }

    /**
     * If the digest fails, md5 stays empty and the key is just the size followed by a hyphen.
     */
    private String buildFileKey(long fileSize, String filePath) {
        String md5 = "";

        try {
            md5 = MD5Utils.getFileMd5String(filePath);
        } catch (Exception e) {
            MLog.info("TakePhotoController", "get file [%s] md5 failed", filePath);
        }

        return fileSize + "-" + md5;
    }

    /**
     * Called before every result the controller sets: on OK, on cancel or back, and in modes 1 and
     * 3.
     */
    private void deleteTempFiles() {
        for (File temp : tempFiles) {
            temp.delete();
        }
    }

    /**
     * Leaves finishing the activity to the caller.
     */
    @Override
    public void onBack() {
        deleteTempFiles();
        activity.setResult(Activity.RESULT_CANCELED);
    }
}
