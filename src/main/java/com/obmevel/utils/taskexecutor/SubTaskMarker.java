/*
 * Marker interface extending TaskMarker, with no members of its own.
 */
package com.obmevel.utils.taskexecutor;

public interface SubTaskMarker extends TaskMarker{
}
