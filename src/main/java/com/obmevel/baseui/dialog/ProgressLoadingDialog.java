/*
 * A small loading box built on DialogFragment, showing an endlessly moving pair of images and an
 * optional percentage label. Builder carries the settings into the arguments Bundle, and onCreate
 * reads it back and picks the style. onCreateView inflates the layout, shows or hides the label
 * and starts the animator, and onStart sizes the window and applies the cancel rules. The animator
 * and the two image views are state shared by startAnimation, its update callback and onDismiss,
 * which stops it. Callers show it through showIn, which ignores a repeat while it is already
 * added, and may push progress into the label while it is visible.
 */
package com.obmevel.baseui.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.baseui.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.io.Serializable;

public class ProgressLoadingDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreate; view binding, full screen and onStart all depend on it.
     */
    private Builder builder;

    /**
     * 动画 属性动画
     */
    private ValueAnimator animator;

    /**
     * 标签
     */
    private TextView contentView;

    /**
     * 整个带有边线的图片
     */
    private ImageView fullImageView;

    /**
     * 中间的线
     */
    private ImageView lineImageView;

    /**
     * 显示dialog的接口
     */
    private DialogListener listener;

    /**
     * 动画的距离
     */
    private int travelDistance;

    /**
     * Stores the builder under ARG_BUILDER in the arguments, the Bundle the framework keeps when
     * it recreates the fragment.
     */
    private static ProgressLoadingDialog newInstance(Builder builder) {
        MLog.info("ProgressLoadingDialog", "newInstance，" + builder);
        ProgressLoadingDialog fragment = new ProgressLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_BUILDER", builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before applyStyle, which reads builder.styleId, and setStyle must
        // run before the dialog is built.
        readArguments();
        applyStyle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When no dialog exists yet, onGetLayoutInflater makes DialogFragment build it, so the
        // superclass call has one to set up.
        if (getDialog() == null) {
            onGetLayoutInflater(savedInstanceState);
        }

        super.onActivityCreated(savedInstanceState);
    }

    private void applyStyle() {
        // A styleId of 0 means none was chosen and falls back to the LoadingDialog style.
        if (builder.styleId != 0) {
            setStyle(DialogFragment.STYLE_NO_TITLE,builder.styleId);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LoadingDialog);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();

        builder = (Builder) bundle.getSerializable("ARG_BUILDER");
        MLog.info("ProgressLoadingDialog", "builder: " + builder);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Takes effect only when a dialog window exists and showFullScreen was set, and runs
        // before the layout is inflated.
        applyFullScreen();

        View view = inflater.inflate(R.layout.layout_dialog_progress_loading,container,false);
        bindViews(view);
        return view;
    }

    private void applyFullScreen() {
        if (getDialog() != null && getDialog().getWindow() != null && builder.showFullScreen) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    private void bindViews(View view) {
        contentView = view.findViewById(R.id.content);
        lineImageView = view.findViewById(R.id.lineImg);
        fullImageView = view.findViewById(R.id.fullImg);
        // Views must be looked up first, because setProgressVisible does nothing while contentView
        // is null.
        setProgressVisible(builder.showProgress);
        startAnimation();
    }

    private void startAnimation() {
        // The swing distance is 33dp in pixels, converted with this fragment's context.
        travelDistance = (int) ResolutionUtils.convertDpToPixel(33, getContext());
        animator = new ValueAnimator();
        // One cycle runs from 0 to twice the distance in 1200ms at constant speed and repeats
        // forever from 0; onAnimationUpdate folds it into a there-and-back movement.
        animator.setIntValues(0, 2 * travelDistance);
        animator.setDuration(1200);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // In the first half the line image moves from d to 0 and the full image from 0 to d; the
        // second half reverses both, so the two stay mirrored. With d = 99, value 30 puts them at
        // 69 and 30, and value 150 at 51 and 48. Value 198 returns them to 99 and 0, the starting
        // place, so each restart is seamless.
        if (value <= travelDistance) {
            lineImageView.setX(travelDistance - value);
            fullImageView.setX(value);
        } else {
            lineImageView.setX(value - travelDistance);
            fullImageView.setX(2 * travelDistance - value);
        }
    }

    /**
     * Does nothing before the views are bound; hiding uses GONE, so the label takes no space.
     */
    public void setProgressVisible(boolean visible) {
        if (contentView == null) {
            return;
        }

        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Both builder sizes must be non-zero to be used, and they go straight to
                // setLayout as pixels; with width 300 and height 0 the window falls back to 110dp
                // square.
                if (builder.width != 0 && builder.height != 0) {
                    dialog.getWindow().setLayout(builder.width, builder.height);
                } else {
                    dialog.getWindow().setLayout(dpToPx(110), dpToPx(110));
                }
            }
            // Cancelable is applied last, so its value decides; with cancelable false neither back
            // nor an outside touch cancels, whatever the touch flag says.
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            dialog.setCancelable(builder.cancelable);
        }

    }

    /**
     * 逻辑待完善
     */
    @SuppressLint("SetTextI18n")
    public void setProgress(float progress) {
        if (contentView != null) {
            // The fraction is scaled to a percentage and rounded up, so 0.421 shows 43% and 1.0
            // shows 100%; calls made before the view exists are dropped.
            contentView.setText((int) Math.ceil(progress * 100) + "%");
        }
    }

    public void setIndeterminate(boolean indeterminate) {

    }

    public void setText(String text) {
        /**
         * TODO 空实现
         */
    }


    public void showIn(FragmentActivity activity) {
        try {
            // A dialog that is already added is left alone, so repeat calls do not stack a second
            // one.
            if (isAdded()) {
                return;
            }

            // Any exception from show, such as one raised after the activity has saved its state,
            // is logged rather than thrown.
            show(activity.getSupportFragmentManager(), "progress_loading");

        }catch (Exception e){
            MLog.error("ProgressLoadingDialog", "loading dialog show failed:" + e);
        }
    }

    /**
     * Same as showIn(FragmentActivity), but the dialog is hosted in the given fragment's child manager.
     */
    public void showIn(Fragment fragment) {
        try {
            if (isAdded()) {
                return;
            }

            show(fragment.getChildFragmentManager(),"progress_loading");
        } catch (Exception e) {
            MLog.error("ProgressLoadingDialog", "loading dialog show failed:" + e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The animator repeats forever, so it is cancelled before the superclass dismissal to stop
        // it moving the image views.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        super.onDismiss(dialog);
        // The listener hears of the dismissal only after the superclass has finished it.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs for a back press or outside touch when these are allowed; the dismissal that
        // follows reaches onDismiss, so a listener hears onCancel and then onDismiss.
        super.onCancel(dialogInterface);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * 取消按钮
     */
    public interface DialogListener extends Serializable{

        void onDismiss();

        void onCancel();

    }


    /**
     * 构建者模式
     */
    public static class Builder implements Serializable {

        /**
         * 能否在点击外部的时候关闭
         */
        private boolean canceledOnTouchOutside = true;

        /**
         * dialog
         */
        private boolean cancelable = true;

        /**
         * 进度条里面的文字
         */
        private String content;

        /**
         * 宽度
         */
        private int width;

        /**
         * 高度
         */
        private int height;

        /**
         * 是否显示全屏
         */
        private boolean showFullScreen;

        /**
         * 主题样式
         */
        @StyleRes
        private int styleId;

        /**
         * 非确定进度
         */
        private boolean indeterminate;

        /**
         * 是否展示百分比
         */
        private boolean showProgress = true;

        /**
         * Defaults: cancelable and outside-touch cancelling are on, the percentage is shown, size
         * 0 means the 110dp default, and style 0 means LoadingDialog.
         */
        public Builder() {

        }

        public Builder showFullScreen(boolean showFullScreen) {
            this.showFullScreen = showFullScreen;
            return this;
        }

        public Builder indeterminate(boolean indeterminate) {
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder text(String content) {
            this.content = content;
            return this;
        }

        public Builder style(@StyleRes int styleId) {
            this.styleId = styleId;
            return this;
        }

        /**
         * Height in pixels, used only when width is also non-zero.
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * Width in pixels, used only when height is also non-zero.
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Passing false hides the label entirely when the view is built.
         */
        public Builder showPreogress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        /**
         * Each call wraps this builder in a new dialog.
         */
        public ProgressLoadingDialog build() {
            return ProgressLoadingDialog.newInstance(this);
        }
    }

    /**
     * dp转换为像素
     */
    private int dpToPx(int dp) {
        // Uses the system display density and truncates, so 110dp at density 2.75 gives 302px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


}
