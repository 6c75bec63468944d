/*
 * A Runnable typed by T that adds no methods.
 */
package com.obmevel.jswebview.web.js.router;

public interface Task<T> extends Runnable{

}
