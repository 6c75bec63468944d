/*
 * Holds one guide page: its title text and image URL.
 */
package com.obmevel.camera.main.camera.record.game.data;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class GuideImage {
    public String imgTitle;
    public String imgUrl;
}
