/*
 * Empty class with no fields or methods.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.model;

public class Placeholder {
}
