/*
 * Empty placeholder class with only a public no-argument constructor and no state.
 */
package com.obmevel.camera.setting.photopick;

public class PhotoPickExtras {

    public PhotoPickExtras() {
    }
}
