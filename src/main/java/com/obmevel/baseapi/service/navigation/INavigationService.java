package com.obmevel.baseapi.service.navigation;

import android.app.Activity;
import android.content.Context;

import com.obmevel.baseapi.service.ServiceLifecycle;

/**
 * Navigation targets are addressed by url string rather than by class.
 */
public interface INavigationService extends ServiceLifecycle {

    /**
     * navigate to a page defined in the url.
     *
     * @param activity activity to navigate from
     * @param url  page url
     */
    void navigateTo(Activity activity, String url);

    /**
     * flag selects whether the transition is animated.
     */
    void navigateToWithAnimation(Activity activity, String url, boolean flag);

    /**
     * launch the home page.
     * @param context context
     */
    void launchHome(Context context);
}
