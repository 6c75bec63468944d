/*
 * A clickable text span that holds a context weakly along with a URL string. On click, it sorts
 * the URL as either a "channel:" link, whose numeric id it parses, or an http or https link.
 */
package com.obmevel.baseui.util.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

public class UrlClickableSpan extends ClickableSpan {

    /**
     * A weak reference keeps the span from holding the context alive; once the context is
     * collected, clicks do nothing.
     */
    private WeakReference<Context> contextRef;
    private String url;

    public UrlClickableSpan(Context context, String url) {
        this.contextRef = new WeakReference<>(context);
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }


        if (url.startsWith("channel:")) {// "channel:456"
            // Skips the 8-character "channel:" prefix, so "channel:456" yields "456".
            String channelIdStr = url.substring(8);
            try {
                long nickId = Long.valueOf(channelIdStr);


            } catch (NumberFormatException e) {
                // A non-numeric id is logged, and the click ends with no further action.
                Log.e("YYUrlSpan", "printStackTrace", e);
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
        }
    }
}
