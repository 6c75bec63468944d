/*
 * RouteManager whose constructor is private, so other classes cannot instantiate it.
 */
package com.obmevel.jswebview.web.js.router;

public class RouterHolder extends RouteManager implements Lifecycle {

    private RouterHolder(){}



}
