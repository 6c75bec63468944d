/*
 * Declares an empty public class with no fields or methods; unlike its siblings it is not final.
 */
package com.garvato.core.ent.model;

public class EntAccountModel {
}
