/*
 * Creates a single instance eagerly behind a private constructor and holds an enabled flag that
 * starts false.
 */
package com.obmevel.camera.userinfo;

public class SingletonHolder {
    public static SingletonHolder instance = new SingletonHolder();
    private boolean enabled = false;

    private SingletonHolder() {

    }

}
