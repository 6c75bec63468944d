/*
 * Static helpers that look up ILoginService from ServiceManager on every call and forward to it,
 * so nothing is cached. When no service is registered, each method falls back to false, 0, an
 * empty string, null or PlatformDef.None, or does nothing.
 */
package com.obmevel.basesdk.login;

import android.app.Activity;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.user.Account;
import com.obmevel.basesdk.service.ServiceManager;

public class LoginUtils {

    /**
     * Returns false when no login service is registered.
     */
    public static boolean isLoggedIn() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.isLoggedIn();
        }
        return false;
    }

    /**
     * The signed-in user's uid; 0 when no login service is registered.
     */
    public static long getUid() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.getUserId();
        }
        return 0;
    }

    public static long getSdkLongValue() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        return 0;
    }

    /**
     * 登录服务不可用时返回空字符串
     *
     * @return
     */

    public static String getUserId() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.getToken();
        }
        return "";
    }

    public static String getUserToken() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            // Returns the user's token.
            return loginService.getToken();
        }
        return "";
    }

    /**
     * Returns null when no login service is registered, so callers must check before using the
     * account.
     */
    public static Account getAccount() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.getAccount();
        }
        return null;
    }

    /**
     * 获取当前平台类型
     *
     * @return 登录服务不可用时返回PlatformDef.None
     */

    public static PlatformDef getPlatform() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.getPlatform();
        }
        return PlatformDef.None;
    }

    /**
     * Uses the same check as isLoggedIn, so both always agree.
     */
    public static boolean isSessionValid() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.isLoggedIn();
        }
        return false;
    }

    /**
     * Does nothing when no login service is registered.
     */
    public static void logout() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            loginService.logout();
        }
    }

    /**
     * Passes -1 as the action.
     */
    public static void startLoginForResult(FragmentActivity activity, int requestCode) {
        startLogin(activity, requestCode, -1);
    }

    /**
     * With no login service registered nothing starts, so no result ever arrives for requestCode.
     */
    public static void startLogin(FragmentActivity activity, int requestCode, int action) {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            loginService.loginForResult(activity, requestCode, action);
        }
    }

    /**
     * Starts login without a request code or action; skipped when no service is registered.
     */
    public static void startLoginActivity(Activity activity) {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            loginService.login(activity);
        }
    }
}
