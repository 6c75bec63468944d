/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.obmevel.camera.widget;

public abstract interface ViewMarker
{
}
