// Stand-in for the C4 Chromium engine's com.duowan.c4.WebResourceRequest: a resource request of the page.
package com.duowan.c4;

import android.net.Uri;

public class WebResourceRequest implements WebResourceRequest2 {
    private final Uri url;

    public WebResourceRequest(Uri url) { this.url = url; }

    @Override
    public Uri getUrl() { return url; }
}
