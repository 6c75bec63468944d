/*
 * A thin text banner built on DialogFragment that appears at the top of the screen. Builder
 * supplies the text, background colour, full-screen flag and outside-touch setting, and build()
 * puts it in the arguments. onCreate reads the Builder back and sets a frameless style,
 * onCreateView inflates and fills the label, and onStart sizes and places the window. On dismissal
 * any held Rx handle is released before the listener is told.
 */
package com.obmevel.baseui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmevel.baseui.R;
import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class SimpleTipsDialog extends DialogFragment {


    /**
     * Read from the arguments in onCreate; binding, full screen and onStart all read it.
     */
    private Builder builder;


    private TextView labelView;

    /**
     * 回调
     */
    private DialogListener listener;


    /**
     * rxjava操作句柄
     */
    private Disposable disposable;

    /**
     * Stores the builder under ARG_BUILDER so the settings are kept when the framework recreates
     * the fragment.
     */
    private static SimpleTipsDialog newInstance(SimpleTipsDialog.Builder builder){
        MLog.info("SimpeTipsDialog","newInstance，" +builder);
        SimpleTipsDialog fragment = new SimpleTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_BUILDER",builder);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before DialogFragment builds the dialog.
        readArguments();
        applyStyle();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Makes DialogFragment build its dialog when none exists, so the superclass call has one
        // to set up.
        if (getDialog() == null) {
            onGetLayoutInflater(savedInstanceState);
        }

        super.onActivityCreated(savedInstanceState);
    }

    private void applyStyle() {
        // Always frameless with the SimpleDialog theme, because this Builder offers no style
        // option.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.SimpleDialog);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        builder = (Builder) bundle.getSerializable("ARG_BUILDER");
        MLog.info("SimpeTipsDialog","builder: " +builder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        applyFullScreen();
        View view = inflater.inflate(R.layout.dialog_simple_text,container,false);

        if(getDialog() != null && getDialog().getWindow() != null) {
            // Entering and leaving use the UpToDownAnimation style.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.UpToDownAnimation;
        }
        bindViews(view);


        return view;
    }

    private void applyFullScreen() {
        // Applies only with a dialog window and showFullScreen set.
        if (getDialog() != null && getDialog().getWindow() != null && builder.showFullScreen) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
    }



    private void bindViews(View view) {
        labelView = view.findViewById(R.id.label);

        // Null or empty content leaves the layout's own label text.
        if (!TextUtils.isEmpty(builder.content)){
            labelView.setText(builder.content);
        }

        //设置颜色
        View v = view.findViewById(R.id.parent);
        // -1 marks that no colour was chosen and keeps the layout's background. Because -1 is also
        // opaque white as an ARGB int, asking for white the same way also keeps the layout's
        // background.
        if (builder.backGroundColor != -1){
            v.setBackgroundColor(builder.backGroundColor);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // A full-width strip 25dp high, which is 75px at a system density of 3.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,dpToPx(25));
                // Not touch modal, so touches outside the strip go to the windows behind it, and
                // the screen underneath stays usable while the banner shows.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                dialog.getWindow().setGravity(Gravity.TOP);
            }

            // The touch flag controls only cancelling by touches outside; back cancelling keeps
            // its default.
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Any held Rx work is disposed before the listener hears of the dismissal.
        if (disposable != null){
            disposable.dispose();
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private int dpToPx(int dp){
        // Uses the system display density, truncated toward zero.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 消失回调
     */
    public interface DialogListener extends Serializable {

        /**
         * 消失
         */
        void onDismiss();

    }


    /**
     * 构造者模式
     */
    public static class Builder implements Serializable{

        /**
         * 能否在点击外部的时候关闭
         */
        private boolean canceledOnTouchOutside = true;
        /**
         * dailog内容
         */
        private String content;

        /**
         * 是否显示全屏
         */
        private boolean showFullScreen;

        /**
         * 背景颜色
         */
        private @ColorInt int backGroundColor = -1;

        /**
         * Defaults: outside-touch cancelling is on, full screen is off, and background colour -1
         * means the layout's own.
         */
        public Builder() {

        }

        /**
         * 是否全屏
         */
        public SimpleTipsDialog.Builder showFullScreen(boolean showFullScreen) {
            this.showFullScreen = showFullScreen;
            return this;
        }
        /**
         * 背景颜色
         */
        public SimpleTipsDialog.Builder backGroundColor(int backGroundColor) {
            // Takes an ARGB colour int, and -1 is the no-colour marker.
            this.backGroundColor = backGroundColor;
            return this;
        }

        /**
         * 内容
         */
        public SimpleTipsDialog.Builder text(String content) {
            this.content = content;
            return this;
        }

        /**
         * 能否在点击外部的时候关闭
         */
        public SimpleTipsDialog.Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }



        /**
         * Each call wraps this builder in a new banner.
         */
        public SimpleTipsDialog build() {
            return SimpleTipsDialog.newInstance(this);
        }
    }


}
