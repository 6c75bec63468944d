/*
 * Final class with no fields, constructors or methods declared.
 */
package com.obmevel.camera.userinfo.marker;

public final class Key {
}
