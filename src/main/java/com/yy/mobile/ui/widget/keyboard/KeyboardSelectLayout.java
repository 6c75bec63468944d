/*
 * Hosts a custom keyboard panel beside the soft keyboard and keeps it in step with the soft
 * keyboard and with the focus of one view. Two detectors feed the state: the listener on the
 * inflated layout_keyboard view and a SoftKeyboardStateHelper on the root view. Both lead to
 * doSelectComponentShow when the keyboard appears and to doCloseKeyboard when it goes. Those two
 * methods run the OnKeyboardAction, notify the panel and report visibility to OnKeyboardListener.
 * Until addKeyboardView is called, they pass a null panel.
 */
package com.yy.mobile.ui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;
import com.yy.mobile.ui.utils.SoftKeyboardStateHelper;
import com.yy.mobile.ui.widget.listenkeyboard.KeyboardStateListener;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.log.MLog;

/**
 * desciption:键盘选择器.
 */
public class KeyboardSelectLayout extends RelativeLayout {
    private BaseKeyboardView mKeyboardView;
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;
    private View mFocusView;
    /**
     * Last known soft-keyboard visibility; the layout listener acts only when it changes, and the
     * focus listener re-runs the show path only while it is true.
     */
    private boolean mKeyboardVisiable = false;
    private OnKeyboardAction mAction = new DefaultAction();
    /**
     * Keyboard height last reported by SoftKeyboardStateHelper; it stays 0 until the first open
     * report and is used as the panel's bottom margin in landscape.
     */
    private int mKeyHeight = 0;
    private OnKeyboardListener mListener;

    /**
     * Leaves this layout empty: nothing is inflated and no listeners are registered; only the
     * focus-view constructor produces a working selector.
     */
    public KeyboardSelectLayout(Context context) {
        super(context);
    }

    public KeyboardSelectLayout(Context context, final View focusView) {
        super(context);
        mFocusView = focusView;

        init();
    }

    private void init(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_keyboard_select, this);

        ListenIntoKeyboardShowOrHideRelativeLayout selectLayout = findViewById(R.id.layout_keyboard);
        selectLayout.setKeyboardStateListener(new KeyboardStateListener(){
            @Override
            public void stateChange(boolean isKeyboardVisiable) {
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("KeyboardSelectLayout","->stateChange isKeyboardVisiable=" + isKeyboardVisiable + ",current keyboardVisiable=" +mKeyboardVisiable);
                }

                // Only a change is acted on, so repeated reports of the same state do nothing; the
                // work is posted so it runs in a later UI-thread message rather than inside this
                // callback.
                if(mKeyboardVisiable != isKeyboardVisiable) {
                    mKeyboardVisiable = isKeyboardVisiable;
                    if (!mKeyboardVisiable) {
                        // Casts the context to Activity, so this layout must be created with an
                        // Activity context.
                        ImeUtil.hideIME((Activity) getContext());
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                doCloseKeyboard();
                            }
                        });
                    }
                    else {
                        getHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                doSelectComponentShow();
                            }
                        });
                    }
                }

            }

        });
        if(mFocusView != null) {
            // Replaces any focus listener already set on the focus view, because a View keeps only
            // one.
            mFocusView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!MLog.isLogLevelAboveDebug()) {
                        MLog.debug("KeyboardSelectLayout", "->focus keyboardVisiable=" + mKeyboardVisiable);
                    }

                    if(mListener != null && mFocusView != null) {
                        mListener.onFocus(v,hasFocus);
                    }
                    // While the keyboard is up, each focus gain or loss re-runs the show path, so
                    // the default action hides the panel when focus leaves this view and shows it
                    // when focus returns.
                    if (mKeyboardVisiable) {
                        doSelectComponentShow();
                    }
                }
            });
        }
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.layout_keyboard).getRootView());
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("KeyboardSelectLayout","->open keyboardVisiable=" +mKeyboardVisiable);
                }

                mKeyboardVisiable = true;
                mKeyHeight = keyboardHeight;
                doSelectComponentShow();
            }

            @Override
            public void onSoftKeyboardClosed() {
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("KeyboardSelectLayout", "->close keyboardVisiable=" +mKeyboardVisiable);
                }
                // Leaves mKeyboardVisiable unchanged; only the layout listener above sets it to
                // false.
                doCloseKeyboard();
            }
        });

    }

    /**
     * Clearing focus comes first: the focus listener it triggers may run the show path, and the
     * hide action that follows still leaves the panel hidden.
     */
    private void doCloseKeyboard(){
        if(mFocusView != null) {
            mFocusView.clearFocus();
        }
        doKeyboardAction(false);
        //分发键盘消失的信号
        dispatchKeyboardEvent(false);
        if(mKeyboardView != null){
            mKeyboardView.onKeyboardHide();
        }
    }

    /**
     * Stores the one panel driven by all callbacks and starts it hidden; a second call adds
     * another child, but only the newest is tracked. The RelativeLayout params set here are what
     * DefaultAction.onFocus casts back to change the bottom margin.
     */
    public void addKeyboardView(BaseKeyboardView view){
        mKeyboardView = view;
        mKeyboardView.setVisibility(GONE);
        RelativeLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mKeyboardView,param);
    }

    private void doSelectComponentShow(){
        if(mAction != null){
            mAction.onFocus(mFocusView,mKeyboardView,mKeyHeight);
        }
        if(mKeyboardView != null){
            // Passes this layout, not the focused view, to the panel.
            mKeyboardView.onFoucsChange(KeyboardSelectLayout.this);
        }
        // Visibility true is reported only when no focus view was given or that view holds focus
        // in this window, so a keyboard opened for another field is not announced.
        if(mFocusView == null || mFocusView == getRootView().findFocus()){
            //分发键盘显示的信号
            dispatchKeyboardEvent(true);
        }
    }

    private boolean isLandScape(){
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Replaces DefaultAction; passing null turns off all showing, hiding and offsetting, since
     * each call site checks for null.
     */
    public void setKeyboardAction(OnKeyboardAction action){
        mAction = action;
    }

    private void doKeyboardAction(boolean showAction){
        if(mAction != null){
            if(showAction){
                mAction.onShow(mKeyboardView);
            }else{
                mAction.onHide(mKeyboardView);
            }
        }
    }
    private void dispatchKeyboardEvent(boolean visible){
        if(mListener != null){
            mListener.onVisible(visible);
        }
    }

    public void setOnKeyboardListener(OnKeyboardListener listener){
        mListener = listener;
    }

    private static class DefaultAction implements OnKeyboardAction{

        @Override
        public void onShow(View keyboardView) {
            if(keyboardView != null){
                keyboardView.setVisibility(VISIBLE);
            }

        }

        @Override
        public void onHide(View keyboardView) {
            if(keyboardView != null){
                keyboardView.setVisibility(GONE);
            }

        }

        @Override
        public void onFocus(View focusView, View keyboardView, int keyHeight) {
            // Hides the panel when a focus view exists and either there is no panel or that view
            // is not the current focus in the panel's window; otherwise, including when no focus
            // view was given, it shows the panel.
            if(focusView != null && (keyboardView == null || keyboardView.getRootView() == null || focusView != keyboardView.getRootView().findFocus())) {
                if(keyboardView != null) {
                    keyboardView.setVisibility(GONE);
                }
            }else{
                if(keyboardView != null) {
                    keyboardView.setVisibility(VISIBLE);
                    //判断横竖屏
                    boolean isLandScape = keyboardView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    // In landscape the panel is lifted by the keyboard height, e.g. mKeyHeight 600
                    // gives bottomMargin 600; in portrait the margin is reset to 0.
                    if(isLandScape) {
                        //处理键盘的偏移
                        LayoutParams param = (LayoutParams) keyboardView.getLayoutParams();
                        param.bottomMargin = keyHeight;
                        keyboardView.setLayoutParams(param);
                    }else{
                        //处理键盘的偏移
                        LayoutParams param = (LayoutParams) keyboardView.getLayoutParams();
                        param.bottomMargin = 0;
                        keyboardView.setLayoutParams(param);
                    }
                }
            }
        }
    }

    public interface OnKeyboardAction{
        /**
         *
         * @param keyboardView 具体的键盘View
         */
        void onShow(View keyboardView);
        void onHide(View keyboardView);
        void onFocus(View focusView,View keyboardView,int keyHeight);
    }

    public interface OnKeyboardListener{
        //键盘是否显示的监听器
        void onVisible(boolean showKeyboard);
        //获取焦点响应事件
        void onFocus(View focusView,boolean hasFocus);
    }
}
