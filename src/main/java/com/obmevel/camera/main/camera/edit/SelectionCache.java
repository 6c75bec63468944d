/*
 * Holds process-wide static state: a set of pending ids, plus an id set and a Boolean flag for
 * each integer type key.
 */
package com.obmevel.camera.main.camera.edit;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class SelectionCache {
  private static Set<Integer> pendingIds = new HashSet<>();
  private static SparseArray<Set<Integer>> idSetsByType = new SparseArray<>();
  private static SparseArray<Boolean> flagsByType = new SparseArray<>();
}
