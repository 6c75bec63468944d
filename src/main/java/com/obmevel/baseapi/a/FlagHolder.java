/*
 * Mutable boolean box whose public field callers read and change directly.
 */
package com.obmevel.baseapi.a;

/**
 * 开关器，用来存储开关布尔变量
 */
public class FlagHolder {

    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
