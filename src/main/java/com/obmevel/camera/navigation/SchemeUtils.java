package com.obmevel.camera.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obmevel.baseapi.service.push.ISchemeService;
import com.obmevel.basesdk.schemelaunch.RouteTable;

/**
 * The scheme helper service: on start it makes sure the app's routes, which scheme links and push
 * clicks are dispatched to, are registered.
 */
public class SchemeUtils implements ISchemeService {

    @Override
    public void start(@NonNull Context context) {
        try {
            RouteTable.register();
        } catch (Throwable ignored) {
            // ARouter not initialised yet: the application registers the routes itself.
        }
    }
}
