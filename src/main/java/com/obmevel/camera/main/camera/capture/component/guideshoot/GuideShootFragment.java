/*
 * Full-screen dialog popup that pulses a guide line and fades in guide text, then dismisses itself
 * when the text animation ends. The window is transparent, undimmed, placed at the top and 120 dp
 * shorter than the screen, so the bottom strip stays outside it. It is created not focusable and
 * becomes focusable in onStart. System UI is hidden and full screen is applied again on each
 * resume.
 */
package com.obmevel.camera.main.camera.capture.component.guideshoot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.widget.ImageView;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

public class GuideShootFragment extends PopupComponent {
    private ImageView lineView;
    private FontTextView guideText;
    private ObjectAnimator lineAnimator;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not applied. The dialog
        // window sets the size instead.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_shoot_guide, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        startAnimations();
    }

    private void bindViews(View view) {
        lineView = view.findViewById(R.id.record_guide_shoot_line);
        guideText = view.findViewById(R.id.guide_shoot_tv);
    }

    private void startAnimations() {
        lineAnimator = ObjectAnimator.ofFloat(lineView, "alpha", 0.2f, 1f);
        // Ten keyframes over 2000 ms give about 222 ms of fade-in. The text then holds at full
        // opacity for about 1778 ms, until the end listener dismisses the dialog.
        ObjectAnimator guideTextAnimator = ObjectAnimator.ofFloat(guideText, "alpha", 0f, 1f,
            1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        // A repeat count of -1 repeats forever and REVERSE fades back and forth; this animator is
        // cancelled in onDestroyView.
        lineAnimator.setRepeatCount(-1);
        lineAnimator.setRepeatMode(ValueAnimator.REVERSE);
        lineAnimator.setDuration(1000);
        lineAnimator.start();
        guideTextAnimator.setDuration(2000);
        guideTextAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissDialog();
                // Both views are also made invisible. The line animator keeps running until
                // onDestroyView cancels it.
                lineView.setVisibility(View.INVISIBLE);
                guideText.setVisibility(View.INVISIBLE);
            }
        });
        guideTextAnimator.start();
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.TOP);
        // Height is the screen height minus 120 dp in pixels, cut to int. For example, a 2400 px
        // screen at density 3 gives 2400 - 360 = 2040 px.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            (int) (ResolutionUtils.getScreenHeight(getContext()) - ResolutionUtils.convertDpToPixel(120f, getContext())));
        // The window is not focusable while it is being added. onStart clears the flag after
        // super.onStart has shown the dialog.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setFullScreen();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The cast throws ClassCastException when the host is not a BaseActivity. The catch
            // logs it and the resume continues.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("GuideShootFragment", "onResume ClassCastException", e);
            }
        }
        setFullScreen();
    }

    @Override
    public void onDestroyView() {
        if (lineAnimator != null) {
            lineAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public interface GuideShootListener {

    }

}
