/*
 * Connects the beauty button, a MagicDialogFragment and a GPU filter. Slider values from the
 * dialog, the saved preference and an album's filter config all pass through applyBeauty, which
 * records the value on the camera model and drives the filter. Opening the dialog switches the UI
 * to the BEAUTY state, and dismissing it restores the model's previous state. The guideline
 * component's show and hide events enable and disable the button. initView must run before the
 * other callbacks, because they use beautyButton.
 */
package com.obmevel.camera.main.camera.capture.component.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalsaza.gpuimagefilter.a.aa;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.FilterConfigEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.obmevel.camera.main.camera.capture.component.magic.MagicDialogFragment;

/**
 * description: 实现美妆规则的一些逻辑
 */
public class BeautyComponent extends CaptureComponentBase {

  private static final String NORMAL_BEAUTY_KEY = "camera_beauty_progress_normal";
  private static final String NORMAL_THINFACE_KEY = "camera_thin_face_progress_normal";

  private ImageView beautyButton;

  private MagicDialogFragment magicDialog;

  private aa beautyFilter;

  @Override
  public void initView(View view) {
    beautyButton = view.findViewById(R.id.beauty_btn);
    beautyButton.setOnClickListener(this::onBeautyButtonClick);
    beautyFilter = presenter.getRecorder().g();
  }

  private void onBeautyButtonClick(View v) {
    // Only one dialog can be open at a time: the field stays set until the dismiss callback clears
    // it, so repeated taps are ignored.
    if (magicDialog != null) {
      return;
    }
    magicDialog = MagicDialogFragment.newInstance((Bundle) null);
    magicDialog.setBeautyListener(new BeautyFragment.OnLiquifyChangeListener() {
      @Override
      public void onValueChanged(int value) {
        applyBeauty(value);
        // Every slider value is applied, but only NORMAL mode writes it to preferences, so
        // onComponentsReady restores only values chosen in that mode.
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.NORMAL) {
          SharedPrefs.getInstance().putInt(NORMAL_BEAUTY_KEY, value);
        }
      }
    });
    magicDialog.setDismissListener(this::onMagicDialogDismissed);
    magicDialog.show(this.context.getSupportFragmentManager(), "ExpressAndBeautyDialogComponent");
    componentManager.switchUIState(cameraModel.getUiState(), CameraModel.CaptureUIState.BEAUTY);
  }

  private void onMagicDialogDismissed() {
    magicDialog = null;
    // Returns to the state the model recorded before BEAUTY was entered.
    componentManager.switchUIState(cameraModel.getUiState(), cameraModel.getLastUiState());
  }

  @Override
  public void onComponentsReady() {
    ((GuideLineApi) componentManager.getComponent("GuideLineComponent").api()).addListener(new GuideLineApi.GuideLineListener() {
      @Override
      public void onHide() {
        beautyButton.setEnabled(false);
      }

      @Override
      public void onShow() {
        beautyButton.setEnabled(true);
      }
    });
    // A missing preference yields 0, which applyBeauty treats as its off case.
    int beauty = SharedPrefs.getInstance().getInt(NORMAL_BEAUTY_KEY, 0);
    SharedPrefs.getInstance().getInt(NORMAL_THINFACE_KEY, 0);
    applyBeauty(beauty);
  }

  @Override
  public void onAlbumChanged(long oldId, AlbumEntity newAlbum) {
    super.onAlbumChanged(oldId, newAlbum);
    FilterConfigEntity filterConfigEntity = newAlbum.getFilterConfig().getTarget();
    // An album whose filter config has no target resets the value to 0.
    int exposure = filterConfigEntity == null ? 0 : filterConfigEntity.getBeauty();
    applyBeauty(exposure);
  }

  @Override
  public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
    // The button is hidden while BEAUTY or EXPRESS is showing and shown again only when leaving
    // one of them; other transitions leave its visibility unchanged.
    if (newState == CameraModel.CaptureUIState.BEAUTY || newState == CameraModel.CaptureUIState.EXPRESS) {
      beautyButton.setVisibility(View.INVISIBLE);
    } else if (oldState == CameraModel.CaptureUIState.BEAUTY || oldState == CameraModel.CaptureUIState.EXPRESS) {
      beautyButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onCapture() {
    if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
      saveAlbumDraft();
    }
  }

  private void saveAlbumDraft() {
    albumDBManager.setBeauty(cameraModel.getExposure());
  }

  /**
   * The value is stored on the model first, so the model keeps it even when there is no filter.
   * For 0, c() is called only if d() is true. Otherwise b() is called when d() is false, and a()
   * receives the value divided by 100, so 50 gives 0.5f.
   */
  private void applyBeauty(int value) {
    cameraModel.setExposure(value);
    if (beautyFilter != null) {
      if (value == 0) {
        if (beautyFilter.d()) {
          beautyFilter.c();
        }
      } else {
        if (!beautyFilter.d()) {
          beautyFilter.b();
        }
        beautyFilter.a(value / 100f);
      }
    }
  }

  @Override
  public void setOthersEnabled(boolean enabled) {
    super.setOthersEnabled(enabled);
    beautyButton.setEnabled(enabled);
  }

  @Override
  public String getHashCode() {
    return "BeautyComponent";
  }
}
