/*
 * Bottom popup holding the thin-face and liquify sliders. onCreateDialog shapes a full-width,
 * 210dp-tall, transparent, non-dimming window at the bottom of the screen. onCreateView inflates
 * the layout, binds the seek bars, seeds the liquify bar from the camera model and attaches
 * listeners, in that order. User drags on the liquify bar go to an OnBeautyProgressListener, and
 * tapping the root view dismisses the popup.
 */
package com.obmevel.camera.main.camera.capture.component.beauty;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.yy.mobile.util.ResolutionUtils;

/**
 *  美妆
 */
public class BeautyDialogComponent extends PopupComponent {

  private View contentView;

  private SeekBar faceSeekBar;    //瘦脸
  private SeekBar liquifySeekBar;

  private OnBeautyProgressListener listener;
  private CameraModel cameraModel;

  public interface OnBeautyProgressListener {
    void onLiquifyProgress(int value);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
  }


  @Override
  public void onStart() {
    super.onStart();
    // onCreateDialog marks the window non-focusable; clearing the flag here lets it take focus
    // once the dialog has started. Both the dialog and its window are checked because either can
    // be null.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      // Any exception, including a ClassCastException when the host is not a BaseActivity, is
      // printed and ignored, so resuming continues.
      try {
        ((BaseActivity) getActivity()).hideSystemUi();
      } catch (Exception ignore) {
        ignore.printStackTrace();
      }
    }
    setFullScreen();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(true);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) ResolutionUtils.convertDpToPixel(210, getContext()));
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    setFullScreen();
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with a null parent, so the root's own layout parameters are not applied; the window
    // size set in onCreateDialog governs instead.
    contentView = inflater.inflate(R.layout.layout_beauty_dialog, null);
    // Views must be bound first, because the sync and listener steps use the seek-bar fields.
    bindViews(contentView);
    syncLiquifyProgress();
    setSeekBarListeners();
    return contentView;
  }

  private void bindViews(View view) {
    view.findViewById(R.id.root_view).setOnClickListener(this::onRootClick);

    faceSeekBar = (SeekBar) view.findViewById(R.id.face_seek_bar);
    liquifySeekBar = (SeekBar) view.findViewById(R.id.liquify_seek_bar);
  }


  private void onRootClick(View view) {
    // State loss is allowed, so dismissing does not throw if the host state has already been
    // saved.
    dismissAllowingStateLoss();
  }

  private void syncLiquifyProgress() {
    // Without a camera model the bar keeps its layout progress; otherwise the model's exposure
    // value is used directly as progress.
    if (cameraModel != null) {
      liquifySeekBar.setProgress(cameraModel.getExposure());
    }
  }

  private void setSeekBarListeners() {
    faceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          if (listener != null) {
          }
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });

    liquifySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded, so the setProgress call in syncLiquifyProgress does not
        // echo back to the listener.
        if (fromUser && listener != null) {
          listener.onLiquifyProgress(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


}
