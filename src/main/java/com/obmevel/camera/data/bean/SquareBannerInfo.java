/*
 * Collects BannerData entries for a banner list through setData and empties the list with
 * clearData.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.baseui.banner.BannerData;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class SquareBannerInfo {

    public List<BannerData> mData = new ArrayList<BannerData>();

    /**
     * Appends an entry only when StringUtils.isEmptyString rejects neither title nor url; nothing
     * is checked for repeats, so calling twice with the same values adds two entries.
     */
    public void setData(int mTplType, String title, String url) {

        if (StringUtils.isEmptyString(title) || StringUtils.isEmptyString(url))
            return;

        BannerData bannerData = new BannerData();
        bannerData.tplType = mTplType;
        bannerData.title = title;
        bannerData.url = url;
        mData.add(bannerData);
    }

    public void clearData(){
        if(mData != null){
            mData.clear();
        }
    }
}
