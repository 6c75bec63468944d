/*
 * Declares no helper methods or fields; only the implicit default constructor exists.
 */
package com.obmevel.camera.common.util;

public class MiscUtils {
}
