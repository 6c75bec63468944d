/*
 * Base DialogFragment for popups. It registers itself with CoreManagerBase from onCreate until
 * onDestroy, and offers empty onEventBind and onEventUnBind hooks for subclasses. show is guarded
 * by canShow: a successful show clears the flag and onDismiss sets it again, so a second show
 * before dismissal is ignored. It also builds a LoadingDialog on first use and reuses it, showing
 * it in and hiding it from the host activity.
 */
package com.obmevel.baseui.component;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.baseui.dialog.LoadingDialog;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

/**
 * <p> 可撤销的弹框组件，基于 DialogFragment。
 */
public abstract class PopupComponent extends DialogFragment
        implements DialogComponent, EventCompat {
    private LoadingDialog loadingDialog;
    private DismissListener dismissListener;
    private boolean keepOnRecreate = false;

    private boolean canShow = true;

    /**
     * When getDialog is still null, onGetLayoutInflater runs before super.onActivityCreated,
     * because that is the DialogFragment step that creates the dialog.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        if (this.getDialog() == null) {
            this.onGetLayoutInflater(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
        this.setKeepOnRecreate(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManagerBase.addClient(this);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
        onEventUnBind();
        super.onDestroy();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * 弹框退出时候回调
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Allows show on this same instance again once it has closed.
        canShow = true;
        if (dismissListener != null) {
            dismissListener.onDimiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!canShow) {
            return;
        }

        // super.show can throw, for example when the host has already saved its state. The error
        // is logged instead of propagated, and canShow stays true.
        try {
            super.show(manager, tag);
            canShow = false;
        } catch (Throwable e) {
            MLog.error("PopupComponent", "catch到的error: " + e);
        }

    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * 判断dialog是否正在显示
     *
     * @return true : 正在显示
     */
    public boolean isDialogShowing() {
        return this.getDialog() != null && this.getDialog().isShowing();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 销毁前先把视图从父布局中移除
     */

    @Override
    public void onDestroyView() {
        try {
            // The view is removed from its parent before super.onDestroyView. Errors from either
            // step are logged and swallowed.
            if(getView() != null &&getView().getParent() != null)
            {
                ((ViewGroup) getView().getParent()).removeView(getView());
            }
            super.onDestroyView();
        } catch (Throwable e) {
            MLog.error("PopupComponent", e);
        }

    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    public void setKeepOnRecreate(boolean keep) {
        this.keepOnRecreate = keep;
    }

    /**
     * An existing loading dialog is dismissed before it is shown again. Synchronized on this
     * fragment together with hideLoading.
     */
    public synchronized void showLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().canceledOnTouchOutside(false).build();
        }
        loadingDialog.showIn(getActivity());
    }

    public synchronized void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Returns without effect if the dialog or its window does not exist yet, so call it after the
     * dialog is created. The system UI flags are applied only on API 19 and above.
     */
    protected void setFullScreen() {

        if (this.getDialog() == null || this.getDialog().getWindow() == null) {
            return;
        }
        this.getDialog().getWindow().setFlags(1024, 1024);
        if (Build.VERSION.SDK_INT >= 19) {
            this.getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
        }

    }

    public Fragment asFragment() {
        return this;
    }

    /**
     * Called from onDismiss after the base dismissal handling and after canShow is reset.
     */
    public interface DismissListener {
        void onDimiss();
    }
}
