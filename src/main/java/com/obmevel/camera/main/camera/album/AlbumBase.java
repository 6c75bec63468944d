/*
 * Declares an empty class with no fields or methods.
 */
package com.obmevel.camera.main.camera.album;

public class AlbumBase {

}
