/*
 * Empty marker type; the service gives ControllerAware tasks an anonymous instance of it.
 */
package com.yy.yyappupdate;

public interface TaskController  {
}
