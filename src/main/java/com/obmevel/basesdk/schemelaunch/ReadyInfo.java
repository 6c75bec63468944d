/*
 * Holds a single package-private boolean flag and nothing else.
 */
package com.obmevel.basesdk.schemelaunch;

import com.yy.mobile.util.DontProguardClass;

/**
 * 发给core的跳转前需要查询内容
 */
@DontProguardClass
public class ReadyInfo {
    boolean flag;
}
