/*
 * Fragment form of the beauty panel: thin-face and liquify sliders, each with a numeric label that
 * floats over its thumb. onCreateView binds the views and fonts, seeds the liquify slider from the
 * camera model's exposure, positions both labels and then attaches listeners. Liquify drags map
 * progress [0, 100] to a value in [10, 100] and pass it to the OnLiquifyChangeListener, while
 * thin-face drags only move their label. setDependencies must be called before the view is
 * created, because updateLabels reads cameraModel.
 */
package com.obmevel.camera.main.camera.capture.component.beauty;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.yy.mobile.util.ResolutionUtils;

public class BeautyFragment extends Fragment {

  private View contentView;

  private SeekBar faceSeekBar;    //瘦脸
  private SeekBar liquifySeekBar;

  private OnLiquifyChangeListener listener;
  private CameraModel cameraModel;

  private TextView thinFaceValue;
  private TextView liquifyValue;

  /**
   * Label geometry, computed once in updateLabels and reused by both listeners: pixels per
   * progress unit, the x position of progress 0, and the label width.
   */
  private int faceStep;
  private int faceOffset;
  private int valueWidth;

  public interface OnLiquifyChangeListener {
    void onValueChanged(int value);
  }

  public static BeautyFragment newInstance(Bundle arg) {
    BeautyFragment beautyDialog = new BeautyFragment();
    beautyDialog.setArguments(arg);
    return beautyDialog;
  }

  public void setDependencies(OnLiquifyChangeListener listener, CameraModel cameraModel) {
    this.listener = listener;
    this.cameraModel = cameraModel;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      try {
        ((BaseActivity) getActivity()).hideSystemUi();
      } catch (Exception ignore) {
        ignore.printStackTrace();
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.layout_beauty_dialog, null);
    bindViews(contentView);
    updateLabels();
    setSeekListeners();
    return contentView;
  }

  private void bindViews(View view) {

    faceSeekBar = (SeekBar) view.findViewById(R.id.face_seek_bar);
    liquifySeekBar = (SeekBar) view.findViewById(R.id.liquify_seek_bar);
    thinFaceValue = (TextView) view.findViewById(R.id.param_thinface);
    liquifyValue = (TextView) view.findViewById(R.id.param_liquify);

    Typeface typeface = Typeface.createFromAsset(liquifyValue.getContext().getAssets(), "BebasNeue-Regular.otf");
    Typeface typeface1 = Typeface.createFromAsset(thinFaceValue.getContext().getAssets(), "BebasNeue-Regular.otf");
    liquifyValue.setTypeface(typeface);
    thinFaceValue.setTypeface(typeface1);
  }

  private void updateLabels() {
    // The stored value goes through valueToProgress, so a stored 0 gives ceil(-10/0.9) = -11,
    // which SeekBar clamps to 0.
    liquifySeekBar.setProgress(valueToProgress(cameraModel.getExposure()));
    // Track width split into 100 steps and truncated to int: with a screen width of 1080, 72dp
    // converting to 216 and no padding, (1080 - 216) / 100 = 8.64 gives 8.
    faceStep = (int)((ResolutionUtils.getScreenWidth(getContext()) -
        ResolutionUtils.convertDpToPixel(72, getContext()) -
        faceSeekBar.getPaddingLeft() - faceSeekBar.getPaddingRight()) / 100);

    faceOffset = (int)(ResolutionUtils.convertDpToPixel(62, getContext()) +
        faceSeekBar.getPaddingLeft());
    valueWidth = (int)ResolutionUtils.convertDpToPixel(30, getContext());

    thinFaceValue.setText("+" + faceSeekBar.getProgress());
    // Centres the label over the thumb: with faceOffset 186, faceStep 8 and valueWidth 90,
    // progress 50 gives 186 + 400 - 45 = 541.
    thinFaceValue.setX(faceOffset + faceStep * faceSeekBar.getProgress() -
        valueWidth/2);
    liquifyValue.setText("+" + liquifySeekBar.getProgress());
    liquifyValue.setX(faceOffset + faceStep * liquifySeekBar.getProgress() -
        valueWidth/2);
  }

  private void setSeekListeners() {

    faceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the label changes, and only while a listener is set; no value is forwarded.
        if (fromUser) {
          if (listener != null) {
            thinFaceValue.setVisibility(View.VISIBLE);
            thinFaceValue.setText("+" + progress);
            thinFaceValue.setX(faceOffset + faceStep * progress -
                valueWidth/2);
          }
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // The label is bright while dragging and returns to the translucent #33ffffff when the
        // touch ends.
        thinFaceValue.setTextColor(Color.parseColor("#ffffff"));
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        thinFaceValue.setTextColor(Color.parseColor("#33ffffff"));
      }
    });

    liquifySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
          // The listener gets the mapped value from progressToValue, while the label shows the raw
          // progress.
          listener.onValueChanged(progressToValue());
          liquifyValue.setVisibility(View.VISIBLE);
          liquifyValue.setText("+" + progress);
          liquifyValue.setX(faceOffset + faceStep * progress -
                        valueWidth/2);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        liquifyValue.setTextColor(Color.parseColor("#ffffff"));
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        liquifyValue.setTextColor(Color.parseColor("#33ffffff"));
      }
    });
  }

  private Runnable liquifyColorReset = new Runnable() {
    @Override
    public void run() {
      resetLiquifyColor();
    }
  };

  private Runnable thinFaceColorReset = new Runnable() {
    @Override
    public void run() {
      resetThinFaceColor();
    }
  };

  private void resetThinFaceColor() {
    thinFaceValue.setTextColor(Color.parseColor("#33ffffff"));
  }

  private void resetLiquifyColor() {
    liquifyValue.setTextColor(Color.parseColor("#33ffffff"));
  }

  /** 进度[0, 100] 映射为参数[10, 100] */
  private int progressToValue() {
    // The int cast truncates: progress 0 gives 10, 100 gives 100, and 2 gives 11.8, which becomes
    // 11.
    return (int) (liquifySeekBar.getProgress() * 0.9 + 10);
  }

  private int valueToProgress(int value) {
    // Inverse mapping, rounded up; for example, 11 gives ceil(1/0.9) = 2, which maps back to 11.
    // Values below 10 give negative progress.
    return (int) Math.ceil((value - 10)/0.9);
  }
}
