// Stand-in for the old support-library add-on FixedFragmentStatePagerAdapter (a
// FragmentStatePagerAdapter that survives restored fragment state), over AndroidX's
// FragmentStatePagerAdapter.
package android.support.v4.app;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
