/*
 * Class that cannot be created, because its only constructor is private and throws.
 */
package com.obmevel.camera.utils;

public class NoInstanceUtils {

//不允许创建实例化对象
    private NoInstanceUtils(){
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
