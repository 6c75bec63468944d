/*
 * Extends SuggestClassifyProvider without adding any members of its own.
 */
package com.obmevel.camera.setting;

public interface SuggestClassifyProviderExt extends SuggestClassifyProvider {
}
