/*
 * Empty abstract base type that feed beans such as AttentionInfo extend.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public abstract class BaseSquareInfo {
}
