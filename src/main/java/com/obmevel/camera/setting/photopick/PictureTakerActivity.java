/*
 * Gets one or more image paths from the camera, the system picker or the in-app album picker, and
 * hands them to a PickerDelegate, which supplies the view and processes the result. The style
 * extra chooses the delegate: TakePhotoController for styles 1, 2 and 5, PhotoEditController
 * otherwise. takeMethod chooses the source, where 0 means an edit path was given up front and no
 * source is opened. Results arriving in onActivityResult must all be images before applyResult
 * stores them and calls the delegate; otherwise the activity finishes. The last result paths and
 * the camera file name are saved, so a recreated activity re-delivers the result and can still
 * find the camera file.
 */
package com.obmevel.camera.setting.photopick;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obmevel.basesdk.util.ImageFileUtil;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/PICTURETAKER/Activity")
public class PictureTakerActivity extends BaseActivity {
  public interface ActionListener {
  }

  private PickerDelegate delegate;
  private String editPhotoPath;
  private int style;
  /**
   * 0 means a given edit path, 1 the camera, 2 a single system pick and 3 a multi pick from
   * albums. Request codes 1 to 3 use the same numbers, so onActivityResult can pass requestCode as
   * the method.
   */
  private int takeMethod;
  /**
   * The last paths passed to the delegate, saved so they can be re-delivered after recreation.
   */
  private String[] resultPaths;
  private int pictureAmount = 9;
  private int maxSize = Integer.MAX_VALUE;
  /**
   * Read only for styles 1, 2 and 5, and passed to the album picker as the preselection.
   */
  private ArrayList<String> selectedPaths;

  /**
   * Created lazily on the main looper. Any Exception or Error thrown by a posted message is logged
   * instead of propagating.
   */
  @Override
  public Handler getHandler() {
    if (handler2 == null) {
      handler2 = new Handler(Looper.getMainLooper()) {
        @Override public void dispatchMessage(Message msg) {
          try {
            super.dispatchMessage(msg);
          } catch (Exception e) {
            MLog.error("PictureTakerActivity", e.getMessage(), e);
          } catch (Error e) {
            MLog.error("PictureTakerActivity", e.getMessage(), e);
          }
        }
      };
    }
    return handler2;
  }

  Handler handler2;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This bundle must not be null. Of the keys read below, this class's onSaveInstanceState
    // writes only act_style_key.
    Bundle bundle =
        savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
    editPhotoPath = bundle.getString("edit_photo_path_key");
    style = bundle.getInt("act_style_key", 1);
    pictureAmount = bundle.getInt("params_picture_amount", 9);
    maxSize = bundle.getInt("params_picture_max_size", Integer.MAX_VALUE);
    MLog.verbose("PictureTakerActivity", "kimhale : onCreate, savedInstanceState = " + savedInstanceState + ", mPath = " + editPhotoPath + ", mStyle = " + style);

    if (!StringUtils.isEmptyString(editPhotoPath)) {
      // a given photo path is handed to the delegate directly
      takeMethod = 0;
    } else {
      takeMethod =
          bundle.getInt("take_photo_method_key", 2);
    }

    if (style == 1
      || style == 2
      || style == 5) {
      // The clean button is shown only for style 1.
      boolean showCleanButton  = (style == 2
          || style == 5)? false: true;
      delegate = new TakePhotoController(this, showCleanButton);
      selectedPaths = bundle.getStringArrayList("act_extra_key_selected");
    } else {
      PhotoEditController clipController = new PhotoEditController(this);
      // Style 4 enables the edit controller; every other style that reaches this branch leaves it
      // as constructed.
      if (style == 4) {
        clipController.setEnabled(true);
      }

      delegate = clipController;
    }

    getWindow().setBackgroundDrawableResource(R.color.transparent); // 设置窗口全透明

    setContentView(delegate.createView());

    // These casts hold because style 5 always selects TakePhotoController above.
    if (style == 5) {
      ((TakePhotoController)delegate).setOkText("确认");
      ((TakePhotoController)delegate).setTitle("确认图片");
    }

    // After recreation, no source is opened again. Saved results are re-delivered through the
    // handler, so delivery runs after onCreate returns and any error is logged. A pending camera
    // result instead arrives in onActivityResult, using the restored file name.
    if (savedInstanceState != null) {
      final String[] paths = bundle.getStringArray("result_path_key");
      if (allImages(paths)) {
        getHandler().post(new Runnable() {
          @Override public void run() {
            applyResult(paths, takeMethod);
          }
        });
      }
      cameraFilePath = bundle.getString("take_photo_file_path");
    } else if (takeMethod == 0) {
      // The given path goes straight to the delegate without the allImages check, and resultPaths
      // stays unset.
      delegate.handleResult(new String[] { editPhotoPath }, takeMethod);
    } else {
      takePicture();
    }
  }

  /**
   * The delegate is told first, then super finishes the activity.
   */
  @Override public void onBackPressed() {
    delegate.onBack();

    super.onBackPressed();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("act_style_key", style);
    outState.putStringArray("result_path_key", resultPaths);
    outState.putString("take_photo_file_path", cameraFilePath);
  }

  private String cameraFilePath;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    MLog.info("PictureTakerActivity", "onActivityResult requestCode="+requestCode + "resultCode=" + resultCode);
    String[] paths = null;
    if (resultCode == RESULT_OK) {
      // 1: photo taken with the camera
      if (requestCode == 1) {
        // Resolves the file name chosen in takePhotoFromCamera, so cameraFilePath must have been
        // set or restored before this runs.
        File file = ImageFileUtil.getFile(PictureTakerActivity.this, cameraFilePath);
        MLog.debug("PictureTakerActivity", "PictureTaskerAct.onActivityResult, file = " + file);
        if (YYImageUtils.isImage(file)) {
          MLog.debug("PictureTakerActivity", "PictureTaskerAct.onActivityResult, file is image");
          paths = new String[] { file.getPath() };
        }
      }
      // without a camera image the returned data is used
      if (paths == null) {
        // 3: several photos picked from the albums
        if (requestCode == 3) {
          if (data != null) {
            // Turned into an array in the list's order.
            ArrayList<String> pathList = data.getStringArrayListExtra("result_params_selected_paths");
            paths = new String[pathList.size()];
            pathList.toArray(paths);
          }
        } else if (data != null) {
          Uri uri = data.getData();
          MLog.debug("samrowe", "PictureTaskerAct.onActivityResult, uri = " + uri);
          // Single picks return a content URI, which is mapped to a file path.
          paths = new String[] { ImageFileUtil.getPath(PictureTakerActivity.this, uri) };
        }
      }
    }

    // A cancelled result, a missing path or any non-image finishes the activity without calling
    // the delegate.
    if (paths != null && allImages(paths)) {
      applyResult(paths, requestCode);
    } else {
      finish();
    }
  }

  /**
   * Any other takeMethod value opens nothing.
   */
  public void takePicture() {
    // 0 and 1 take a photo with the camera, 2 picks one image, 3 picks several
    if (takeMethod == 1 ||
        takeMethod == 0) {
      takePhotoFromCamera();
    } else if (takeMethod == 2) {
      pickPhotoFromGallery();
    } else if (takeMethod == 3) {
      pickPhotosFromAlbum();
    }
  }

  private void takePhotoFromCamera() {
    requestPermissions(new PermissionListener() {
      @Override public void onGranted() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamped name, which is saved in onSaveInstanceState so the result can still be
        // found after recreation.
        cameraFilePath = "picture_" + System.currentTimeMillis() + ".jpg";
        File file = ImageFileUtil.getFile(PictureTakerActivity.this, cameraFilePath);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
          intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
          ContentValues contentValues = new ContentValues(1);
          contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
          Uri uri = getAppContext().getContentResolver()
              .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        file.delete();

        // Failing to start the capture, for example when no app handles it, is only logged and the
        // activity stays open; onDenied likewise does nothing.
        try {
          startActivityForResult(intent, 1);
        } catch (Exception e) {
          MLog.error("PictureTakerActivity", "takePotoFromCamera fail, %s", e);
        }
      }

      @Override public void onDenied() {
      }
    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  private void pickPhotoFromGallery() {
  requestPermissions(new PermissionListener(){
    @Override public void onGranted() {
      Intent photoPicker = new Intent();
      photoPicker.setType("image/*");
      photoPicker.setAction(Intent.ACTION_PICK);
      try {
        startActivityForResult(photoPicker, 2);
      } catch (Exception e) {
        MLog.error("PictureTakerActivity", "selectPhoto fail, %s", e);
      }
    }

    @Override public void onDenied() {

    }
  }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  private void pickPhotosFromAlbum() {
    requestPermissions(new PermissionListener(){
      @Override public void onGranted() {
        PhotoPickParams params = new PhotoPickParams();
        params.setPictureAmount(pictureAmount);
        params.setPictureMaxSize(maxSize);
        params.setCompleteButtonText(getResources().getString(R.string.str_photos_selected_sure));
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
          params.setSelectedPaths(selectedPaths);
        }
        params.setTouchSort(true);
        // Request code 3 routes the picked paths back through the multi-pick branch in
        // onActivityResult.
        AlbumPickActivity.start(PictureTakerActivity.this, 3,
            params.toBundle());
      }

      @Override public void onDenied() {

      }
    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

  }

  /**
   * Paths are stored before the delegate runs, so a save that happens later carries them for
   * re-delivery.
   */
  private void applyResult(String[] paths, int takeMethod) {
    resultPaths = paths;
    delegate.handleResult(paths, takeMethod);
  }

  /**
   * A null or empty array is rejected, and a single non-image rejects the whole set.
   */
  private boolean allImages(String[] paths) {
    if (paths == null || paths.length == 0) {
      return false;
    }
    for (int i = 0; i < paths.length; i++) {
      if (!YYImageUtils.isImage(paths[i])) {
        return false;
      }
    }
    return true;
  }

  public interface ResultListener {
  }

  /**
   * createView is called once in onCreate, onBack runs before the activity finishes on back, and
   * handleResult receives the paths with the method or request code.
   */
  public interface PickerDelegate {
    View createView();

    void onBack();

    void handleResult(String[] paths, int takeMethod);
  }
}
