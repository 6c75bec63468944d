package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;

/** The app-wide preferences file ("CommonPref"), shared by all accounts. */
public class CommonPref extends YSharedPref {
    private static final String NAME = "CommonPref";
    private static CommonPref sInstance;

    public static synchronized CommonPref instance() {
        if (sInstance == null) {
            sInstance = new CommonPref(BasicConfig.getInstance().getAppContext());
        }
        return sInstance;
    }

    private CommonPref(Context context) {
        super(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }
}
