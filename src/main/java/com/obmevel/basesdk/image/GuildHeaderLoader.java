/*
 * Loads guild header images through ImageLoaderHelper, but first blanks out a path ending with one
 * fixed header address so that image is never fetched. A blank path makes the helper show the
 * placeholder resource directly, if one is given.
 */
package com.obmevel.basesdk.image;

import androidx.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

public class GuildHeaderLoader {

    public static void loadGuildHeader(ImageView target, String path, @DrawableRes int placeholderId) {
        // With the path blanked, buildAndLoad sets placeholderId on the view and returns null
        // without starting a request.
        if (!TextUtils.isEmpty(path) && path.endsWith("media-host.example/guild/header/10001.jpg")) {
            path = "";
        }
        ImageLoaderHelper.loadAsTarget(path, target, placeholderId);
    }


    /**
     * The blanked case starts no request, so the listener is never called for that header.
     */
    public static void loadGuildHeaderWithListener(ImageView target, String path, @DrawableRes int placeholderId, RequestListener listener) {
        if (!TextUtils.isEmpty(path) && path.endsWith("media-host.example/guild/header/10001.jpg")) {
            path = "";
        }
        ImageLoaderHelper.loadWithListener(path, target, placeholderId, listener);
    }

}
