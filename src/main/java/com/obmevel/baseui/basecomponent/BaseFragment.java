package com.obmevel.baseui.basecomponent;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.user.PlatformAccountHolder;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.baseui.R;
import com.obmevel.baseui.dialog.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;

/**
 * Base of the app's fragments: event binding through CoreManagerBase (account changes reach
 * {@link #onUserEventReceived}), toasts, network checks and a loading dialog.
 */
public class BaseFragment extends RxFragment implements EventCompat {

    private EventBinder fragmentEventBinder;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while the fragment
        // has no view; check isFragmentAlive or getView before touching views.
        CoreManagerBase.addClient(this);
    }

    @Override
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
        super.onDestroy();
    }

    @Override
    public void onEventBind() {
        // One binder is created and reused across every bind and unbind.
        if (fragmentEventBinder == null) {
            fragmentEventBinder = new FragmentEventBinder<BaseFragment>();
        }
        fragmentEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (fragmentEventBinder != null) {
            fragmentEventBinder.unBindEvent();
        }
    }

    /** The platform account changed (login, logout, switch). */
    public void onUserEventReceived(PlatformAccountHolder holder) {
    }

    /** Attached to a live activity, so views and dialogs may be touched. */
    public boolean isFragmentAlive() {
        FragmentActivity activity = getActivity();
        return isAdded() && !isDetached() && activity != null && !activity.isFinishing();
    }

    /** True when the network is available. */
    public boolean checkNetwork() {
        Context context = getContext();
        return context != null && NetStateHolder.isNetworkAvailable(context);
    }

    /** Like {@link #checkNetwork()}, and tells the user when there is no network. */
    public boolean checkNetToast() {
        boolean available = checkNetwork();
        if (!available) {
            showToast(R.string.base_network_not_available);
        }
        return available;
    }

    public void showToast(int resId) {
        Context context = getContext();
        if (context != null) {
            // Uses the application context so the toast outlives the fragment; when the fragment
            // is detached nothing is shown.
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    /**
     * Same as showToast(String).
     */
    public void showToastMessage(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public void showToastWithDuration(String message, int duration) {
        Context context = getContext();
        // A null message shows nothing.
        if (context != null && message != null) {
            Toast.makeText(context.getApplicationContext(), message, duration).show();
        }
    }

    /** Shows the loading dialog over the host activity. */
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            // One dialog per fragment, reused by later calls; touching outside does not close it.
            loadingDialog = new LoadingDialog.Builder().canceledOnTouchOutside(false).build();
        }
        // Showing it while already added would add the same fragment twice.
        if (!loadingDialog.isAdded()) {
            loadingDialog.showIn(activity);
        }
    }

    /** Hides the dialog of {@link #showLoading()}. */
    public void hideLoadingDialog() {
        // A dialog never shown or already dismissed is left alone.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissDialog();
        }
    }
}
