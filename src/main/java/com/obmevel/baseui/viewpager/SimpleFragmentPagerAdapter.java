/*
 * Fragment pager adapter over a list that may be null, with a null list treated as empty.
 */
package com.obmevel.baseui.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int i) {
        // Positions outside 0 to size minus one, or a null list, give null instead of throwing.
        if (fragments != null && i >= 0 && i < fragments.size()) {
            return fragments.get(i);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    protected SimpleFragmentPagerAdapter() {
        super(null);
    }
}
