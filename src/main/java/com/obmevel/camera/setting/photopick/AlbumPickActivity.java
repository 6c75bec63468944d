package com.obmevel.camera.setting.photopick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The album multi-picker as the picture taker starts it: the photo pick screen, opened for a result
 * with the pick parameters (amount, size, selection, pick order); it answers
 * result_params_selected_paths.
 */
public class AlbumPickActivity extends PhotoPickActivity {

    public static void start(Activity activity, int requestCode, Bundle params) {
        Intent intent = new Intent(activity, AlbumPickActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
