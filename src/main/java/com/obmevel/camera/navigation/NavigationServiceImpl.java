/*
 * Forwards each navigation call straight to NavigationUtils, and start does nothing.
 */
package com.obmevel.camera.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obmevel.baseapi.service.navigation.INavigationService;

/**
 * {@link INavigationService} over {@link NavigationUtils}: pages are addressed by url.
 */
public class NavigationServiceImpl implements INavigationService {

    @Override
    public void start(@NonNull Context context) {
    }

    @Override
    public void navigateTo(Activity activity, String url) {
        NavigationUtils.openUrl(activity, url);
    }

    @Override
    public void navigateToWithAnimation(Activity activity, String url, boolean flag) {
        // The flag becomes openUrl's hideNavBar, which only affects web urls.
        NavigationUtils.openUrl(activity, url, flag);
    }

    @Override
    public void launchHome(Context context) {
        NavigationUtils.launchHome(context);
    }
}
