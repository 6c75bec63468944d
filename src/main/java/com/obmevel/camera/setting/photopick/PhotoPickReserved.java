/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.obmevel.camera.setting.photopick;

public class PhotoPickReserved {

}
