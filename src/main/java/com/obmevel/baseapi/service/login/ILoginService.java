/*
 * Lifecycle service contract for login: three ways to begin a login from an activity, the two on
 * FragmentActivity taking a request code, then queries for login state, user id, token, account,
 * name and PlatformDef, plus logout.
 */
package com.obmevel.baseapi.service.login;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.user.Account;

/**
 * Login and User info related services.
 */

public interface ILoginService extends ServiceLifecycle {

    void login(Activity activity);

    void loginForResult(FragmentActivity activity, int platform, int requestCode);

    void loginWithSource(FragmentActivity activity, String source, int requestCode);

    boolean isLoggedIn();

    long getUserId();

    String getToken();

    void logout();

    Account getAccount();

    String getUserName();

    PlatformDef getPlatform();
}
