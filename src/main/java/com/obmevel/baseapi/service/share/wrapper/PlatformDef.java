/*
 * Platform identifiers used by login, share requests and callbacks; beside SharePlatform's names
 * it adds None, Google and Phone.
 */
package com.obmevel.baseapi.service.share.wrapper;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public enum PlatformDef {
    None,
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
    Google,
    COPY_URL,
    SystemShare,
    Phone;
}
