/*
 * Declares a class whose body is empty, with no constants.
 */
package com.obmevel.jswebview.web;

public class WebConstants {

}
