/*
 * Chooses the server environment and carries per-environment domain strings plus a process-wide
 * app type value. Each constant is one shared instance, so domains set on it are seen by every
 * caller.
 */
package com.obmevel.utils;

import androidx.annotation.StringDef;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.CommonPref;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public enum EnvUriSetting {
    Dev, Product, Test;

    private static String PREF_URI_SETTING = "PREF_URI_SETTING";
    private String mIdxDomain;
    private String mDataDomain;
    public static final String URI_APP_TYPE_YY = "mobyy";
    public static final String URI_APP_TYPE_MELON = "melon";
    public static final String URI_APP_TYPE_WEREWOLF = "lrs";

    /**
     * Null until setUriAppType is called.
     */
    private static String sUriAppType;

    /**
     * Only debuggable builds honour the stored ordinal; a missing (-1) or out-of-range value, or a
     * release build, gives Product. The stored value is a position, so reordering Dev, Product,
     * Test changes what saved settings mean.
     */
    public static EnvUriSetting getUriSetting() {
        if (BasicConfig.getInstance().isDebuggable()) {
            int index = CommonPref.instance().getInt(PREF_URI_SETTING, -1);
            if (index > -1 && index < values().length) {
                return values()[index];
            }
        }
        return Product;
    }

    public String getIdxDomain() {

        return mIdxDomain;
    }

    public void setIdxDomain(String mIdxDomain) {
        this.mIdxDomain = mIdxDomain;
    }

    public String getDataDomain() {
        return mDataDomain;
    }

    public void setDataDomain(String mDataDomain) {
        this.mDataDomain = mDataDomain;
    }

    @UriAppType
    public static String getUriAppType() {
        return sUriAppType;
    }


    public static void setUriAppType(String uriAppType) {
        sUriAppType = uriAppType;
    }

    /**
     * Source-retained, so it only guides lint; any string is accepted at runtime.
     */
    @StringDef({
            URI_APP_TYPE_YY,
            URI_APP_TYPE_MELON,
            URI_APP_TYPE_WEREWOLF
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UriAppType {
    }
}
