/*
 * Previews photos in a pager with a check box that picks or unpicks the photo on screen, and
 * returns the outcome to the caller. Photos arrive either as a parcelable list in the intent
 * extras or, when that list is missing or empty, from a background album load through
 * PhotoPickHelper, whose callback builds the pager. The check box serves two selection modes. In
 * touch-sort mode, the ordered list of picked paths is the selection and is sent back in the
 * result. Otherwise, each PhotoInfo's selected flag is changed in place. Page changes keep the
 * check box in step with the current photo without running the selection logic.
 */
package com.obmevel.camera.setting.photopick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.util.task.TaskRunner;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoPickPreviewActivity extends BaseActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    ImagePagerFragment.PagerListener, PhotoLoadCallback {

  private ArrayList<PhotoInfo> photos;
  private ImagePagerFragment pagerFragment;
  /**
   * Index into photos of the page on screen; pager pages and photos share indices because
   * showPager builds the pager from photos in order.
   */
  private int currentPosition = -1;
  /**
   * Byte limit compared with File.length. The default of Integer.MAX_VALUE means effectively no
   * size limit.
   */
  private int maxSize = Integer.MAX_VALUE;
  private CheckBox checkBox;
  private ImageView backView;
  private Button finishButton;
  //最多选多少张，包含第一次进入此页面预选的那些照片
  private int pickAmount;

  //第一次进入此页面预选了初次多少张
  private int initialSelectedCount;

  /**
   * In touch-sort mode, this holds the live picks in the order they were made. Otherwise it only
   * ever holds the paths preselected on entry, and serves as the baseline for counting.
   */
  private ArrayList<String> selectedPaths = new ArrayList<String>();
  private boolean touchSort;

  /**
   * Reads only the intent extras, never saved state, so the extras bundle must be present. A
   * missing position reads as 0.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_pick_preview);
    Bundle bundle = getIntent().getExtras();
    checkBox = (CheckBox)findViewById(R.id.photo_pick_preview_check);
    backView = (ImageView)findViewById(R.id.photo_pick_preview_back);
    finishButton = (Button)findViewById(R.id.photo_pick_preview_finish);
    touchSort = bundle.getBoolean("params_touch_sort", false);

    currentPosition = bundle.getInt("params_preview_position");
    photos = bundle.getParcelableArrayList("params_preview_photos");

    if (photos != null && !photos.isEmpty() && currentPosition >= 0
        && currentPosition < photos.size()) {
      // The check box is set before its listener is attached, so showing the initial state does
      // not count as a pick.
      checkBox.setChecked(photos.get(currentPosition).selected);
    }

    checkBox.setOnCheckedChangeListener(this);
    backView.setOnClickListener(this);
    finishButton.setOnClickListener(this);
    // Counts flagged photos; for the asynchronous load, onPhotosLoaded sets the button again.
    finishButton.setEnabled(getSelectedPhotos().size() > 0);

    pickAmount = bundle.getInt("params_picture_amount", 0);
    maxSize = bundle.getInt("params_picture_max_size", Integer.MAX_VALUE);

    // This local list shadows the field and is copied into it. A missing or empty list leaves
    // initialSelectedCount at 0.
    ArrayList<String> selectedPaths = bundle.getStringArrayList("params_selected_paths");
    if (!FP.empty(selectedPaths)) {
      initialSelectedCount = selectedPaths.size();
      this.selectedPaths.addAll(selectedPaths);
    }

    // When no photos are passed in, they load on the TaskRunner thread from one album if a bucket
    // id is given, or from all albums otherwise; the pager is built in the load callback, which
    // comes back on the main thread.
    if (photos == null || photos.isEmpty()) {
      String bucketId = bundle.getString("params_bucket_id");
      TaskRunner.getInstance().execute(() -> {
        if (!TextUtils.isEmpty(bucketId)) {
          PhotoPickHelper.getInstance().loadPhotosInAlbum(this, bucketId, this);
        } else {
          PhotoPickHelper.getInstance().loadAllPhotos(this, this);
        }
      });
    } else {
      showPager();
    }
  }

  @Override public void onPhotosLoaded(List<PhotoInfo> images) {
    // Copies the loaded list and flags each photo whose path is among selectedPaths, so
    // preselected photos show as checked. Preselected paths that are not in the loaded set are
    // simply not matched.
    this.photos = new ArrayList<PhotoInfo>(images);
    for (PhotoInfo photoInfo : photos) {
      photoInfo.selected = selectedPaths.contains(photoInfo.image);
    }
    if (touchSort) {
      // Touch-sort mode counts paths, including any that are not among the loaded photos.
      finishButton.setEnabled(selectedPaths.size() > 0);
    } else {
      finishButton.setEnabled(getSelectedPhotos().size() > 0);
    }
    showPager();
  }

  private void showPager() {
    ArrayList<String> paths = new ArrayList<String>(photos.size());
    for (PhotoInfo pi : photos) {
      paths.add(pi.image);
    }
    pagerFragment = ImagePagerFragment.newInstance(paths, currentPosition);
    pagerFragment.setPageListener(this);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.photo_pick_preview_gallery, pagerFragment).commitAllowingStateLoss();
  }

  @Override public void onPageChanged(int position, int paddingPosition, String paddingItem) {
    currentPosition = position;
    // The listener is detached so that setChecked, which would otherwise fire onCheckedChanged,
    // does not count as a user pick.
    checkBox.setOnCheckedChangeListener(null);
    checkBox.setChecked(photos.get(currentPosition).selected);
    checkBox.setOnCheckedChangeListener(this);
  }

  @Override public void onNearBeginning() {

  }

  @Override public void onNearEnd() {

  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (photos == null || photos.isEmpty()) {
      return;
    }
    if (currentPosition < 0 || currentPosition >= photos.size()) {
      MLog.error("PhotoPickPreviewActivity",
          "onCheckedChanged IndexOutOfBounds size=" + photos.size() + "mCurrentPosition="
              + currentPosition);
      return;
    }

    PhotoInfo photoInfo = photos.get(currentPosition);

    if (touchSort) {
      if (isChecked) {
        // With pickAmount 9 and 9 paths held, 9 + 1 > 9 refuses the pick. When
        // params_picture_amount is missing, pickAmount is 0 and every pick is refused.
        if (selectedPaths.size() + 1 > pickAmount) {
          // The reset re-enters this method unchecked; the removal loop then finds nothing,
          // because the path was never added.
          buttonView.setChecked(false);
          showAlert(getString(R.string.str_photos_dialog_limit_title),
              String.format(getString(R.string.str_photos_selected_limit), pickAmount), true);
          return;
        } else if (!FP.empty(photoInfo.image) && (new File(photoInfo.image)).length() > maxSize) {
          buttonView.setChecked(false);
          showAlert(getString(R.string.str_photos_dialog_limit_title),
              String.format(getString(R.string.str_photos_selected_size_limit),
                  FP.formatSize(maxSize)), true);
          return;
        }
        selectedPaths.add(photos.get(currentPosition).image);
      } else {
        // Every occurrence of the path is removed, not just the first.
        Iterator<String> iterator = selectedPaths.iterator();
        while (iterator.hasNext()) {
          if (iterator.next().equals(photos.get(currentPosition).image)) {
            iterator.remove();
          }
        }
      }
      finishButton.setEnabled(selectedPaths.size() > 0);
      return;
    }
    // The check uses >= on the initial count adjusted by the photos flagged or unflagged since
    // opening. For example, initial 2, 7 newly flagged and pickAmount 9 refuses another pick.
    int selectedCount = initialSelectedCount;
    for (PhotoInfo pi : photos) {
      // Because this branch never adds to selectedPaths, a flagged photo not in it is a new pick
      // and an unflagged photo in it is a dropped pick.
      boolean preSelected = selectedPaths.contains(pi.image);
      if (pi.selected && !preSelected) {
        selectedCount++;
      } else if (!pi.selected && preSelected) {
        selectedCount--;
      }
    }
    if (isChecked && selectedCount >= pickAmount) {
      buttonView.setChecked(false);
      showAlert(getString(R.string.str_photos_dialog_limit_title),
          String.format(getString(R.string.str_photos_selected_limit), pickAmount), true);
    } else if (!FP.empty(photoInfo.image) && (new File(photoInfo.image)).length() > maxSize) {
      buttonView.setChecked(false);
      showAlert(getString(R.string.str_photos_dialog_limit_title),
          String.format(getString(R.string.str_photos_selected_size_limit),
              FP.formatSize(maxSize)), true);
    } else {
      // The flag changes only after both the count check and the size check pass.
      photos.get(currentPosition).selected = isChecked;
    }
    finishButton.setEnabled(getSelectedPhotos().size() > 0);
  }

  /**
   * Returns photos in list order; the result is empty while photos is still null before the load
   * finishes.
   */
  public ArrayList<PhotoInfo> getSelectedPhotos() {
    ArrayList<PhotoInfo> selectedPhotos = new ArrayList<PhotoInfo>();
    if (photos == null) {
      return selectedPhotos;
    }

    for (PhotoInfo pi : photos) {
      if (pi.selected) {
        selectedPhotos.add(pi);
      }
    }
    return selectedPhotos;
  }

  /**
   * Both buttons return RESULT_OK, and only touch-sort mode sends the picked paths. The finish
   * button also sets result_preview_finish_pick to true, so the caller can tell finishing apart
   * from going back.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.photo_pick_preview_back) {
      Intent intent = new Intent();
      if (touchSort) {
        intent.putStringArrayListExtra("params_preview_choice_photos", selectedPaths);
      }
      setResult(RESULT_OK, intent);
      finish();
    } else if (id == R.id.photo_pick_preview_finish) {
      Intent intent = new Intent();
      if (touchSort) {
        intent.putStringArrayListExtra("params_preview_choice_photos", selectedPaths);
      }
      intent.putExtra("result_preview_finish_pick", true);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override public void onAlbumsLoaded(List<AlbumInfo> albums) {

  }

  /**
   * Gives the same result as the back button, then lets super finish the activity.
   */
  @Override public void onBackPressed() {
    Intent intent = new Intent();
    if (touchSort) {
      intent.putStringArrayListExtra("params_preview_choice_photos", selectedPaths);
    }
    setResult(RESULT_OK, intent);

    super.onBackPressed();
  }

  /**
   * isTitle controls dismissal by back or an outside touch; OK always dismisses. The dialog is
   * shown first so that its own layout is in place before setContentView replaces it.
   */
  public void showAlert(String title, String content, boolean isTitle) {
    final Dialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.show();
    alertDialog.setCancelable(isTitle);
    alertDialog.setCanceledOnTouchOutside(isTitle);
    Window window = alertDialog.getWindow();
    window.setContentView(R.layout.layout_known_dialog_big_tip);
    TextView messageText = (TextView)window.findViewById(R.id.message);
    if (!TextUtils.isEmpty(title)) {
      messageText.setText(title);
    }
    TextView messageContent = (TextView)window.findViewById(R.id.message_content);
    if (!TextUtils.isEmpty(content)) {
      messageContent.setText(content);
    }

    TextView btnOk = (TextView)window.findViewById(R.id.btn_ok);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
  }
}
