/*
 * Receives external scheme links and re-targets the same intent, data included, to
 * InstallMultiDexActivity as a browsable VIEW intent. Before finishing it marks the intent
 * FROM_SCHEME_LAUNCH_ACTIVITY and records in LaunchSource that the launch came from outside.
 */
package com.obmevel.camera;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.obmevel.basesdk.prefs.LaunchSource;
import com.yy.mobile.util.log.MLog;

/**
 * Description: scheme跳转使用，用于唤起 分包的 activity
 */
public class SchemeLaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info("SchemeLaunchActivity", "onCreate intent: %s", getIntent());
        Intent intent = getIntent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(new ComponentName(getPackageName(), InstallMultiDexActivity.class.getName()));
        // Without this extra, InstallMultiDexActivity finishes itself whenever it is not the task
        // root.
        intent.putExtra("FROM_SCHEME_LAUNCH_ACTIVITY", true);
        LaunchSource.getInstance().putBoolean("Source_From_Outer_Intent", true);
        startActivity(intent);
        finish();
    }
}
