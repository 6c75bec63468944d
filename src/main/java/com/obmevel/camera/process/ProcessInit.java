package com.obmevel.camera.process;

import android.content.Context;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public interface ProcessInit {

    void init(Context context, String processName, boolean bIsDebug);

}
