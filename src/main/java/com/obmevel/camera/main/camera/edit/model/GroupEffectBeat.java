/*
 * Plain data holder for one effect over a start and end beat, with a sign color and defaults.
 */
package com.obmevel.camera.main.camera.edit.model;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class GroupEffectBeat {
    public String effectPath;
    public float startBeat;
    public float endBeat;
    public int effectSignColor;
    public int defaultStart;
    public int defaultEnd;
}
