package com.obmevel.camera.utils;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.jswebview.dialog.listener.Callbacks2;

import java.util.ArrayList;

/**
 * Starts the picker with request code 0x7da, method 3 and style 2, passing the selected paths.
 */
final class PictureTakerLauncher$1 implements Callbacks2.Listener {
    BaseActivity activity;
    BaseFragment fragment;
    ArrayList selectedPaths;

    @Override
    public void onComplete() {
        PictureTakerLauncher.launchPictureTaker(this.activity, this.fragment, 0x7da, 3, 2, this.selectedPaths);
    }
}
