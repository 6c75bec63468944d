/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.obmevel.camera.artist;

public class ArtistHolder {
}
