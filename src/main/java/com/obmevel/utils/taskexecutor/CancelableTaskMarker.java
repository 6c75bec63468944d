/*
 * Marker subtype of TaskMarker that declares no members of its own.
 */
package com.obmevel.utils.taskexecutor;

public interface CancelableTaskMarker extends TaskMarker{
}
