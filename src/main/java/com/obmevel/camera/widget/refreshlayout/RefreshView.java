/*
 * Declares no members; VHRefreshLayout implements it without gaining any methods.
 */
package com.obmevel.camera.widget.refreshlayout;

public interface RefreshView {
}
