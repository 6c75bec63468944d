/*
 * A bottom-anchored action sheet built on DialogFragment, with a title, a vertical list of
 * tappable options and a cancel row. Builder holds the serializable settings: title, cancel text,
 * style, full screen and outside-touch cancelling. build() places the Builder in the fragment
 * arguments, and onCreate reads it back before choosing the style. The option list and the two
 * listeners are set afterwards through chained setters and live only in fields of this instance.
 * onCreateView inflates the layout and bindViews fills it with one row and divider per option,
 * then onStart sizes the window. Tapping an option or cancel runs its callback and then dismisses,
 * and each dismissal ends in the DismissListener if one is set.
 */
package com.obmevel.baseui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevel.baseui.R;

import java.io.Serializable;
import java.util.List;

public class OptionsDialog extends DialogFragment {

    /**
     * Set from the arguments in onCreate and read by every later step, so instances must come from
     * Builder.build().
     */
    private Builder builder;

    /**
     * 选项列表
     */
    private List<Option> options;

    private TextView titleView;
    /**
     * 选项菜单
     */
    private LinearLayout optionLayout;
    /**
     * 取消按钮
     */
    private TextView cancelView;
    /**
     * 取消监听
     */
    private CancelListener cancelListener;

    /**
     * dialog消失的时候的回调
     */
    private DismissListener dismissListener;

    /**
     * Stores the builder in the arguments Bundle under ARG_BUILDER, which the framework keeps when
     * it recreates the fragment; the options and listeners are not in the Bundle.
     */
    private static OptionsDialog newInstance(Builder builder){
        OptionsDialog fragment = new OptionsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_BUILDER",builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before applyStyle, which reads builder.styleId, and setStyle must
        // run here, before the dialog is built.
        readArguments();
        applyStyle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When no dialog exists yet, onGetLayoutInflater makes DialogFragment build it, so the
        // superclass call finds a dialog to set up.
        if (getDialog() == null) {
            onGetLayoutInflater(savedInstanceState);
        }

        super.onActivityCreated(savedInstanceState);
    }

    private void applyStyle() {
        // A styleId of 0 means no style was chosen, so the shared LoadingDialog style is used;
        // either way the dialog has no title bar.
        if (builder.styleId != 0) {
            setStyle(DialogFragment.STYLE_NO_TITLE,builder.styleId);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE,R.style.LoadingDialog);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        builder = (Builder) bundle.getSerializable("ARG_BUILDER");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Runs before inflation and does nothing unless a dialog with a window exists and the
        // builder asked for full screen.
        applyFullScreen();
        View view = inflater.inflate(R.layout.layout_popup_option_dialog,container,false);

        if(getDialog() != null && getDialog().getWindow() != null) {
            // Edits the window attributes in place so showing and hiding use the DialogAnimation
            // style.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        bindViews(view);
        return view;
    }

    private void applyFullScreen() {
        // Hides the status bar, and through the immersive sticky flags the navigation bar, which
        // comes back only briefly after a swipe.
        if (getDialog() != null && getDialog().getWindow() != null && builder.showFullScreen) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.tv_cancel);
        optionLayout = view.findViewById(R.id.layout_option);
        titleView = view.findViewById(R.id.tv_title);

        // Null or empty cancel text keeps whatever text the layout gives the cancel view.
        if (!TextUtils.isEmpty(builder.cancel)) {
            cancelView.setText(builder.cancel);
        }

        cancelView.setOnClickListener(this::onCancelClick);

        // Rows are created only here, when the view is built, so options set later are not shown;
        // a null list gives a sheet with no rows.
        if (options != null) {
            for (Option option : options) {
                addOption(option);
            }
        }

        // Without a title the title view is set to GONE, so it takes no space rather than showing
        // blank.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

    }

    /**
     * The listener runs before the dismissal, so onCancel comes before the DismissListener
     * callback.
     */
    private void onCancelClick(View view) {
        if (cancelListener != null){
            cancelListener.onCancel();
        }

        dismissSafely();
    }

    private void addOption(Option option) {
        TextView textView = new TextView(getContext());
        // Each row is full width and 48dp high; at a system density of 2.75 that is 132px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dpToPx(48));
        textView.setGravity(Gravity.CENTER);
        textView.setText(option.title);
        // Highlighted options get a different text colour from ordinary ones.
        textView.setTextColor(option.isHighLight ? 0xFFFD3D66 : 0xFF111111);
        textView.setOnClickListener(view -> onOptionClick(option,view));

        //分割线
        View divider = new View(getContext());
        // A 1dp divider follows every row, including the last, so n options add 2n children to
        // optionLayout.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dpToPx(1));
        divider.setBackgroundColor(0xFFF8F8F8);

        optionLayout.addView(textView,params);
        optionLayout.addView(divider,params1);
    }

    private void onOptionClick(Option option, View view) {
        if (option.listener != null) {
            option.listener.onClick();
        }

        dismissSafely();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null){
                // After super.onStart the window spans the screen width, wraps its content height
                // and sits at the bottom edge.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }

            // The touch flag controls only cancelling by touches outside; back cancelling keeps
            // its default.
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
    }

    /**
     * Any exception from dismiss is caught and printed, so a failed dismissal does not propagate
     * into the click handlers that call this.
     */
    public void dismissSafely(){
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置选项列表，需在显示之前调用
     */
    public OptionsDialog setOptions(List<Option> options){
        // The list reference is kept, not copied, and returns this for chaining.
        this.options = options;
        return this;
    }

    /**
     * 设置取消监听
     */
    public OptionsDialog setCancelListener(CancelListener cancelListener){
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * 设置dialog消失的回调
     */
    public OptionsDialog setDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for each dismissal route: cancel, option taps, back and outside touches; the
        // listener hears of it after the superclass has handled it.
        super.onDismiss(dialog);

        if (dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    /**
     * Serializable so it can travel in the arguments Bundle; its fields are only strings, booleans
     * and an int.
     */
    public static class Builder implements Serializable{

        /** 取消按钮的名字*/
        private String cancel;

        /**下半部标题问题*/
        private String title;

        /**
         * 点击外部是否消失
         */
        private boolean canceledOnTouchOutside = true;


        /**
         * 是否显示全屏
         */
        private boolean showFullScreen;

        /**
         * 主题样式
         */
        @StyleRes
        private int styleId;

        public Builder(){
        }

        /**
         * 设置是否全屏
         */
        public Builder showFullScreen(boolean showFullScreen){
            this.showFullScreen = showFullScreen;
            return this;
        }

        /**
         * 设置取消文字
         */
        public Builder cancelText(String cancel){
            this.cancel = cancel;
            return this;
        }

        /**
         * 设置选项标题
         */
        public Builder title(String title){
            this.title = title;
            return this;
        }

        public Builder style(@StyleRes int style){
            this.styleId = style;
            return this;
        }

        /**
         * 能否在点击外部的时候关闭
         */
        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside){
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        /**
         * Each call builds a new dialog around this same builder instance.
         */
        public OptionsDialog build(){
            return OptionsDialog.newInstance(this);
        }

    }

    private int dpToPx(int dp){
        // Uses the system display density and truncates toward zero, so 1dp at density 2.75 gives
        // 2px rather than 3.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public interface CancelListener{
        //取消按钮的监听
        void onCancel();
    }

    public interface DismissListener{
        void onDismiss();
    }

}
