/*
 * Implements ILoginService by forwarding login state, account, logout and token calls to
 * OutLoginWrapper.INSTANCE, and opens LoginActivity for interactive login requests. start must run
 * before the wrapper is used; the getters read the wrapper's current state on every call instead
 * of caching it.
 */
package com.obmevel.camera.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.user.Account;
import com.obmevel.camera.login.oversea.OutLoginWrapper;
import com.obmevel.camera.login.ui.LoginActivity;
import com.yy.mobile.util.log.MLog;
import com.yy.platform.pbtars.udb.AuthInfo;

/**
 * Login service that hands most calls to OutLoginWrapper.INSTANCE.
 */
public class LoginServiceImpl implements ILoginService {
    private boolean initialized = false;

    public LoginServiceImpl() {
    }

    @Override
    public void start(@NonNull Context context) {
        // The flag is set before init runs, so if init throws, later start calls return early and
        // do not retry.
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        OutLoginWrapper.INSTANCE.init(context);
        MLog.info("LoginServiceImpl", "Init OutLoginSDK Finish");
    }

    @Override
    public boolean isLoggedIn() {
        return OutLoginWrapper.INSTANCE.isLoggedIn();
    }


    @Override
    public String getUserName() {
        // Always empty, whatever the login state.
        return "";
    }

    @Override
    public long getUserId() {
        AuthInfo authInfo = OutLoginWrapper.INSTANCE.getAuthInfo();
        // 0 means no auth info is available, which callers can read as not logged in.
        return authInfo == null ? 0L : authInfo.getUid();
    }

    @Override
    public Account getAccount() {
        return OutLoginWrapper.INSTANCE.getAccount();
    }

    public void startLoginActivity(Context context) {
        // No new-task flag is added, so callers pass an Activity context.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public PlatformDef getPlatform() {
        // Returns None whenever the wrapper has no account.
        return this.getAccount() == null ? PlatformDef.None : this.getAccount().platform;
    }

    @Override
    public void loginForResult(FragmentActivity fragmentActivity, int i, int i1) {
        // Both int arguments are unused; the activity is started with startActivity, not for a
        // result.
        this.startLoginActivity(fragmentActivity);
    }

    @Override
    public void loginWithSource(FragmentActivity fragmentActivity, String source, int reqCode) {

    }

    @Override
    public void login(Activity activity) {
        this.startLoginActivity(activity);
    }

    @Override
    public void logout() {
        OutLoginWrapper.INSTANCE.logout();
    }

    @Override
    public String getToken() {
        return OutLoginWrapper.INSTANCE.getCreditToken();
    }

}
