/*
 * Empty class with no members; it is not final, so subclasses may extend it.
 */
package com.obmevel.jswebview.business.model;

public class BareModel {
}
