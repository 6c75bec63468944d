package com.obmevel.baseui.basecomponent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obmevel.baseapi.user.CounterHolder;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.lifecycle.ComponentLifecycle;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.basesdk.util.SafeDispatchHandler;
import com.obmevel.baseui.R;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

/**
 * Base of the app's screens: immersive system UI, runtime permissions with callbacks, a safe
 * main-thread handler, event binding through CoreManagerBase, and the app's deferred start-up
 * (the registered {@link ComponentLifecycle}) before {@link #onInitFinished()}.
 */
public class BaseActivity extends RxAppCompatActivity implements EventCompat {

    private static final String TAG = "BaseActivity";

    /** Immersive sticky full screen with hidden navigation (the value the popups use too). */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Result of a runtime permission request. */
    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    /** Listener of {@link #requestPermissionsWithDialog}; a denial also shows a settings hint. */
    public interface PermissionRequestListener extends PermissionListener {
    }

    private final SparseArray<PermissionListener> pendingPermissions = new SparseArray<>();
    /**
     * Request codes run from 1 to 255 and then wrap to 1; a listener still waiting under a reused
     * code is overwritten.
     */
    private int nextRequestCode = 1;
    private Handler handler;
    private boolean initFinished;
    /** True between onResume and onPause. */
    protected boolean resumed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system after the process died: the launch flow never ran, so start
        // the app again from its launcher instead of showing a screen without its state.
        if (savedInstanceState != null
                && AppStatus.instance().getState() == AppStatus.STATUS_FORCE_KILLED) {
            MLog.info(TAG, "restored after process kill, relaunch: %s", getClass().getSimpleName());
            // Without a launch intent the restored screen goes on as it is.
            if (restartApp()) {
                // Returning here skips addClient. onPostCreate then skips start-up because the
                // activity is finishing.
                return;
            }
        }
        CoreManagerBase.addClient(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initFinished keeps this to a single run; isFinishing skips start-up for a screen that
        // restartApp has just finished.
        if (!initFinished && !isFinishing()) {
            initFinished = true;
            ComponentLifecycle component = ComponentLifecycle.ComponentHolder.getInstance();
            // isInitialized keeps the start-up from running again once done. A throw is logged,
            // and onInitFinished still runs.
            if (component != null && !component.isInitialized()) {
                try {
                    component.initialize();
                } catch (Throwable e) {
                    MLog.error(TAG, "initialize failed", e);
                }
            }
            onInitFinished();
        }
    }

    /**
     * Called once, after onCreate and onStart, when the app's start-up has run.
     */
    protected void onInitFinished() {
    }

    private boolean restartApp() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch == null) {
            return false;
        }
        // NEW_TASK with CLEAR_TASK drops the restored back stack, so the launcher screen starts a
        // fresh task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launch);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code run during the pause already sees the screen as
        // paused.
        resumed = false;
        super.onPause();
    }

    /** Hook for screens that follow the user's state; the counter carries the state code. */
    public void onUserStateChanged(CounterHolder counter) {
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, and queued handler work is dropped so none of it
        // runs against a destroyed screen.
        CoreManagerBase.removeClient(this);
        if (handler != null) {
            // A null token removes every pending callback and message.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /** Hides status and navigation bars (immersive sticky). */
    public void hideSystemUi() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // With the sticky flag, bars shown by a swipe hide again by themselves.
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /** A main-thread handler that logs, rather than throws, the errors of its tasks. */
    public Handler getHandler() {
        // Created lazily on first use; the field is not synchronized.
        if (handler == null) {
            handler = new SafeDispatchHandler();
        }
        return handler;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** True when the network the screen's online features need is available. */
    public boolean isBaseActivityReady() {
        // Checks only the network.
        return NetStateHolder.isNetworkAvailable(this);
    }

    public void showToast(int resId) {
        // The application context keeps the toast from holding the activity.
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public boolean hasPermissions(String... permissions) {
        // Null asks for nothing and counts as granted; an empty array does too, since the loop
        // never runs.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not granted yet; the listener hears onGranted when all of them
     * are granted (at once when they already are), otherwise onDenied.
     */
    public void requestPermissions(PermissionListener listener, String... permissions) {
        // Already granted: onGranted is called at once, and no request or request code is used.
        if (hasPermissions(permissions)) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        int requestCode = nextRequestCode;
        // For example, after code 255 the next code is 1.
        nextRequestCode = nextRequestCode >= 0xff ? 1 : nextRequestCode + 1;
        // A null listener is stored too. Its result then finds no listener and is dropped.
        pendingPermissions.put(requestCode, listener);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Like {@link #requestPermissions(PermissionListener, String...)}; on a denial it also shows
     * a dialog that leads to the app's system settings.
     */
    public void requestPermissionsWithDialog(final PermissionRequestListener listener, String[] permissions) {
        requestPermissions(new PermissionListener() {
            @Override
            public void onGranted() {
                if (listener != null) {
                    listener.onGranted();
                }
            }

            @Override
            public void onDenied() {
                if (listener != null) {
                    listener.onDenied();
                }
                // The hint follows the caller's onDenied.
                showPermissionSettingsDialog();
            }
        }, permissions);
    }

    private void showPermissionSettingsDialog() {
        // A result arriving after the screen finished shows no dialog.
        if (!isActivityAlive()) {
            return;
        }
        new ConfirmDialog.Builder()
                .content(getString(R.string.base_permission_denied_tips))
                .confirmText(getString(R.string.base_permission_go_settings))
                .cancelText(getString(R.string.base_permission_cancel))
                .confirmListener(new SettingsConfirmListener())
                .build()
                .showIn(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super first, so results meant for fragments are still passed on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionListener listener = pendingPermissions.get(requestCode);
        if (listener == null) {
            return;
        }
        // Removed before the callback, so each request code is answered only once.
        pendingPermissions.remove(requestCode);
        // An empty result (the request was interrupted) counts as a denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }

    /** Opens the app's page in the system settings. */
    private static class SettingsConfirmListener extends ConfirmDialog.Builder.ConfirmListener {
        @Override
        public void onConfirm() {
            // Static and using the application context, so the dialog's listener holds no
            // reference to the activity.
            Context context = com.yy.mobile.config.BasicConfig.getInstance().getAppContext();
            if (context == null) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // NEW_TASK is required when starting an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A device without this settings screen throws ActivityNotFoundException; it is logged
            // instead.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                MLog.error(TAG, "open settings failed", e);
            }
        }
    }
}
