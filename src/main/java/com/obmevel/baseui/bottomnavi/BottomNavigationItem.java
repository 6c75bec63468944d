/*
 * Defines a navigation item's display modes: an icon alone, or an icon with text.
 */
package com.obmevel.baseui.bottomnavi;

public class BottomNavigationItem {

    public enum Mode {
        ICON,
        ICON_AND_TEXT,
    }
}
