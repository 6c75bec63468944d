// Stand-in for the C4 Chromium engine's com.duowan.c4.WebResourceRequest2: a page's resource request.
package com.duowan.c4;

import android.net.Uri;

public interface WebResourceRequest2 {
    Uri getUrl();
}
