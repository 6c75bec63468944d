/*
 * Starts PictureTakerActivity for a result and passes the capture method, style, picture-count
 * limit, size limit and any already selected paths as intent extras. The given activity starts it
 * when present; otherwise the fragment's host activity starts it on the fragment's behalf. Two
 * listeners launch it on completion. One passes request code 2010, method 3 and its stored paths,
 * and the other passes request code 2011, method 1 and no paths.
 */
package com.obmevel.camera.utils;

import android.app.Activity;
import android.content.Intent;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.camera.setting.photopick.PictureTakerActivity;
import com.obmevel.jswebview.dialog.listener.Callbacks;

import java.util.ArrayList;

//拍照  选照片  启动器
public class PictureTakerLauncher {


    public static void launchPictureTaker(Activity activity, BaseFragment fragment2, int requestCode
            , int method, int style, ArrayList<String> selectedPaths) {
        // The defaults allow at most 9 pictures with no practical size cap.
        int pictureAmount = 9;
        int maxSize = Integer.MAX_VALUE;
        launchPictureTakerWithLimits(activity, fragment2, requestCode, method, style, selectedPaths, pictureAmount, maxSize);
    }

    public static void launchPictureTakerWithLimits(Activity activity, BaseFragment fragment2, int requestCode
            , int method, int style, ArrayList<String> selectedPaths, int pictureAmount, int maxSize) {
        Activity hostActivity = activity;
        // When no activity is given, fragment2 must be non-null and attached to an activity.
        if (hostActivity == null) {
            hostActivity = fragment2.getActivity();
        }
        Intent intent = new Intent(hostActivity, PictureTakerActivity.class);
        intent.putExtra("take_photo_method_key", method);
        intent.putExtra("act_style_key", style);
        intent.putExtra("params_picture_amount", pictureAmount);
        intent.putExtra("params_picture_max_size", maxSize);
        // When selectedPaths is null, the extra is left out rather than sent empty.
        if (null != selectedPaths) {
            intent.putStringArrayListExtra("act_extra_key_selected", selectedPaths);
        }

        if (null == activity) {
            // startActivityFromFragment starts the activity on behalf of fragment2, so the result
            // is delivered to that fragment with this request code.
            fragment2.getActivity().startActivityFromFragment(fragment2, intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    static final class PickPhotosListener implements Callbacks.Listener {
        BaseActivity activity;
        BaseFragment fragment;
        ArrayList selectedPaths;

        @Override
        public void onComplete() {
            // Request code 0x7da is 2010 in decimal; it is sent with method 3, style 2 and the
            // stored selection.
            PictureTakerLauncher.launchPictureTaker(this.activity, this.fragment, 0x7da, 3, 2, this.selectedPaths);
        }
    }

    static final class TakePhotoListener implements Callbacks.Listener {
        BaseActivity activity;
        BaseFragment fragment;

        @Override
        public void onComplete() {
            // Request code 0x7db is 2011 in decimal; it is sent with method 1, style 2 and no
            // prior selection.
            PictureTakerLauncher.launchPictureTaker(this.activity, this.fragment, 0x7db, 1, 2, null);
        }
    }
}
