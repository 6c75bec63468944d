package com.obmevel.camera.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obmevel.baseapi.service.splash.ISplashService;

/**
 * The splash service: the contract holds only the lifecycle, and the app shows no splash
 * advertising, so starting it does nothing.
 */
public class SplashService implements ISplashService {

    /**
     * Empty: with no splash advertising there is nothing to prepare or show.
     */
    @Override
    public void start(@NonNull Context context) {
    }
}
