/*
 * Hosts a Flutter video-editing screen and serves its Dart side through one method channel.
 * onCreate reads the clip, cover, album, slice, photo-count and callback extras and shrinks the
 * cover into a thumbnail file, then builds the FlutterView and channel; a missing video path ends
 * the activity before any of that. onMethodCall answers most Dart requests at once. The local
 * music pick is the exception: its reply is held in pendingResult until onActivityResult resolves
 * the chosen audio into a path, title, duration and thumb map. Saving and system sharing rely on
 * MediaStore rows that findOrInsertVideoUri finds or inserts, and audio resolution tries
 * MediaStore queries, a FileProvider lookup and MediaMetadataRetriever in turn.
 */
package com.obmevel.camera.main.edit;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.obmevel.baseapi.service.share.IShareService;
import com.obmevel.baseapi.service.share.wrapper.PlatformData;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.service.share.wrapper.ShareCallback;
import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.yy.flutter.plugins.PluginRegistrant;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterView;

import tv.athena.util.file.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MethodCallHandler so the channel built in onCreate routes every Dart call to
 * onMethodCall.
 */
public class EditActivity extends BaseActivity implements MethodChannel.MethodCallHandler {

    private static final String TAG = "EditActivity";
    /**
     * Request code for the audio chooser; onActivityResult handles only this code itself and
     * passes every other one to the superclass.
     */
    private static final int REQUEST_CODE_LOCAL_MUSIC = 37008;
    private String videoPath;
    private FlutterView flutterView;
    private MethodChannel channel;
    private String coverPath;
    /**
     * photoCount and slice are only relayed to Dart in the video_path reply; each stays 0 when its
     * extra is absent.
     */
    private int photoCount;
    private float slice;
    /**
     * One-shot receiver handed in by the launcher; it is signalled and dropped on the first
     * api_prepared call.
     */
    private ResultReceiver resultCallback;
    /**
     * Hash of the original cover path, taken before coverPath is switched to the thumbnail, so it
     * stays tied to the source image even though the thumbnail file name never changes.
     */
    private int coverId;
    private long albumId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Each extra is read only when present, so an absent one leaves its field at null or zero
        // rather than at the getter's default.
        if (getIntent() != null && getIntent().hasExtra("video_path")) {
            videoPath = getIntent().getStringExtra("video_path");
        }

        if (getIntent() != null && getIntent().hasExtra("cover_path")) {
            coverPath = getIntent().getStringExtra("cover_path");
            coverId = coverPath.hashCode();
            Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
            // Scales and centre-crops the decoded cover to 320 by 320; coverPath moves to the
            // saved thumbnail only when a bitmap came out of this step, otherwise it keeps the
            // original path.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 320, 320);
            if (bitmap != null && !bitmap.isRecycled()) {
                File newPath = new File(Environment.getExternalStorageDirectory() + "/yoyi/.tempThumb/");
                if (!newPath.exists()) {
                    newPath.mkdirs();
                }
                // The thumbnail always goes to one fixed name, so each launch overwrites the
                // previous one.
                String target = newPath.getAbsolutePath() + "/album_cover.png";
                // saveBitmap recycles the bitmap, so it must not be touched after this call.
                saveBitmap(bitmap, target);
                coverPath = target;
            }
        }

        if (getIntent() != null && getIntent().hasExtra("album_id")) {
            albumId = getIntent().getLongExtra("album_id", 0);
        }

        if (getIntent() != null && getIntent().hasExtra("frame_slice")) {
            // Since the key is known to exist, the 83 fallback is used only when the extra holds a
            // value of another type.
            slice = getIntent().getFloatExtra("frame_slice", 83f);
        }

        if (getIntent() != null && getIntent().hasExtra("photo_count")) {
            photoCount = getIntent().getIntExtra("photo_count", 0);
        }

        if (getIntent() != null && getIntent().hasExtra("channel_callback")) {
            resultCallback =  getIntent().getParcelableExtra("channel_callback");
        }

        // Checked after all extras so a launch without a clip ends before the FlutterView exists;
        // flutterView then stays null, which onBackPressed relies on.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }

        // Creates the Flutter view tied to this activity's lifecycle, opening the Dart route named
        // "route1".
        flutterView = Flutter.createView(this, getLifecycle(), "route1");

        PluginRegistrant.register(flutterView.getPluginRegistry());

        GeneratedPluginRegistrant.registerWith(flutterView.getPluginRegistry());

        // Every call Dart makes on this channel name lands in onMethodCall; the name must match
        // the Dart side.
        channel = new MethodChannel(flutterView, "yoyi/video/edit");

        channel.setMethodCallHandler(this);

        // Layers the surface as a media overlay and gives it an alpha-capable format, so areas
        // Flutter leaves transparent are not drawn opaque.
        flutterView.setZOrderMediaOverlay(true);
        flutterView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        setContentView(flutterView);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG stream to target and recycles it in the finally
     * block, even when the file cannot be opened; a null or already recycled bitmap is ignored.
     */
    private void saveBitmap(Bitmap bitmap, String target) {
        Log.d(TAG, "saveBitmap:" + bitmap +", dst = " + target);

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(target));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            bitmap.recycle();
        }
    }

    /**
     * Dispatches on the method name; each branch replies through result once and returns, except
     * local_music, which parks result in pendingResult for onActivityResult.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {

        String method = methodCall.method;

        Log.d(TAG, "onMethodCall():method = " + method +", arguments = " + methodCall.arguments);

        // Sends the launch data to Dart; these keys are what the Dart side reads, e.g. cover holds
        // the thumbnail path when one was made and the original path otherwise.
        if ("video_path".equals(method)) {
            Map<String, Object> response = new HashMap<>();
            response.put("album", albumId);
            response.put("path", videoPath);
            response.put("cover", coverPath);
            response.put("slice", slice);
            response.put("photoCount", photoCount);
            response.put("coverId", coverId);
            result.success(response);
            return;
        }

        if ("go_camera".equals(method)) {
            // The flag is read first so the reply tells Dart whether the activity was already
            // closing; CLEAR_TOP brings a camera screen already in this task to the top and closes
            // the activities above it.
            boolean finishing = isFinishing();
            if (!finishing) {
                Intent intent = new Intent(this, CameraActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            Map<String, Object> response = new HashMap<>();
            response.put("finishing", finishing);
            result.success(response);
            return;
        }

        if ("api_prepared".equals(method)) {
            // Signals the launcher once, with code 0 and no data, then drops the receiver so
            // repeated api_prepared calls stay silent.
            if (resultCallback != null) {
                resultCallback.send(0, null);
                resultCallback = null;
            }
            result.success(new HashMap<String, Object>());
            return;
        }

        if ("finish_self".equals(method)) {
            boolean finishing = isFinishing();
            if (!finishing) {
                finish();
            }
            // Removes the MediaStore row whose file path equals the clip path; it runs even when
            // the activity was already finishing, and the file itself is left alone.
            deleteMediaStoreEntry(videoPath);
            Map<String, Object> response = new HashMap<>();
            response.put("finishing", finishing);
            result.success(response);
            return;
        }

        if ("share_video".equals(method)) {
            // Reads all share arguments up front; missing ones come back as null.
            String platform = methodCall.argument("platform");
            String mp4 = methodCall.argument("path");
            String subject = methodCall.argument("title");
            String text = methodCall.argument("content");
            String image = methodCall.argument("url");

            // "system" and any unlisted key go to the chooser route with an optional package; the
            // two keys in the second test pass the topic argument as the share title, while the
            // key in the third test passes the title argument. The reply goes out at once and does
            // not wait for the share to end.
            if ("system".equals(platform)) {
                String pack = methodCall.argument("package");
                shareBySystem(pack, mp4, subject, text, image);
            } else if ("sina".equals(platform) || "facebook".equals(platform)) {
                String topic = methodCall.argument("topic");
                shareByPlatform(platform, mp4, topic, text, image);
            } else if ("instagram".equals(platform)) {
                shareByPlatform(platform, mp4, subject, text, image);
            } else {
                String pack = methodCall.argument("package");
                shareBySystem(pack, mp4, subject, text, image);
            }

            result.success(new HashMap<String, Object>());
            return;
        }

        if ("local_music".equals(method)) {
            Intent intent = new Intent();
            // Asks for mp3 audio through a system chooser; the reply is deferred, and
            // pendingResult holds only one waiting call at a time.
            intent.setType("audio/mp3");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.CATEGORY_OPENABLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            Intent chooser = Intent.createChooser(intent, "YOYI");
            startActivityForResult(chooser, REQUEST_CODE_LOCAL_MUSIC);
            pendingResult = result;
            return;
        }

        if ("save_video".equals(method)) {
            // The mp4 and gif are moved independently; an empty or missing argument just skips
            // that one, and the reply does not say whether either move worked.
            String mp4 = methodCall.argument("mp4");
            copyMediaToDcim(mp4);
            String gif = methodCall.argument("gif");
            copyMediaToDcim(gif);
            result.success(new HashMap<String, Object>());
            return;
        }

        if ("api_check".equals(method)) {
            // Builds a map from each requested key to whether its app is installed, e.g. a list
            // holding only an unlisted key "x" yields {x: false}.
            List<String> platforms = methodCall.argument("platforms");
            Map<String, Object> response = new HashMap<>();
            for (String platform : platforms) {
                response.put(platform, isPlatformInstalled(platform));
            }
            result.success(response);
            return;
        }

        // Unknown names reply notImplemented, so the Dart call fails instead of waiting forever.
        result.notImplemented();
    }

    /**
     * Maps four known keys to fixed package names; any other key counts as not installed.
     */
    private boolean isPlatformInstalled(String platform) {
        switch (platform) {
            case "wechat":
                return isPackageInstalled("com.tencent.mm");
            case "sina":
                return isPackageInstalled("com.sina.weibo");
            case "facebook":
                return isPackageInstalled("com.facebook.katana");
            case "instagram":
                return isPackageInstalled("com.instagram.android");
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            return getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves a finished file into a DCIM/Camera folder, registers it in MediaStore and asks the
     * media scanner to index it; empty paths and missing sources return without effect.
     */
    private void copyMediaToDcim(String path) {

        if (TextUtils.isEmpty(path)) {
            return;
        }

        final File mp4 = new File(path);

        if (!mp4.exists()) {
            return;
        }

        final File dcim;
        // With emulated external storage the shared DCIM folder is used, otherwise the app's own
        // DCIM directory; either way /x/clip.mp4 lands as Camera/clip.mp4 inside it.
        if (Environment.isExternalStorageEmulated()) {
            dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + mp4.getName());
        } else {
            dcim = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera/" + mp4.getName());
        }

        // An older file of the same name is removed first so the copy replaces it.
        if (dcim.exists()) {
            dcim.delete();
        }

        if (!dcim.getParentFile().exists()) {
            dcim.getParentFile().mkdirs();
        }

        try {
            // The source is deleted only after copyFile returns, so a failed copy leaves it in
            // place; any exception in this block is logged and swallowed.
            FileUtil.copyFile(mp4, dcim);
            mp4.delete();
            // Its returned uri is unused here; the call only ensures a MediaStore row exists for
            // the new file.
            findOrInsertVideoUri(dcim);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(dcim));
            sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "copyMediaToDCIM() : " + e.getMessage());
        }
    }

    /**
     * Deletes by the DATA column, so only rows recorded with exactly this path go; failures are
     * logged and ignored.
     */
    private void deleteMediaStoreEntry(String path) {
        Log.d(TAG, "tryDeleteMediaStoreIfExist()");
        try {
            String selection = MediaStore.Video.Media.DATA + "=?";
            String[] selectionArgs = { path };
            ContentResolver contentResolver = getContentResolver();
            contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
        } catch (Exception e) {
            Log.e(TAG, "tryDeleteMediaStoreIfExist() : " + e.getMessage());
        }
    }

    /**
     * Builds a ShareRequest for the share service: content becomes the title, hint the text, and
     * the platform key is also passed as the tag.
     */
    private void shareByPlatform(String code, String mp4, String content, String hint, String txt) {

        IShareService service = ServiceManager.getInstance().getService(IShareService.class);

        ShareRequest request = new ShareRequest();
        // Keys outside the three that toPlatformDef knows map to PlatformDef.None.
        request.platform = toPlatformDef(code);
        request.title = content;
        request.text = hint;

        request.filePath = mp4;

        request.priority = 6;

        // The callbacks only log; the outcome is never sent back to Dart.
        service.shareWithCallbackAndTag(request, new ShareCallback() {
            @Override
            public void onComplete(PlatformData platformData, HashMap<String, Object> hashMap) {
                Log.d(TAG, "shareByPlatform.onComplete()");
            }

            @Override
            public void onError(PlatformDef platformDef, Throwable throwable) {
                Log.d(TAG, "shareByPlatform.onError()");
            }

            @Override
            public void onCancel(PlatformDef platformDef) {
                Log.d(TAG, "shareByPlatform.onCancel()");
            }
        }, code);
    }

    /**
     * Shares a video through an ACTION_SEND chooser; an empty path or a null uri returns without
     * showing anything.
     */
    private void shareBySystem(String packageName, String mp4, String subject, String text, String image) {

        if (TextUtils.isEmpty(mp4)) {
            return;
        }

        // Prefers a MediaStore content uri for the stream; the lookup can still end with a plain
        // file uri.
        Uri uri = findOrInsertVideoUri(new File(mp4));

        Log.d(TAG, "tryInsertMediaStore() : uri = " + uri);

        if (uri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TITLE, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("video/*");
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        pendingUri = uri;
        startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Returns the content uri of the MediaStore video row whose DATA equals the file's absolute
     * path, inserting a row when none is found. A query error falls through to the insert; if the
     * insert throws, a file uri is returned, and a null from insert is passed on unchanged.
     */
    private Uri findOrInsertVideoUri(File file) {

        String[] projection = new String[] { MediaStore.Video.Media._ID };
        String selection = MediaStore.Video.Media.DATA + "=?";
        String[] selectionArgs = new String[] { file.getAbsolutePath() };

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                long id = cursor.getLong(columnIndexOrThrow);
                // e.g. id 57 gives EXTERNAL_CONTENT_URI followed by "/57"; the finally block still
                // closes the cursor after this return.
                return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception e) {
            Log.e(TAG, "tryInsertMediaStore() : " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
        contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.SIZE, file.length());
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Only these columns are set; the size is the file length at insert time.
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");

        try {
            return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e) {
            Log.e(TAG, "tryInsertMediaStore() : " + e.getMessage());
        }

        return Uri.fromFile(file);
    }

    /**
     * Any key other than the three listed maps to PlatformDef.None.
     */
    private PlatformDef toPlatformDef(String key) {
        switch (key) {
            case "facebook":
                return PlatformDef.Facebook;
            case "instagram":
                return PlatformDef.Instagram;
            case "sina":
                return PlatformDef.SinaWeibo;
        }
        return PlatformDef.None;
    }

    /**
     * The single waiting local_music reply, answered and cleared in onActivityResult.
     */
    MethodChannel.Result pendingResult;
    Uri pendingUri;

    /**
     * Answers the held local_music call; a cancelled pick replies with an empty map, and a picked
     * item replies with whatever resolveAudio filled in, which may also be nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult()" + data);

        if (requestCode == REQUEST_CODE_LOCAL_MUSIC) {
            Map<String, Object> response = new HashMap<>();
            if (resultCode == RESULT_OK) {
                // data is read only when resultCode is RESULT_OK.
                String music = data.getDataString();
                resolveAudio(music, response);
            }

            Log.d(TAG, "onActivityResult()" + response);

            // Checked so that a result arriving with no waiting call is simply dropped.
            if (pendingResult != null) {
                pendingResult.success(response);
                pendingResult = null;
            }

            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills emptyMap with path, title, duration and thumb for a picked audio uri string and
     * returns that same map; an empty map means the uri could not be resolved. Document uris are
     * split by provider, file uris use their path, and other content uris try MediaStore, then
     * FileProvider, then the DATA column.
     */
    private Map<String, Object> resolveAudio(String uri, Map<String, Object> emptyMap) {

        Log.d(TAG, "audioResolver() : data = " + uri);

        if (TextUtils.isEmpty(uri)) {
            return emptyMap;
        }

        // DocumentsContract exists from API 19, so document uris are recognised only from that
        // level up.
        boolean isAboveKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        Log.d(TAG, "audioResolver() : isAboveKitKat = " + isAboveKitKat);
        Uri androidUri = Uri.parse(uri);

        if (isAboveKitKat && DocumentsContract.isDocumentUri(this, androidUri)) {
            final String docId = DocumentsContract.getDocumentId(androidUri);

            if (isExternalStorageDocument(androidUri)) {
                // e.g. docId "primary:Music/a.mp3" gives type "primary" and the path <external
                // storage>/Music/a.mp3; other volume types are left unresolved.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    fillMetadataFromFile(path, emptyMap);
                }
            } else if (isDownloadsDocument(androidUri)) {
                try {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    resolveMediaUri(contentUri, emptyMap);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "audioResolver() : docId = " + docId);
                }
            } else if (isMediaDocument(androidUri)) {
                // e.g. "audio:42" queries the audio table for _id 42; any other type falls back to
                // the uri's own path.
                final String[] split = docId.split(":");
                final String type = split[0];

                if (!"audio".equals(type)) {
                    fillMetadataFromFile(androidUri.getPath(), emptyMap);
                } else {
                    Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    String selection = "_id=?";
                    String[] selectionArgs = new String[]{
                            split[1]
                    };
                    queryUriMetadata(contentUri, selection, selectionArgs, emptyMap);
                }
            } else {
                fillMetadataFromFile(androidUri.getPath(), emptyMap);
            }

        } else if (uri.startsWith("file")) {
            // For file uris the decoded path is used directly.
            fillMetadataFromFile(androidUri.getPath(), emptyMap);
        } else if (uri.startsWith("content")) {
            final String authority = androidUri.getAuthority();
            // Uris with the "media" authority are queried as they stand.
            if ("media".equals(authority)) {
                resolveMediaUri(androidUri, emptyMap);
            } else {
                // Each fallback runs only while the map is still empty, and a failure clears
                // partial entries so the next step starts clean; the first step that yields data
                // wins.
                if (emptyMap.isEmpty()) {
                    try {
                        String contentUri = resolveFileProviderPath(androidUri);
                        fillMetadataFromFile(contentUri, emptyMap);
                    } catch (Exception e) {
                        Log.d(TAG, "tryFileProvider() : uri = " + androidUri);
                        emptyMap.clear();
                    }
                }

                if (emptyMap.isEmpty()) {
                    try {
                        // Last resort: read the DATA column of this uri through the content
                        // resolver.
                        String path = resolveContentPath(androidUri);
                        fillMetadataFromFile(path, emptyMap);
                    } catch (Exception e) {
                        Log.d(TAG, "tryContentResolver() : uri = " + androidUri);
                        emptyMap.clear();
                    }
                }
            }
        }

        if (emptyMap.isEmpty()) {
            Log.d(TAG, "audioResolver() : not support " + androidUri);
        }

        Log.d(TAG, "audioResolver() : response = " + emptyMap);

        return emptyMap;
    }

    /**
     * Returns the DATA column of the first row, or "" for a null uri or no row; query errors are
     * logged and rethrown so resolveAudio moves on.
     */
    private String resolveContentPath(Uri contentUri) throws Exception {
        Log.d(TAG, "audioResolver() : tryContentResolver() uri = " + contentUri);

        if (contentUri == null) {
            return "";
        }

        String[] projection = { MediaStore.Audio.Media.DATA };
        Cursor cursor = null;

        try {
            cursor = getContentResolver().query(contentUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                return cursor.getString(column);
            }
        } catch (Exception e) {
            Log.e(TAG, "pathResolver() : e = " + e.getMessage());
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";
    }

    /**
     * Finds an installed package declaring a provider whose authority equals the uri's and whose
     * class is exactly the androidx FileProvider, then resolves the file inside that package's
     * context; returns "" when nothing matches.
     */
    private String resolveFileProviderPath(Uri uri) throws Exception {
        Log.d(TAG, "audioResolver() : tryFileProvider() uri = " + uri);

        if (uri == null || uri.getAuthority() == null) {
            return "";
        }

        List<PackageInfo> list = getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);

        if (list == null || list.isEmpty()) {
            return "";
        }

        String className = androidx.core.content.FileProvider.class.getName();
        String authority = uri.getAuthority();

        String contentUri = "";

        for (PackageInfo packageInfo : list) {
            ProviderInfo[] providers = packageInfo.providers;
            if (providers == null || providers.length <= 0) {
                continue;
            }

            for (ProviderInfo info : providers) {
                String targetName = info.name;
                String targetAuthority = info.authority;
                // A FileProvider subclass does not match because the class name must be equal. The
                // break ends only the inner loop, so later packages are still scanned and a later
                // match replaces contentUri.
                if (authority.equals(targetAuthority) && className.equals(targetName)) {
                    // createPackageContext throws for an unknown package, and that exception
                    // reaches resolveAudio's catch.
                    Context targetContext = createPackageContext(packageInfo.packageName, 0);
                    contentUri = getFileProviderPath(targetContext, uri);
                    break;
                }
            }
        }

        return contentUri;
    }

    // Resolves the file behind a FileProvider uri through the provider's private path strategy.
    private String getFileProviderPath(Context context, Uri uri) throws Exception {

        // getPathStrategy is private and static, hence setAccessible and the null receiver below.
        Method getPathStrategy = androidx.core.content.FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);

        getPathStrategy.setAccessible(true);

        Object pathStrategy = getPathStrategy.invoke(null, context, uri.getAuthority());

        if (pathStrategy == null) {
            return "";
        }

        // Loads the nested PathStrategy type by its binary name, where $ separates the outer and
        // inner class.
        Class<?> cls = Class.forName(androidx.core.content.FileProvider.class.getName() + "$PathStrategy");

        Method getFileForUri = cls.getDeclaredMethod("getFileForUri",  Uri.class);

        getFileForUri.setAccessible(true);

        // Method.invoke wraps anything thrown inside in InvocationTargetException, which
        // propagates to the caller's catch.
        Object contentUri = getFileForUri.invoke(pathStrategy, uri);

        // A null or non-File result yields "".
        if (contentUri != null && contentUri instanceof File) {
            return ((File) contentUri).getAbsolutePath();
        }

        return "";
    }

    /**
     * Fills the map for a file path, first from the MediaStore audio row with that _data value
     * and, only if that gives nothing, from the file itself; an empty path returns the map
     * unchanged.
     */
    private Map<String, Object> fillMetadataFromFile(String filePath, Map<String, Object> emptyMap) {

        if (TextUtils.isEmpty(filePath)) {
            return emptyMap;
        }

        // Query audio from MediaStore
        queryUriMetadata(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{filePath}, emptyMap);

        if (emptyMap.isEmpty()) {
            // Else query audio from MediaMetadataRetriever
            emptyMap.put("path", filePath);
            // Defaults cover fields the retriever cannot read; thumb stays "" on this route.
            emptyMap.put("title", "UNKNOWN");
            emptyMap.put("duration", 0);
            emptyMap.put("thumb", "");

            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(filePath);
                String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                if (!TextUtils.isEmpty(title)) {
                    emptyMap.put("title", title);
                }
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // e.g. "183000" becomes the int 183000; any exception in this try clears the map,
                // defaults included, so the caller sees no result.
                if (TextUtils.isDigitsOnly(duration)) {
                    emptyMap.put("duration", Integer.parseInt(duration));
                }

            } catch (Exception e) {
                Log.e(TAG, "pathResolver() : e = " + e.getMessage());
                emptyMap.clear();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        // Releasing declares IOException from API 29; nothing is left to free then.
                    }
                }
            }
        }

        Log.d(TAG, "pathResolver() : response = " + emptyMap);

        return emptyMap;
    }

    /**
     * Queries the uri itself with no selection and takes the first row.
     */
    private Map<String, Object> resolveMediaUri(Uri contentUri, Map<String, Object> emptyMap) {
        return queryUriMetadata(contentUri, null, null, emptyMap);
    }

    /**
     * Reads data, title, duration and album id from the first matching row, replacing an empty
     * title with "UNKNOWN" and adding the album art through queryAlbumThumb. No row leaves the map
     * unchanged; an exception clears it entirely.
     */
    private Map<String, Object> queryUriMetadata(Uri contentUri, String selection, String[] selectionArgs, Map<String, Object> emptyMap) {

        String[] projection = {
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.ALBUM_ID,
        };

        Cursor cursor = null;

        try {
            cursor = getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                emptyMap.put("path", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                if (TextUtils.isEmpty(title)) {
                    title = "UNKNOWN";
                }
                emptyMap.put("title", title);
                emptyMap.put("duration", cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                queryAlbumThumb(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)), emptyMap);
            }
        } catch (Exception e) {
            Log.e(TAG, "uriResolver() : e = " + e.getMessage());
            emptyMap.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Log.d(TAG, "uriResolver() : response = " + emptyMap);

        return emptyMap;
    }

    /**
     * Looks up the album's ALBUM_ART path and always writes the thumb key, as "" when the row or
     * value is missing or the query fails, so a track is never dropped for lack of art.
     */
    private Map<String, Object> queryAlbumThumb(int albumId, Map<String, Object> emptyMap) {

        Uri albumUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.AlbumColumns.ALBUM_ART
        };
        String selection = MediaStore.Audio.Albums._ID + "=?";
        String[] selectionArgs = {
                String.valueOf(albumId),
        };
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(albumUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String albumThumb = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ART));
                if (TextUtils.isEmpty(albumThumb)) {
                    albumThumb = "";
                }
                emptyMap.put("thumb", albumThumb);
            } else {
                emptyMap.put("thumb", "");
            }
        } catch (Exception e) {
            Log.e(TAG, "albumResolver() : e = " + e.getMessage());
            emptyMap.put("thumb", "");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Log.d(TAG, "albumResolver() : response = " + emptyMap);

        return emptyMap;
    }

    /**
     * These three tests compare the uri authority with the system document providers for external
     * storage, downloads and media; a null authority gives false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Forwards back presses to Dart as "back_pressed" with no arguments instead of closing;
     * channel is set whenever flutterView is, and default handling runs only when onCreate ended
     * early.
     */
    @Override
    public void onBackPressed() {
        if (flutterView != null) {
            channel.invokeMethod("back_pressed", null);
        } else {
            super.onBackPressed();
        }
    }

}
