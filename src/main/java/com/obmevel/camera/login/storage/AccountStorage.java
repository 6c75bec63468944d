/*
 * Persists one Account and per-phone SMS send times in the SharedPreferences file "AuthDb", opened
 * in private mode (0) on each call. saveAccount writes all fields in one apply, and loadAccount
 * rebuilds them, returning null when no positive userId is stored. clear wipes the whole file, SMS
 * times included.
 */
package com.obmevel.camera.login.storage;

import android.content.SharedPreferences;

import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.user.Account;
import com.yy.mobile.config.BasicConfig;

public class AccountStorage {
    private static AccountStorage instance;

    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    public static AccountStorage getInstance() {
        if (instance == null) {
            synchronized (AccountStorage.class) {
                instance = new AccountStorage();
            }
        }
        return instance;
    }

    private AccountStorage() {
    }

    public void clear() {
        BasicConfig.getInstance().getAppContext().getSharedPreferences("AuthDb", 0).edit().clear().apply();
    }

    public void saveAccount(Account account) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadAccount right after sees the new values. The platform is stored by toString and
        // later parsed with Enum.valueOf, so the two must agree on the constant name.
        BasicConfig.getInstance().getAppContext().getSharedPreferences("AuthDb", 0).edit().
                putLong("userId", account.userId).
                putString("name", account.name).
                putString("share_platform", account.platform.toString()).
                putString("third_party_token", account.thirdPartyToken).
                putBoolean("auto_login", account.autoLogin).
                putLong("last_credit_time", account.lastRefreshCreditTime).
                putString("credit", account.credit).apply();
    }

    public Account loadAccount() {
        SharedPreferences sharedPreferences = BasicConfig.getInstance().getAppContext().getSharedPreferences("AuthDb", 0);
        long userId = sharedPreferences.getLong("userId", 0L);
        Account account = null;
        // A missing, zero or negative userId means no stored account, and the method returns null.
        if (userId > 0L) {
            account = new Account();
            account.userId = userId;
            account.name = sharedPreferences.getString("name", null);
            account.thirdPartyToken = sharedPreferences.getString("third_party_token", null);
            // Defaults to "None" when the key is absent. A stored string that is not a constant
            // name makes valueOf throw IllegalArgumentException.
            account.platform = Enum.valueOf(PlatformDef.class, sharedPreferences.getString("share_platform", "None"));
            // A missing value defaults to auto-login enabled.
            account.autoLogin = sharedPreferences.getBoolean("auto_login", true);
            account.credit = sharedPreferences.getString("credit", "");
            account.lastRefreshCreditTime = sharedPreferences.getLong("last_credit_time", 0L);
        }
        return account;
    }

    public long getSmsSendTime(String phone) {
        // The key is the prefix plus the phone, e.g. "123" gives "yoyi_send_sms_123". Returns 0 if
        // nothing was ever saved for that phone.
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("AuthDb", 0).getLong("yoyi_send_sms_" + phone, 0);
    }

    public void saveSmsSendTime(String phone) {
        // Stores the current epoch millis under the same key that getSmsSendTime reads.
        BasicConfig.getInstance().getAppContext().getSharedPreferences("AuthDb", 0)
                .edit().putLong("yoyi_send_sms_" + phone, System.currentTimeMillis()).apply();
    }
}
