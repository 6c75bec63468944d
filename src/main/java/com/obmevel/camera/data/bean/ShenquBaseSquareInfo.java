/*
 * An abstract, empty base type with no fields or methods.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public abstract class ShenquBaseSquareInfo {
}
