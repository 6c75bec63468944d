/*
 * Root marker interface with no methods; CancelableTaskMarker and SubTaskMarker extend it.
 */
package com.obmevel.utils.taskexecutor;

public interface TaskMarker {
}
