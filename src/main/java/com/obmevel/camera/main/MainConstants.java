/*
 * Declares an empty final class with no members.
 */
package com.obmevel.camera.main;

public final class MainConstants {
}
