/*
 * Base Router that keeps Task objects in a map keyed by Integer.
 */
package com.obmevel.jswebview.web.js.router;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRouter implements Router {

    protected Map<Integer,Task> tasks = new HashMap<>();

}
