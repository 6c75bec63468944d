package com.obmevel.camera.utils;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.jswebview.dialog.listener.Callbacks2;

/**
 * Starts the picker with request code 0x7db, method 1 and style 2, with no preselection.
 */
final class PictureTakerLauncher$2 implements Callbacks2.Listener {
    BaseActivity activity;
    BaseFragment fragment;

    @Override
    public void onComplete() {
        PictureTakerLauncher.launchPictureTaker(this.activity, this.fragment, 0x7db, 1, 2, null);
    }
}
