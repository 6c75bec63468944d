/*
 * Declares no constants or other members; only the implicit default constructor exists.
 */
package com.obmevel.camera.common;

public class MiscConstants {
}
