package com.obmevel.baseui.viewpager;

/**
 * 标记相关的ViewPager
 */
public interface ViewPagerMarker {
}
