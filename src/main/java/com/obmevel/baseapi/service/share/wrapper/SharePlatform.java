/*
 * Same names and order as PlatformDef minus None, Google and Phone, so ordinals differ: SinaWeibo
 * is 0 here, 1 there.
 */
package com.obmevel.baseapi.service.share.wrapper;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public enum SharePlatform {
    SinaWeibo,
    QQ,
    QZone,
    Wechat,
    WechatMoments,
    Facebook,
    Twitter,
    Instagram,
    WhatsApp,
    Youtube,
    COPY_URL,
    SystemShare
}
