/*
 * Generic interface with one type parameter that declares no methods.
 */
package com.obmevel.camera.userinfo;

public interface SdkHandlerManagerHolder<TSdkHandlerManager> {
}
