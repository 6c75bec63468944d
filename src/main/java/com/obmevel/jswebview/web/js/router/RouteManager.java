/*
 * Extends AbstractRouter and holds a UriRouter created with each instance.
 */
package com.obmevel.jswebview.web.js.router;

public class RouteManager extends AbstractRouter {

    private UriRouter uriRouter = new UriRouter();

}
