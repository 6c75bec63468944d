/*
 * Paged feed request with a user id, coordinates and address parts; all of its strings start as
 * empty strings, and startIndex and pageSize start at 0 until the caller sets them.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class FunVideoRequestData {

    public String uid = "";
    public String coords = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public int startIndex;
    public int pageSize;

    @Override
    public String toString() {
        return "FunVideoRequestData{"
                + "uid='" + uid + '\''
                + ", coords='" + coords + '\''
                + ", province='" + province + '\''
                + ", city='" + city + '\''
                + ", district='" + district + '\''
                + ", street='" + street + '\''
                + ", startIndex=" + startIndex
                + ", pageSize=" + pageSize
                + '}';
    }
}
