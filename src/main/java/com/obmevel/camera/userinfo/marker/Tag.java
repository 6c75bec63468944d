/*
 * Empty class; unlike the other marker classes it is not final, so subclasses are allowed.
 */
package com.obmevel.camera.userinfo.marker;

public class Tag {
}
