package com.obmevel.camera.core;

/**
 * Empty marker interface with no members.
 */
public interface ShenquListener {
}
