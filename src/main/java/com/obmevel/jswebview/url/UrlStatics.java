/*
 * Class with only a private constructor, so it cannot be instantiated from outside.
 */
package com.obmevel.jswebview.url;

public class UrlStatics {
    private UrlStatics() {
    }
}
