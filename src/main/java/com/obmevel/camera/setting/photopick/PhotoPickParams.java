/*
 * Builder that stores each photo-picking setting under a fixed string key in one Bundle. toBundle
 * returns a new Bundle built from those mappings, so later setter calls do not alter bundles
 * already returned.
 */
package com.obmevel.camera.setting.photopick;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Collects photo picking parameters into a bundle.
 */
public class PhotoPickParams {

    private Bundle bundle = new Bundle();

    public PhotoPickParams() {
    }

    /**
     * Calling any setter twice keeps only the last value for that key.
     */
    public void setPictureAmount(int pictureAmount) {
        bundle.putInt("params_picture_amount", pictureAmount);
    }

    public void setPictureMaxSize(int maxSize){
        bundle.putInt("params_picture_max_size", maxSize);
    }

    public void setCompleteButtonText(String text) {
        bundle.putString("params_complete_button_text", text);
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        bundle.putStringArrayList("params_selected_paths", selectedPaths);
    }

    public void setTouchSort(boolean touchSort) {
        bundle.putBoolean("params_touch_sort", touchSort);
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }

}
