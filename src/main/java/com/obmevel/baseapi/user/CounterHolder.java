/*
 * Mutable holder for one int count, which starts at zero.
 */
package com.obmevel.baseapi.user;

public class CounterHolder {

    public int count;

}
