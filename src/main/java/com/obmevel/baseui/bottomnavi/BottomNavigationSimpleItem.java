/*
 * Subclass of BottomNavigationItem that adds no fields or behavior.
 */
package com.obmevel.baseui.bottomnavi;

public class BottomNavigationSimpleItem extends BottomNavigationItem {
}
