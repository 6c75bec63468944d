/*
 * Pager adapter that serves fragments and their tab titles from two caller-supplied lists, looking
 * both up by the same position.
 */
package com.obmevel.baseui.viewpager;

import android.support.v4.app.FixedFragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FixedFragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to the list show up after
     * notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    private List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the fragment position, so the titles list needs at least as many entries as
        // fragments or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager rebuild all pages through getItem on each
        // notifyDataSetChanged, so list changes take effect.
        return PagerAdapter.POSITION_NONE;
    }

    protected MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
