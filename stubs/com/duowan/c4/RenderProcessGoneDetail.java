// Stand-in for the C4 Chromium engine's com.duowan.c4.RenderProcessGoneDetail: why the renderer went away.
package com.duowan.c4;

public class RenderProcessGoneDetail {
    public boolean didCrash() { return false; }
}
