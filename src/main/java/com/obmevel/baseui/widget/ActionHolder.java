/*
 * Holds one replaceable Action callback, which stays null until assigned.
 */
package com.obmevel.baseui.widget;

public class ActionHolder {
    public interface Action{
        void perform();
    }

    public Action action;
}
