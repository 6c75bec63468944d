/*
 * Turns local image files into JSON. Each image is downsampled toward 1280x720, recompressed as
 * JPEG or PNG, Base64-encoded and paired with its path. toBase64JsonArray applies toBase64Json to
 * every path, keeps the successful results and returns them as a JSON array string.
 */
package com.obmevel.jswebview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageBase64Util {
    /**
     * Returns "" for null or empty input, or when every image failed. Otherwise it returns a JSON
     * array of objects holding thumbnail and localFileName.
     */
    public static String toBase64JsonArray(String[] imagePathList) {
        if (null != imagePathList && imagePathList.length > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imagePathList.length; i++) {
                JSONObject jsonObject = toBase64Json(imagePathList[i], 1280, 720);
                if (null != jsonObject) {
                    jsonArray.put(jsonObject);
                }
            }
            if (jsonArray.length() > 0) {
                MLog.info("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + jsonArray.length());
                return jsonArray.toString();
            }
        }
        return "";
    }

    /**
     * 处理压缩，以及转换base64
     */
    public static JSONObject toBase64Json(String imgPath, int reqw, int reqh) {
        if (FP.empty(imgPath)) {
            MLog.warn("handleImageToBase64", "[handleImageToBase64].imgPath is null");
            return null;
        }
        Bitmap mBitmap = null;
        ByteArrayOutputStream baos = null;
        JSONObject ret = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes bounds only, filling outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            mBitmap = BitmapFactory.decodeFile(imgPath, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more still meets both requested sizes.
            // For a 5000x3000 image and 1280x720, size 1 becomes 2 (2500x1500 fits), but 4 would
            // give a width of 1250, below 1280, so it stays at 2. A non-positive requested size
            // leaves it at 1.
            while (reqw > 0 && reqh > 0 && options.outWidth / (options.inSampleSize * 2) >= reqw
                    && options.outHeight / (options.inSampleSize * 2) >= reqh) {
                options.inSampleSize *= 2;
            }
            MLog.info("handleImageToBase64", "[handleImageToBase64].Img origin  w=" + options.outWidth + ",h=" + options.outHeight
                    + ",reqw=" + reqw + ",reqh=" + reqh + ",simple=" + options.inSampleSize);
            baos = new ByteArrayOutputStream();
            mBitmap = BitmapFactory.decodeFile(imgPath, options);
            String hz = null;
            // The format follows the extension. jpg or jpeg in any case becomes JPEG at quality
            // 80; anything else, including a path with no extension, becomes PNG, which ignores
            // the quality value.
            int position = imgPath.lastIndexOf(".");
            if ((position + 1) < imgPath.length()) {
                hz = imgPath.substring(position + 1, imgPath.length());
            }
            if (!FP.empty(hz) && (hz.equalsIgnoreCase("jpg") || hz.equalsIgnoreCase("jpeg"))) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            } else {
                mBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            }
            String base64img = Base64Utils.encodeToString(baos.toByteArray(), 2);
            MLog.info("handleImageToBase64", "[handleImageToBase64].Img now w=" + options.outWidth + ",h=" + options.outHeight
                    + ",inSampleSize=" + options.inSampleSize + ",base64Img.size=" + base64img.length() + ",base64Img=" + base64img.substring(0, 50));
            ret = new JSONObject();
            ret.put("thumbnail", base64img);
            ret.put("localFileName", imgPath);
            baos.close();
            mBitmap.recycle();
            return ret;
        } catch (Throwable e) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e1) {
                    MLog.error("handleImageToBase64", "[handleImageToBase64].IOException=" + e1.getMessage());
                }
            }
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            MLog.error("handleImageToBase64", "[handleImageToBase64].e=" + e + ",imgs=" + imgPath);
            return ret;
        }
    }
}
