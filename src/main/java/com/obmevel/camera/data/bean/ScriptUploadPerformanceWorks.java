/*
 * Carries a performance work's title, cover URL and video URL, each defaulting to an empty string
 * rather than null; it is Serializable, and toString prints all three quoted.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class ScriptUploadPerformanceWorks implements Serializable {
    public String title = "";
    public String coverUrl = "";
    public String videoUrl = "";

    @Override
    public String toString() {
        return "ScriptUploadPerformanceWorks{" +
                "title='" + title + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
