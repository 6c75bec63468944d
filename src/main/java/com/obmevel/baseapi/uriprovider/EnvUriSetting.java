/*
 * Chooses the active backend environment and holds per-environment domain strings plus one
 * process-wide app type. getUriSetting honours a stored ordinal only in debuggable builds and
 * otherwise returns Product. The domains live on the enum constants themselves, so calling a
 * setter changes that environment for every caller in the process.
 */
package com.obmevel.baseapi.uriprovider;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.pref.CommonPref;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 接口域名
 */
@DontProguardClass
public enum EnvUriSetting {
    /**
     * Saved by ordinal under PREF_URI_SETTING as 0 Dev, 1 Product, 2 Test, so reordering these
     * constants changes what saved choices mean.
     */
    Dev,
    Product,
    Test;

    public static final String URI_APP_TYPE_WEREWOLF = "lrs";// 狼人杀
    public static final String URI_APP_TYPE_MELON = "melon";

    public static final String URI_APP_TYPE_YY = "mobyy";
    @Retention(RetentionPolicy.SOURCE)
    public @interface UriAppType {

    }

    private String mIdxDomain;
    private String mDataDomain;


    /**
     * Null until setUriAppType runs.
     */
    private static String sUriAppType;

    public static EnvUriSetting getUriSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            int ordinal = CommonPref.instance().getInt(PrefKeys.PREF_URI_SETTING, -1);
            Log.e("Env", "getUriSetting ordinal=" + ordinal);
            // A stored 2 gives Test. A missing key reads as -1 and a stored 3 is out of range, and
            // both fall through to Product.
            if (ordinal > -1 && ordinal < values().length) {
                Log.e("Env", "getUriSetting =" + values()[ordinal]);
                return values()[ordinal];
            }
        }
        Log.e("Env", "getSvcSetting =" + Product);
        return Product;
    }

    public String getIdxDomain() {
        return mIdxDomain;
    }

    public void setIdxDomain(String idxDomain) {
        mIdxDomain = idxDomain;
    }

    public String getDataDomain() {
        return mDataDomain;
    }

    public void setDataDomain(String domain) {
        this.mDataDomain = domain;
    }

    public static String getUriAppType() {
        return sUriAppType;
    }

    public static void setUriAppType(@UriAppType String uriAppType) {
        sUriAppType = uriAppType;
    }
}
