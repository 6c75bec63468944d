/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist.event;

public class EffectListPlaceholder {
}
