/*
 * Compresses a list of image files on an AsyncTask and passes the output paths to a callback when
 * done. For each input path, compressInBackground decodes a downsampled bitmap, rotates it by its
 * EXIF orientation and writes it as a JPEG at quality 90 into a fixed folder on external storage.
 * Paths that fail to decode or to save are dropped, so the reported list can be shorter than the
 * input. Results collect in the processor's compressedPaths list, and onPostExecute hands that
 * list to the callback.
 */
package com.obmevel.utils.taskexecutor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;

import com.yy.mobile.config.BasicConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoProcessor {

    /**
     * Filled on the background thread and read in onPostExecute; the callback receives this same
     * list instance.
     */
    private List<String> compressedPaths = new ArrayList<>();

    public PhotoProcessor() {

    }

    public void compressPhotos(Context context, List<String> paths, ProcessCallback callback) {

        CompressTask task = new CompressTask(context, paths, callback);
        // Starts CompressTask; AsyncTask calls onPostExecute, and so the callback, on the main
        // thread.
        task.execute(new Void[0]);
    }

    public interface ProcessCallback {
        void onComplete(List<String> compressedPaths);
    }

    class CompressTask extends AsyncTask {

        private List<String> paths;
        private Context context;
        private ProcessCallback callback;

        CompressTask(Context context, List<String> paths, ProcessCallback callback) {
            this.context = context;
            this.paths = paths;
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return compressInBackground((Void[]) objArr);
        }

        protected void onPreExecute() {
        }

        protected void onPostExecute(Object obj) {
            // The background result is always null, so deliverResult ignores its argument and
            // reports only compressedPaths.
            deliverResult((Integer) obj);
        }

        protected void onProgressUpdate(Object[] objArr) {
            publishProgressUpdate((Integer[]) objArr);
        }

        protected void deliverResult(Integer num) {
            callback.onComplete(compressedPaths);
        }

        protected void publishProgressUpdate(Integer... numArr) {
        }

        protected Integer compressInBackground(Void... params) {
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                // A path that cannot be decoded gives a null bitmap and is skipped.
                Bitmap decoded = decodeSampledBitmap(path);
                if (decoded == null) {
                    continue;
                }
                // rotateBitmap recycles the decoded bitmap when it produces a new rotated copy, so
                // decoded must not be used after this line.
                Bitmap rotateBitmap = rotateBitmap(readRotationDegrees(path), decoded);

                // The output path is null if saving failed, and is then left out of the list.
                path = saveBitmapToFile(rotateBitmap, i);
                if (path != null) {
                    compressedPaths.add(path);
                }
            }

            return null;
        }
    }

    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The sample size is the longer side divided by 1280, truncated: a 4000x3000 image gives
        // 4000 / 1280 = 3.125, so 3, and the decoder may round that down to a power of two. For a
        // 1000x800 image the else branch gives 800 / 1280, truncated to 0, which BitmapFactory
        // treats as 1, meaning no downsampling.
        if (options.outWidth > options.outHeight && options.outWidth > 1280.0f) {
            options.inSampleSize = (int) (((float) options.outWidth) / 1280.0f);
        } else {
            options.inSampleSize = (int) (((float) options.outHeight) / 1280.0f);
        }
        // Returns null when the file cannot be decoded, and compressInBackground then skips that
        // path.
        return BitmapFactory.decodeFile(path, options);
    }

    public static String saveBitmapToFile(Bitmap output, int index) {
        String path = null;
        try {
            // The folder is not created here, so it must already exist. Otherwise FileOutputStream
            // throws, and the catch makes the method return null.
            String dir = Environment.getExternalStorageDirectory() + "/yoyi/.photo/";
            String name = BasicConfig.getCurrentTimeFormat() + ".jpg";
            path = dir + name;
            FileOutputStream out = new FileOutputStream(path);
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // Any failure, including a missing folder or a stream error, yields null, so the
            // caller leaves this image out.
            e.printStackTrace();
            path = null;
        }
        return path;
    }

    public static int readRotationDegrees(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag counts as normal. Orientations other than the three pure rotations,
            // including mirrored ones, fall through to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Bitmap bitmap2 = null;
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        try {
            // Filtering smooths the rotated pixels. With 0 degrees the platform may return the
            // source bitmap itself, which the identity check below handles.
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // On OutOfMemoryError the original, unrotated bitmap is returned instead.
        if (bitmap2 == null) {
            bitmap2 = bitmap;
        }
        // The source is recycled only when a separate copy was made, so the returned bitmap is
        // never one that was recycled here.
        if (bitmap != bitmap2) {
            bitmap.recycle();
        }
        return bitmap2;
    }
}
