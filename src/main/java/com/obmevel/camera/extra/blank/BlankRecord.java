/*
 * Empty non-final class; it declares no members of its own.
 */
package com.obmevel.camera.extra.blank;

public class BlankRecord {
}
