/*
 * Hosts the album library screen: a header with the user's nickname, avatar and edit/cancel
 * buttons above a ViewPager whose tabs come from the album list. Albums given to setAlbums before
 * onCreateView are what initTabs hands to AlbumPageAdapter. The UserInfoPresenter is attached once
 * the views exist and fills the header through showTitle and showSubtitle. Edit and cancel clicks,
 * and page changes, toggle the two header buttons and post a PairHolder on RxBus carrying a page
 * position and the code 100 or 101.
 */
package com.obmevel.camera.main.camera.album.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.obmevel.camera.main.camera.album.data.AlbumSelection;
import com.obmevel.camera.main.camera.album.presenter.UserInfoPresenter;
import com.obmevel.camera.main.personal.PersonalMainActivity;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源库 Fragment
 */

public class AlbumPageFragment extends BaseFragment implements View.OnClickListener, AlbumTitleView {

    // views
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TextView nicknameView;
    private ImageView headImage;
    private FontTextView cancelEditView;
    private FontTextView editView;
    private View rootView;

    // 相册数据
    private List<AlbumSelection> albums = new ArrayList<>();
    private AlbumPageAdapter adapter;
    /**
     * Index of the selected page, updated by onPageSelected and sent with edit and cancel events;
     * starts at the first page.
     */
    private int currentPosition = 0;

    // 用户数据
    private UserInfoPresenter presenter = new UserInfoPresenter();

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public static AlbumPageFragment newInstance() {
        return new AlbumPageFragment();
    }

    /**
     * Clears, then appends, so calling with three albums and then with two leaves two, not five.
     */
    public void setAlbums(List<AlbumSelection> albums) {
        if (!FP.empty(this.albums)) {
            this.albums.clear();
        }
        this.albums.addAll(albums);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.yoyi_album_list, null);
        initViews();

        // Attached only after initViews, so nicknameView and headImage are already found when
        // loadUserInfo runs; showTitle and showSubtitle still guard against null views.
        presenter.attachView(this);
        presenter.loadUserInfo();
        MLog.info("AlbumPageFragment", "onCreateView:" + this.hashCode());
        return rootView;
    }

    private void initViews() {
        initHeader();
        initTabs();
    }

    private void initHeader() {
        nicknameView = (TextView) rootView.findViewById(R.id.nickname);
        headImage = (ImageView) rootView.findViewById(R.id.img_head);
        editView = (FontTextView) rootView.findViewById(R.id.tv_edit);
        editView.setOnClickListener(this);
        cancelEditView = (FontTextView) rootView.findViewById(R.id.tv_edit_cancel);
        cancelEditView.setOnClickListener(this);
    }

    private void initTabs() {
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new AlbumPageAdapter(getActivity(), getChildFragmentManager());
        adapter.setPages(albums);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        // Tab styling is handed on to the adapter through decorateTab.
        tabStrip.setTabDecorator((i, selected, tabView) -> decorateTab(i, selected, tabView));
        rootView.findViewById(R.id.img_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a valid session only a toast is shown; with one, PersonalMainActivity
                // opens with the current user's uid, or 0 when the user service or its current
                // user is null.
                if (LoginUtils.isSessionValid()) {
                    Intent intent = new Intent(getActivity(), PersonalMainActivity.class);
                    if (presenter.userService != null && presenter.userService.getCurrentUser() != null) {
                        intent.putExtra(PersonalMainActivity.Companion.getUidKey(), presenter.userService.getCurrentUser().getUid());
                    } else {
                        intent.putExtra(PersonalMainActivity.Companion.getUidKey(), 0);
                    }
                    startActivity(intent);
                } else {
                    ToastHelper.showLong("Please Login");
                }
            }
        });
        tabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.SlidingTabListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MLog.info("AlbumPageFragment", "onPageScrolled position:" + position + " positionOffset:" + positionOffset);
            }

            @Override
            public void onPageSelected(int oldPosition, int newPosition) {
                MLog.info("AlbumPageFragment", "onPageSelected old:" + oldPosition + " newPosition:" + newPosition);
                // Updating the position first makes later edit and cancel events carry the new
                // page.
                AlbumPageFragment.this.setCurrentPosition(newPosition);
                // Switching pages always returns the header to its non-edit state.
                setEditMode(false);
                // Posts code 101, the same code the cancel button sends, but with the page being
                // left rather than the new one.
                RxBus.getDefault().post(new PairHolder(oldPosition, 101));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MLog.info("AlbumPageFragment", "onPageScrollStateChanged state:" + state);
            }
        });

    }

    private void decorateTab(int position, boolean selected, View tabView) {
        applyTabDecoration(position, selected, tabView);
    }

    private void applyTabDecoration(int i, boolean selected, View titleView) {
        // Skips styling when no adapter exists.
        if (adapter != null) {
            adapter.setTabSelected(titleView, i, selected);
        }
    }

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView, while the view hierarchy still exists.
        presenter.detachView();
        MLog.info("AlbumPageFragment", "onDestroyView:" + this.hashCode());
        super.onDestroyView();

    }

    @Override
    public void showTitle(String nickName) {
        // Empty or null names fall back to the visitor string; the text is trimmed, so "  abc "
        // shows as "abc".
        if (FP.empty(nickName)) {
            nickName = getString(R.string.nickname_visitor);
        }
        if (nicknameView != null) {
            nicknameView.setText(nickName.trim());
        }
    }

    @Override
    public void showSubtitle(String headImgUrl) {
        // An empty URL leaves whatever avatar is already shown.
        if (FP.empty(headImgUrl)) {
            return;
        }
        if (headImage != null) {
            ImageLoaderHelper.loadImage(headImgUrl, headImage);
        }
    }

    @Override
    public void onClick(View v) {
        // Edit shows cancel and posts code 100 for the current page; cancel shows edit again and
        // posts 101.
        if (R.id.tv_edit == v.getId()) {
            setEditMode(true);
            RxBus.getDefault().post(new PairHolder(currentPosition, 100));
        } else if (R.id.tv_edit_cancel == v.getId()) {
            setEditMode(false);
            RxBus.getDefault().post(new PairHolder(currentPosition, 101));
        }
    }

    /**
     * Exactly one of the edit and cancel buttons is visible at a time; initHeader must have found
     * both first.
     */
    private void setEditMode(boolean isEdit) {

        if (isEdit) {
            cancelEditView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.GONE);
        } else {
            cancelEditView.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Resume, pause and stop only log with the instance hash, which tells fragment instances apart
     * in logs.
     */
    @Override
    public void onPause() {
        super.onPause();
        MLog.info("AlbumPageFragment", "onPause:" + this.hashCode());
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info("AlbumPageFragment", "onStop:" + this.hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info("AlbumPageFragment", "onResume:" + this.hashCode());
    }
}
