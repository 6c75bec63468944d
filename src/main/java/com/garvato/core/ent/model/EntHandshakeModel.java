/*
 * Declares an empty final class that carries no fields or methods.
 */
package com.garvato.core.ent.model;

public final class EntHandshakeModel {
}
