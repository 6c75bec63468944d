/*
 * Describes the guide for a game: a title, a showFlag choosing between SHOW_ONE_TIME and
 * SHOW_EVETY_TIME, a statistic id and the guide images. title and images start as empty, non-null
 * values.
 */
package com.obmevel.camera.main.camera.record.game.data;

import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class GuideForGame {

    public static final int SHOW_ONE_TIME = 0;

    public static final int SHOW_EVETY_TIME = 1;

    public String title = "";

    public int showFlag;

    public String statisticId;

    public List<GuideImage> images = new ArrayList<>();

    @Override
    public String toString() {
        return "GuideForGame{" +
                "title='" + title + '\'' +
                ", showFlag=" + showFlag +
                ", images=" + images +
                '}';
    }
}
