package com.obmevel.basesdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/** Files of pictures the app takes or picks. */
public class ImageFileUtil {

    /** A file of that name in the app's picture folder (created if needed). */
    public static File getFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir gives null when external storage is unavailable, so internal
            // storage is used instead.
            dir = new File(context.getFilesDir(), "pictures");
        }
        // The result is ignored; a directory that already exists is fine.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /** The file path behind a picked image's Uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Many providers leave the DATA column empty or leave it out, and both cases give
            // null.
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    return index >= 0 ? cursor.getString(index) : null;
                }
            } catch (RuntimeException e) {
                // A provider that rejects the query, e.g. with a SecurityException, gives null.
                return null;
            }
        }
        return null;
    }
}
