/*
 * Declares an empty final class that has no members of its own.
 */
package com.garvato.core.ent.model;

public final class EntDisplayNumberModel {
}
