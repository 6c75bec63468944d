/*
 * Final class whose only constructor is private, so it cannot be instantiated.
 */
package com.obmevel.basesdk.util;

public final class UtilHolder {
    private UtilHolder(){

    }
}
