/*
 * Shows a pager over a list of photo paths, where a check box adds the shown path to a selection
 * or removes it, and returns that selection as result_preview_photos. The path list, position,
 * back-nav visibility and selection are all written to saved state and read back in onCreate, so a
 * recreated activity resumes on the same page with the same picks. A photo tap, the back nav,
 * system back and the finish id all return RESULT_OK with the selection; only
 * photo_pick_preview_back returns RESULT_CANCELED.
 */
package com.obmevel.camera.setting.photopick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;

import java.util.ArrayList;

public class PhotoUploadPreviewActivity extends BaseActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    GalleryImageDetailFragment.PhotoTapListener, ImagePagerFragment.PagerListener {

  private ImagePagerFragment pagerFragment;
  private ArrayList<String> photoPaths;
  private CheckBox checkBox;
  private ArrayList<String> selectedPaths;
  private int position;
  private View backView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_upload_preview);
    Bundle bundle = savedInstanceState;
    if (bundle == null) {
      bundle = getIntent().getExtras();
    }
    checkBox = (CheckBox)findViewById(R.id.photo_pick_preview_check);
    backView = findViewById(R.id.sub_nav_back);
    // After recreation, the visibility comes from the saved flag that onSaveInstanceState derives
    // from the view.
    backView.setVisibility(bundle.getBoolean("params_with_back_nav", false)?View.VISIBLE: View.GONE);
    backView.setOnClickListener(this);

    photoPaths = bundle.getStringArrayList("params_preview_photos");

    // The paths list must be present, or this copy fails; every photo starts out selected unless a
    // saved selection is restored.
    ArrayList<String> savedSelection = savedInstanceState == null ? null
        : savedInstanceState.getStringArrayList("saved_selected_photos");
    selectedPaths = savedSelection != null ? savedSelection : new ArrayList<String>(photoPaths);

    // The position defaults to 0 and must fall within photoPaths, or the get on the next line
    // throws.
    position = bundle.getInt("params_preview_position");
    checkBox.setChecked(selectedPaths.contains(photoPaths.get(position)));

    checkBox.setOnCheckedChangeListener(this);

    showPager();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("params_with_back_nav", backView.getVisibility() == View.VISIBLE);
    outState.putStringArrayList("params_preview_photos", photoPaths);
    outState.putInt("params_preview_position", position);
    outState.putStringArrayList("saved_selected_photos", selectedPaths);
  }

  private void showPager() {
    pagerFragment = ImagePagerFragment.newInstance(photoPaths, position);
    pagerFragment.setPageListener(this);
    pagerFragment.setDetailListener(this);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.photo_pick_preview_gallery, pagerFragment).commitAllowingStateLoss();
  }

  @Override public void onPageChanged(int position, int paddingPosition, String paddingItem) {
    // The listener is detached so that syncing the check box to the new page does not add or
    // remove a path.
    checkBox.setOnCheckedChangeListener(null);
    checkBox.setChecked(selectedPaths.contains(photoPaths.get(position)));
    checkBox.setOnCheckedChangeListener(this);
    this.position = position;
  }

  @Override public void onNearBeginning() {

  }

  @Override public void onNearEnd() {

  }

  /**
   * The check box mirrors contains(path), so checking cannot add a duplicate and remove drops the
   * single entry. The selection keeps the order in which paths were checked, not pager order.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    String path = photoPaths.get(position);
    if (isChecked) {
      selectedPaths.add(path);
    } else {
      selectedPaths.remove(path);
    }
  }

  /**
   * Tapping the photo closes the preview and returns the current selection.
   */
  @Override public void onPhotoTap() {
    finishWithSelection();
  }

  @Override public void onLongPress() {

  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if(id == R.id.sub_nav_back) {
      finishWithSelection();
    } else if (id == R.id.photo_pick_preview_back) {
      setResult(RESULT_CANCELED);
      finish();
    } else if (id == R.id.photo_pick_preview_finish) {
      Intent intent = new Intent();
      intent.putStringArrayListExtra("result_preview_photos", selectedPaths);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    finishWithSelection();
  }

  /**
   * Always RESULT_OK, even when the selection is empty.
   */
  private void finishWithSelection() {
    Intent intent = new Intent();
    intent.putStringArrayListExtra("result_preview_photos", selectedPaths);
    setResult(RESULT_OK, intent);
    finish();
  }
}
