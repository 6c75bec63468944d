/*
 * Holds the share cache lifetime as a mutable static value of 6 * 60 * 60 = 21600 seconds.
 */
package com.obmevel.baseapi.share;

/**
 * 分享配置
 *
 * 默认6小时
 */

public class ShareConfig {

    public static long cacheExpireSeconds = 6 * 60 * 60;

}
