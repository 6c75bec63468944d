/*
 * Declares an empty final class that holds no state and no behaviour.
 */
package com.garvato.core.ent.model;

public final class EntItemModel {
}
