/*
 * Holds the resource type, name, icon URL, status and redirect URL of one entry. The constructor
 * overwrites every field default, so passing null leaves that field null.
 */
package com.obmevel.camera.data.core;

import com.yy.mobile.yyprotocol.core.Uint32;

public class PlayWayInfo {
    public Uint32 resourceType = new Uint32(0);
    public String name = "";
    public String iconUrl = "";
    public Uint32 status = new Uint32(0);
    public String redirectUrl = "";

    public PlayWayInfo(Uint32 resourceType, String name, String iconUrl, Uint32 status, String redirectUrl) {
        this.resourceType = resourceType;
        this.name = name;
        this.iconUrl = iconUrl;
        this.status = status;
        this.redirectUrl = redirectUrl;
    }
}
