/*
 * Queries the external MediaStore image table through CursorLoader.loadInBackground. It builds
 * album entries grouped by bucket, and photo entries for either all images or one bucket. Each
 * load builds a fresh list, replaces the contents of the matching singleton list, and then passes
 * the list to the callback. Albums are reported on the calling thread and photos are posted to the
 * main thread. The queries run synchronously, so each load blocks its calling thread until the
 * cursor is read.
 */
package com.obmevel.camera.setting.photopick;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import androidx.loader.content.CursorLoader;

import com.yy.mobile.util.SafeDispatchHandlerUtil;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoPickHelper {

    /**
     * Created on the first getInstance call under the class lock; every caller then shares the
     * same album and photo lists.
     */
    private static PhotoPickHelper instance ;

    private List<AlbumInfo> albums;

    private List<PhotoInfo> photos;

    private PhotoPickHelper(){
        albums = new ArrayList<>();
        photos = new ArrayList<>();
    }

    public static PhotoPickHelper getInstance(){
        if(instance == null){
            synchronized (PhotoPickHelper.class){
                if(instance == null){
                    instance = new PhotoPickHelper();
                }
            }
        }

        return instance;
    }

    public void loadAlbums(Context context,final PhotoLoadCallback callback){


        List<AlbumInfo> albums = new ArrayList<>();
        // The fourth column is an aggregate count of ids per group. It has no plain column name,
        // so it is read by position 3 below.
        String columns[] = {Media._ID, Media.BUCKET_DISPLAY_NAME, Media.BUCKET_ID, "count(" + Media._ID + ")", Media.DATA};

        //注意：这里的1=1..... 是个sqlite方面的查询语句知识
        CursorLoader loader = new CursorLoader( context, Media.EXTERNAL_CONTENT_URI, columns, " 1=1 "+") group by ("
                + Media.BUCKET_ID, null, null);

        // The selection closes the parenthesis the provider puts around the WHERE clause and
        // appends GROUP BY bucket_id, so each cursor row is one bucket. A null cursor leaves the
        // album list empty.
        Cursor cursor = loader.loadInBackground();

        if(cursor != null) {
            while (cursor.moveToNext()) {

                String folder = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
                int count = cursor.getInt(3);
                String image = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_ID));
                int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));

                // Each album keeps the bucket's display name and image count, plus the path and id
                // from whichever row SQLite kept for that group.
                AlbumInfo bucket = new AlbumInfo();
                bucket.folder = folder;
                bucket.count = count;
                bucket.image = image;
                bucket.bucketId = bucketId;
                bucket.imageId = imageId;

                albums.add(bucket);

                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("PhotoPickHelper","photodev, id = " + imageId);
                }
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("PhotoPickHelper","photodev, AlbumInfo = " + bucket);
                }

            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        try {
            // This inline ordering ranks Camera or 相机 first, then DCIM, then Screenshots or 截屏,
            // then the rest by collation. Unlike AlbumComparator, it gives "all" no special place:
            // DCIM, Zoo, Camera becomes Camera, DCIM, Zoo. A sort failure is only logged, and the
            // albums are still published.
            Collections.sort(albums, new Comparator() {
                @Override
                public int compare(Object object, Object object1) {
                    return compareAlbums((AlbumInfo) object, (AlbumInfo) object1);
                }


                public int compareAlbums(AlbumInfo o1, AlbumInfo o2) {
                    if (o1.folder.trim().equalsIgnoreCase("Camera") || o1.folder.trim().equals("相机")) {
                        return -1;
                    }
                    if (o2.folder.trim().equalsIgnoreCase("Camera") || o2.folder.trim().equals("相机")) {
                        return 1;
                    }
                    if (o1.folder.trim().equalsIgnoreCase("DCIM")) {
                        return -1;
                    }
                    if (o2.folder.trim().equalsIgnoreCase("DCIM")) {
                        return 1;
                    }

                    if (o1.folder.trim().equalsIgnoreCase("Screenshots") || o1.folder.trim().equals("截屏")) {
                        return -1;
                    }
                    if (o2.folder.trim().equalsIgnoreCase("Screenshots") || o2.folder.trim().equals("截屏")) {
                        return 1;
                    }

                    Collator collator = Collator.getInstance();
                    return collator.getCollationKey(o1.folder.trim().toLowerCase()).compareTo(
                            collator.getCollationKey(o2.folder.trim().toLowerCase()));
                }
            });
        } catch (Throwable t) {
            MLog.error("PhotoPickHelper",t);
        }

        // The shared list is refilled, but the callback receives the local list, so a later load
        // that clears this.albums does not change what this caller got.
        this.albums.clear();
        this.albums.addAll(albums);
        callback.onAlbumsLoaded(albums);
    }

    public void loadAllPhotos(Context context, final PhotoLoadCallback callback){

        final List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        String columns[] = {Media._ID, Media.DATA, Media.ORIENTATION};

        CursorLoader loader = new CursorLoader(context, Media.EXTERNAL_CONTENT_URI, columns, null,
                null, Media.DATE_MODIFIED);

        Cursor cursor = loader.loadInBackground();

        if(cursor != null) {
            while (cursor.moveToNext()) {

                String image = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));

                PhotoInfo photo = new PhotoInfo();
                photo.image = image;

                // Rows whose DATA path no longer exists on disk are dropped, so the list can be
                // shorter than the cursor.
                if(YYFileUtils.isFileExisted(photo.image)) {
                    photos.add(photo);
                }

            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        this.photos.clear();
        // The query sorts by DATE_MODIFIED ascending, so reversing puts the newest first; modified
        // times 10, 20, 30 become 30, 20, 10.
        Collections.reverse(photos);
        this.photos.addAll(photos);

        // The callback is posted to the main thread after the same elements have also been added
        // to the shared photos list.
        SafeDispatchHandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onPhotosLoaded(photos);
            }
        });

    }


    public void loadPhotosInAlbum(Context context,String albumId,PhotoLoadCallback callback){

        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        String columns[] = {Media._ID, Media.DATA, Media.ORIENTATION};

        // The album's bucket id is bound as the only argument of bucket_id=?, so only that
        // bucket's images are read, ordered by modification time before the reverse below.
        String[] selectArgs = {String.valueOf(albumId)};

        CursorLoader loader = new CursorLoader(context, Media.EXTERNAL_CONTENT_URI, columns, "bucket_id=?",
                selectArgs, Media.DATE_MODIFIED);

        Cursor cursor = loader.loadInBackground();

        if(cursor != null) {
            while (cursor.moveToNext()) {

                String image = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));

                PhotoInfo photo = new PhotoInfo();
                photo.image = image;

                if(YYFileUtils.isFileExisted(photo.image)) {
                    photos.add(photo);
                }
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("PhotoPickHelper","photodev, PhotoInfo = " + photo);
                }

            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        this.photos.clear();
        Collections.reverse(photos);
        this.photos.addAll(photos);
        SafeDispatchHandlerUtil.runOnMainThread(() -> callback.onPhotosLoaded(photos));

    }

    /**
     * Returns the live shared list rather than a copy; each later photo load, of either kind,
     * clears and refills it.
     */
    public List<PhotoInfo> getPhotos(){
        return photos;
    }


}
