/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.garvato.core.ent.model;

public final class EntMessageDataModel {
}
