// Stand-in for the C4 Chromium engine's com.duowan.c4.PermissionRequest: a page's request for a device resource.
package com.duowan.c4;

public class PermissionRequest {
    private Boolean granted;

    public void grant() { granted = Boolean.TRUE; }
    public void deny() { granted = Boolean.FALSE; }
    public Boolean getGranted() { return granted; }
}
