/*
 * Backs a ViewPager with one page per AlbumSelection and supplies a custom tab view for each page.
 * Photo selections get an AlbumListFragment filled with that selection's albums, video selections
 * get a PhotoListFragment, and any other type gets no fragment. Tab text colour follows each
 * selection's checked flag, which setTabSelected updates before rebinding the tab.
 */
package com.obmevel.camera.main.camera.album.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.AlbumSelection;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.FP;

import java.util.List;

/**
 * Description : ViewPager 适配器
 */
public class AlbumPageAdapter extends FixedFragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
    private Context context;
    private List<AlbumSelection> pages;

    public AlbumPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setPages(List<AlbumSelection> pages) {
        // The old list is emptied in place before the reference is replaced, so any other holder
        // of that list object sees it empty afterwards.
        if (!FP.empty(this.pages)) {
            this.pages.clear();
        }
        this.pages = pages;
    }

    @Override public Fragment getItem(int position) {
        // With no pages there is no fragment; getCount reports 0 in that case.
        if (FP.empty(pages)) {
            return null;
        }
        if (position < 0 || position > pages.size()) {
            return null;
        }

        AlbumSelection albumSelection = pages.get(position);
        BaseFragment fragment = null;
        // currentIndex chooses the kind of page, and a fresh fragment is built each time the pager
        // asks for one.
        if (albumSelection.currentIndex == AlbumSelection.TYPE_PHOTO) {
            AlbumListFragment albumListFragment = AlbumListFragment.newInstance();
            albumListFragment.setAlbumList(pages.get(position).albums);
            fragment = albumListFragment;
        } else if (albumSelection.currentIndex == AlbumSelection.TYPE_VIDEO) {
            fragment = PhotoListFragment.newInstance(202, -1L);
        }

        return fragment;
    }

    /**
     * The state passed in is ignored and super is not called, so this adapter restores no saved
     * page state.
     */
    @Override public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override public int getCount() {
        if (FP.empty(pages)) {
            return 0;
        }
        return pages.size();
    }

    @Override
    public View getPageViewLayout(int position) {
        // Returns null when there are no pages; otherwise a new tab view is inflated on every
        // call.
        if (pages != null && pages.size() > 0) {
            return createTabView(pages.get(position), position);
        }
        return null;
    }


    /**
     * 创建tab view
     */
    private View createTabView(AlbumSelection type, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_game_tab, null, false);
        bindTabView(view, type, position);
        return view;
    }

    private void bindTabView(View view, AlbumSelection type, int position) {
        TextView tVTabName = (TextView) view.findViewById(R.id.tv_tab_name);
        tVTabName.setText(type.position);
        // Checked tabs use black text, and unchecked tabs use light grey.
        if (type.checked) {
            tVTabName.setTextColor(Color.parseColor("#000000"));
        } else {
            tVTabName.setTextColor(Color.parseColor("#C4C4C4"));
        }
    }

    public void setTabSelected(View view, int position, boolean selected) {
        // Out-of-range positions and an empty page list are ignored; the flag is stored on the
        // AlbumSelection, so later rebinds keep it.
        if (FP.empty(pages) || position < 0 || position >= pages.size()) {
            return;
        }
        AlbumSelection type = pages.get(position);
        type.checked = selected;
        bindTabView(view, type, position);
    }
}
