/*
 * Keeps a reference to the app's most recently created or resumed activity by registering
 * lifecycle callbacks on the Application. Create and resume events record the activity as current,
 * and destroy clears the record only when the destroyed activity is the one recorded. The single
 * enum constant holds this state, so init must run with the Application before getCurrentActivity
 * can return anything but null. setCurrentActivity is also public, so other code can overwrite the
 * recorded activity directly.
 */
package com.yy.mobile.util.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.mobile.util.log.MLog;

public enum YYActivityManager {
    INSTANCE;

    public static final String TAG = "YYActivityManager";
    public static final String TAG_LOG = "BaseActivity";

    /**
     * Strong reference to the last activity passed to setCurrentActivity; it is cleared by
     * onActivityDestroyed or by an explicit null.
     */
    private Activity mActivity;

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MLog.info(TAG_LOG, "activity onCreate: %s", activity);
                // Recording at creation as well as at resume makes a new activity current even
                // before it reaches the foreground.
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MLog.info(TAG_LOG, "activity onResume: %s", activity);
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MLog.info(TAG_LOG, "activity onPause: %s", activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MLog.info(TAG_LOG, "activity onDestroy: %s", activity);
                // The check keeps a newer activity recorded: A resumes, B is created and resumes,
                // then A is destroyed; A is not current, so B stays.
                if (isCurrentActivity(activity)) {
                    setCurrentActivity(null);
                }
            }
        });
    }

    private boolean isCurrentActivity(Activity activity) {
        // Compares by reference identity, not equals.
        return activity == getCurrentActivity();
    }

    public Activity getCurrentActivity() {
        if (mActivity == null) {
            return null;
        }
        return mActivity;
    }

    public void setCurrentActivity(Activity activity) {
        MLog.info(TAG, "set current activity: %s", activity);
        if (activity == null) {
            mActivity = null;
        } else {
            // Stores the new activity whenever it differs from the recorded one, including when
            // none is recorded.
            if (mActivity == null || mActivity != activity) {
                mActivity = activity;
            }
        }
    }
}
