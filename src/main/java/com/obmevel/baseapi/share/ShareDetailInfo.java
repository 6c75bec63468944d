/*
 * Bean for share text settings: a Weibo topic, title and description formats with their defaults,
 * an initial description and a word list, with a toString that joins every field.
 */
package com.obmevel.baseapi.share;

import com.yy.mobile.util.DontProguardClass;

/**
 * 分享 --- 微博topic，默认文案等
 */
@DontProguardClass
public class ShareDetailInfo {
    public String weiboTopic;//微博话题
    public String titleFormat;//标题格式
    public String defaultTitle;//默认title
    public String descFormat;//描述格式
    public String defaultDesc;//默认描述
    public String initDesc;
    public String[] shareWords;

    @Override
    public String toString() {
        // shareWords is concatenated as an array reference, so Java's default type-and-hash text
        // is printed rather than the words.
        return "ShareDetailInfo{" +
                "weiboTopic='" + weiboTopic + '\'' +
                ", titleFormat='" + titleFormat + '\'' +
                ", defaultTitle='" + defaultTitle + '\'' +
                ", descFormat='" + descFormat + '\'' +
                ", defaultDesc='" + defaultDesc + '\'' +
                ", initDesc='" + initDesc + '\'' +
                ", shareWords=" + shareWords +'}';
    }
}
