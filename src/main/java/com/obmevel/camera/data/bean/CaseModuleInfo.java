/*
 * Serializable case-module entry with a name, a country, icon URLs, a jump command, a priority and
 * a width percentage; id and priority start at 0, and toString prints every field.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class CaseModuleInfo implements Serializable {
    public int id = 0;
    public String country;
    public String name;
    public String imageSmallUrl;
    public String jumpCommand;
    public String customSmallerUrl;
    public int priority = 0;

    /**
     * This flag and the width percentage default to false and 0 until set.
     */
    public boolean isNeedUpdateIcon;
    public int showWidthPercent;


    @Override
    public String toString() {
        return "CaseModuleInfo{"
                + "id=" + id
                + ",country=" + country
                + ",name=" + name
                + ",imageSmallUrl=" + imageSmallUrl
                + ",customSmallerUrl=" + customSmallerUrl
                + ",jumpCommand=" + jumpCommand
                + ",priority=" + priority
                + ",isNeedUpdateIcon=" + isNeedUpdateIcon
                + ",showWidthPercent=" + showWidthPercent
                + '}';
    }
}
