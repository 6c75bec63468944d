package com.obmevel.camera;

/**
 * Utility Holder.
 */
public final class UtilityHolder {
}
