/*
 * Holds a status and a list of version strings from a force-update response.
 */
package com.obmevel.camera.upgrade;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

/**
 * @title :GetForceUpdateVersionsRes
 */

@DontProguardClass
public class GetForceUpdateVersionsRes {

    public int status;
    public List<String> data;
}
