/*
 * Reads the path list and start position from its arguments and builds a ViewPager in code whose
 * state adapter creates one GalleryImageDetailFragment per path. Each selected page is reported to
 * the page listener. Both listeners are plain fields: the page listener is read at every page
 * change, while the detail listener is handed to each page when the adapter creates it, so it must
 * be set before pages are built to reach them.
 */
package com.obmevel.camera.setting.photopick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pages through a list of picture paths, one {@link GalleryImageDetailFragment} a page, starting at
 * the given position; page changes go to the {@link PagerListener}, taps to the detail listener.
 */
public class ImagePagerFragment extends Fragment {

    public interface PagerListener {
        void onPageChanged(int position, int paddingPosition, String paddingItem);

        void onNearBeginning();

        void onNearEnd();
    }

    private static final String KEY_PATHS = "image_paths";
    private static final String KEY_POSITION = "image_position";

    private PagerListener pageListener;
    private GalleryImageDetailFragment.PhotoTapListener detailListener;
    private ArrayList<String> paths = new ArrayList<>();
    private ViewPager viewPager;

    public static ImagePagerFragment newInstance(ArrayList<String> paths, int position) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PATHS, paths);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPageListener(PagerListener listener) {
        this.pageListener = listener;
    }

    public void setDetailListener(GalleryImageDetailFragment.PhotoTapListener listener) {
        this.detailListener = listener;
    }

    /**
     * Before the view exists there is no pager, and the answer is 0.
     */
    public int getCurrentItem() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int position = 0;
        if (args != null) {
            ArrayList<String> list = args.getStringArrayList(KEY_PATHS);
            if (list != null) {
                // A missing list keeps the empty list, so the pager shows no pages.
                paths = list;
            }
            position = args.getInt(KEY_POSITION, 0);
        }
        viewPager = new ViewPager(inflater.getContext());
        // The fragment adapter adds pages to the pager by its view id, so the pager needs one.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                GalleryImageDetailFragment page = GalleryImageDetailFragment.newInstance(paths.get(i));
                page.setPhotoTapListener(detailListener);
                return page;
            }

            @Override
            public int getCount() {
                return paths.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (pageListener == null) {
                    return;
                }
                // Position and padding position are passed the same value.
                pageListener.onPageChanged(i, i, paths.get(i));
                // A one-picture list reports both the beginning and the end on the same page.
                if (i == 0) {
                    pageListener.onNearBeginning();
                }
                if (i == paths.size() - 1) {
                    pageListener.onNearEnd();
                }
            }
        });
        // An out-of-range start position is ignored and the pager stays on the first page; a valid
        // one is jumped to without animation.
        if (position >= 0 && position < paths.size()) {
            viewPager.setCurrentItem(position, false);
        }
        return viewPager;
    }
}
