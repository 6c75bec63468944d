/*
 * Rank entry with a URL, a name and an icon, all starting as empty strings; toString prints the
 * three.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class RankInfo {
    public String rankUrl = "";
    public String rankName = "";
    public String rankIcon = "";

    @Override
    public String toString() {
        return "RankInfo{"
                + "rankUrl='" + rankUrl + '\''
                + ", rankName='" + rankName + '\''
                + ", rankIcon='" + rankIcon + '\''
                + '}';
    }
}
