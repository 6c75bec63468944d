/*
 * Final class with no members, so it cannot be extended.
 */
package com.obmevel.utils.taskexecutor;

public final class TaskExecutorConstants {
}
