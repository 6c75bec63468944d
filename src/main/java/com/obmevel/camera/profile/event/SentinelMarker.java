/*
 * Final class with no members; any instance carries no state.
 */
package com.obmevel.camera.profile.event;

public final class SentinelMarker {}
