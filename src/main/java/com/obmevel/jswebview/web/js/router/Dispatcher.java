/*
 * Interface that declares no members; DefaultRouter implements it.
 */
package com.obmevel.jswebview.web.js.router;

public interface Dispatcher {

}
