/*
 * Banner entry with an image URL, a jump URL and an id; both URLs start as empty strings rather
 * than null.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class BannerInfo {

    public String imgUrl = "";
    public String jumpUrl = "";
    public int id;

    @Override
    public String toString() {
        return "BannerInfo{"
                + "id=" + id
                + ", imgUrl='" + imgUrl + '\''
                + ", jumpUrl='" + jumpUrl + '\''
                + '}';
    }
}
