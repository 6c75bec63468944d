/*
 * Plain data holder pairing an effect item with an enabled flag and two paths.
 */
package com.obmevel.camera.main.camera.edit.model;

public class EffectSelectInfo {
    public LocalEffectItem item;
    public boolean enabled;
    public String path;
    public String iconPath;
}
