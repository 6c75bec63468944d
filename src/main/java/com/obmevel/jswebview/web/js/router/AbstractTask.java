/*
 * Abstract base for Task that adds no members of its own.
 */
package com.obmevel.jswebview.web.js.router;

public abstract class AbstractTask<T> implements Task<T> {

}
