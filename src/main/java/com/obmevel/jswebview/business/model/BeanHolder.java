/*
 * Final holder whose only member is an empty static nested class, HolderEntry.
 */
package com.obmevel.jswebview.business.model;

public final class BeanHolder {

    public static class HolderEntry {

    }
}
