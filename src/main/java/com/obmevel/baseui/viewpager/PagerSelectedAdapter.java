/*
 * Abstract pager adapter that keeps a list of BaseLinkFragment pages and answers lookups over it:
 * the fragment at an index, the index of a fragment, and every fragment except one.
 */
package com.obmevel.baseui.viewpager;

import androidx.viewpager.widget.PagerAdapter;

import com.obmevel.baseui.basecomponent.BaseLinkFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerSelectedAdapter extends PagerAdapter {
    private boolean enabled;
    private ArrayList<BaseLinkFragment> fragments = new ArrayList<>();

    public BaseLinkFragment getFragment(int location) {
        // An index at or past the end gives null instead of throwing.
        if (location < fragments.size()) {
            return fragments.get(location);
        }else{
            return null;
        }
    }

    // 获取其它的Fragment
    public List<BaseLinkFragment> getOtherFragments(int location){
        List<BaseLinkFragment> res = new ArrayList<>();
        BaseLinkFragment fragment = getFragment(location);

        if(fragment != null) {
            // Copies the list and removes the first entry equal to the chosen one: for [A, B, C]
            // and location 1 the result is [A, C]. An out-of-range location gives null, not an
            // empty list.
            res.addAll(fragments);
            res.remove(fragment);
            return res;
        }else{
            return null;
        }
    }

    public int getPosition(BaseLinkFragment baseLinkFragment) {
        // A null fragment and an absent fragment both map to -1; otherwise the index of the first
        // equal entry is returned.
        if (baseLinkFragment == null) {
            return -1;
        }

        if (fragments.contains(baseLinkFragment)) {
            return fragments.indexOf(baseLinkFragment);
        } else {
            return -1;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
