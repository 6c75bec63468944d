/*
 * Outer class with two empty non-static inner classes, each needing an enclosing instance to be
 * created.
 */
package io.objectbox.a;

public class a {

    public class b {

    }

    public class a_2 {

    }
}
