/*
 * Clickable text span that handles a link according to its scheme. It holds the Context only
 * through a WeakReference, so the span does not keep a screen alive, and each click first checks
 * that the context still exists. A "channel:" link is only parsed for a numeric id, while an http
 * or https link is passed through UrlUtils for a possible https upgrade and then opened through a
 * chooser started from the activity behind the context.
 */
package com.obmevel.jswebview.url;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.obmevel.basesdk.util.ActivityUtils;

import java.lang.ref.WeakReference;

public class UrlSpan extends ClickableSpan {
    private String url;
    private WeakReference<Context> contextRef;

    public UrlSpan(Context context, String url) {
        this.contextRef = new WeakReference<>(context);
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (null == this.contextRef || this.contextRef.get() == null) {
            return;
        }
        if (this.url.startsWith("channel:")) {
            // Only checks that the channel id is numeric
            try {
                // substring(8) drops the eight characters of "channel:", so "channel:123" parses
                // to 123, while "channel:abc" throws and is logged.
                Long.valueOf(this.url.substring(8)).longValue();
            } catch (NumberFormatException e) {
                Log.e("YYUrlSpan", "printStackTrace", e);
            }
        } else if (this.url.startsWith("http://") || this.url.startsWith("https://")) {
            openUrl(this.url);
        }
    }

    void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(UrlUtils.upgradeToHttps(url)));
        // The VIEW intent is wrapped in a chooser, so the user picks which app opens the link.
        Intent destIntent = Intent.createChooser(intent, null);
        if (this.contextRef != null && this.contextRef.get() != null) {
            // ActivityUtils resolves an Activity from the stored context; when none is found, the
            // link is not opened and no error is reported.
            Activity activity = ActivityUtils.getActivity(this.contextRef.get());
            if (activity != null) {
                activity.startActivity(destIntent);
            }
        }
    }
}
