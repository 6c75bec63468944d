package com.obmevel.basesdk.util;

import android.content.Context;

import com.yy.mobile.util.AppMetaDataUtil;

/** The distribution channel the app was built for. */
public class ChannelUtil {

    public static String getChannel(Context context) {
        // The value is read on each call and is not cached here.
        return AppMetaDataUtil.getChannelID(context);
    }
}
