package com.obmevel.camera.utils;

/**
 * Holder class; the listeners and targets live in its numbered classes.
 */
public class ImageReuseUtils {
}
