package com.obmevel.baseui.basecomponent;

/**
 * A page of a tab set whose pages are linked by one pager adapter
 * ({@link com.obmevel.baseui.viewpager.PagerSelectedAdapter}).
 */
public class BaseLinkFragment extends BaseFragment {
}
