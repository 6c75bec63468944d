/*
 * Channel info plus a display title; the inherited toString does not print the title.
 */
package com.obmevel.camera.profile;

public class MyChannelTitltInfo extends MyChannelInfo {
    private String mShowTitle;


    public void setShowTitle(String showTitle) {
        mShowTitle = showTitle;
    }
    /**
     * @return 显示标签
     */
    public String getShowTitle() {
        return mShowTitle;
    }


}
