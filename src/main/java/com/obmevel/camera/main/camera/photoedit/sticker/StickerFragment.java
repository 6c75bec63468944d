/*
 * Hosts the photo editor's sticker panel: a tab strip over a ViewPager with one page per sticker
 * type, plus a clear button and loading and empty indicators. onCreateView builds the views,
 * creates a StickerPresenter, attaches this fragment as its view and starts loading. Results come
 * back through the StickerViewCallback overrides, where onDataLoaded copies the presenter's types
 * and per-type item map into the StickerTypeAdapter. Pages and this fragment talk over RxBus: taps
 * arrive as StickerSlot events, and this fragment posts Coordinate, RangeHolder and CountHolder
 * events that each page filters by its type id. After the first page scroll, the current
 * expression from ExpressionCore is looked up and its tab and item are reselected.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmevel.basesdk.PluginBus;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.photoedit.PhotoEditFragment;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerTypeItem;
import com.obmevel.camera.main.camera.photoedit.sticker.model.Coordinate;
import com.obmevel.camera.main.camera.photoedit.sticker.model.CountHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.RangeHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerSlot;
import com.obmevel.camera.main.data.ToggleEvent;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.obmevel.camera.main.expression.ExpressionInfo;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends PhotoEditFragment implements StickerViewCallback {

    /**
     * Working copy of the sticker types shown as tabs, refilled on each onDataLoaded and scanned
     * by findTabIndex; the adapter keeps its own copy and sees changes only through setData.
     */
    private List<StickerTypeItem> typeItems;

    /**
     *  是否在等待恢复选中
     */
    private boolean awaitingResume;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ImageView clearButton;
    private StickerTypeAdapter typeAdapter;

    private ProgressBar loadingBar;
    private EventBinder eventBinder;
    private TextView emptyText;
    private StickerPresenter dataLoader;
    /**
     * Makes the default tab get chosen only on the first accepted onDataLoaded, so later reloads
     * keep whichever tab the user is on.
     */
    private boolean initialSelectDone;

    public StickerFragment() {
        this.typeItems = new ArrayList<>();
        this.awaitingResume = false;
        this.initialSelectDone = false;
        MLog.info("GameComponent", "new GameListComponent");
    }


    public static StickerFragment newInstance() {
        return new StickerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info("GameComponent", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_express_tab, null);
        // initViews must run before startLoading, which touches loadingBar and emptyText, and the
        // presenter is attached before loadData so its callbacks can reach this fragment.
        initViews(view);
        dataLoader = new StickerPresenter();
        dataLoader.attachView(this);
        startLoading();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (((BaseActivity) getActivity()) != null) {
            // Any exception from hideSystemUi is logged and swallowed so the resume continues.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("GameComponent", "onResume ClassCastException", e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info("GameComponent", "onDestroyView");
        // Detaches the presenter and unbinds the bus handlers so no callbacks or events reach the
        // destroyed views; either may be null if view creation never got that far.
        if (dataLoader != null) {
            dataLoader.detachView();
        }
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info("GameComponent", "onDestroy");
    }

    @Override
    public void onStop() {
        // Posts ToggleEvent(false) on the plugin bus every time the fragment stops, before the
        // superclass handles onStop.
        PluginBus.INSTANCE.get().post(new ToggleEvent(false));
        super.onStop();
    }

    @Override
    public void onDownloadProgress(int progress, int pos) {
        // Despite the names, pos carries a sticker type id and progress an item index, as
        // resumeCurrentSelect passes them. A type id of 0 or less or a negative index does
        // nothing; otherwise the pager jumps to that type's tab without animation and a Coordinate
        // is posted so the matching StickerTypeFragment scrolls to the item. Type ids with no tab
        // are dropped.
        if (pos > 0 && progress >= 0) {
            int index = findTabIndex(pos);
            if (index >= 0) {
                viewPager.setCurrentItem(index, false);
                RxBus.getDefault().post(new Coordinate(pos, progress));
            } else {
                return;
            }
        }
    }

    /**
     * Returns the first index in typeItems whose type id equals typeId, or -1 when the list is
     * empty or has no match; for example ids [0, 5, 7] and typeId 7 give 2.
     */
    private int findTabIndex(int typeId) {
        if (FP.empty(typeItems)) {
            return -1;
        }
        int index =-1;
        for (int i = 0; i < typeItems.size(); i++) {
            if (typeId==typeItems.get(i).getTypeId()) {
                index =i;
                break;
            }

        }
        return index;
    }

    @Override
    public void onDataLoaded(EffectDataResult result) {
        // The loading bar is hidden even when the data is rejected below; fewer than two types
        // returns early and leaves the tabs as they were.
        loadingBar.setVisibility(View.GONE);
        if (dataLoader== null) {
            return;
        }
        if (dataLoader.getStickerTypes() == null || dataLoader.getStickerTypes().size() < 2) {
            return;
        }
        typeItems.clear();
        typeItems.addAll(dataLoader.getStickerTypes());

        // The type at index 1 is dropped from the tabs; the size check always passes here because
        // the guard above required at least two types.
        if (typeItems.size() > 1) {
            typeItems.remove(1);
        }
        SparseArray<List<StickerItem>> mapItems = dataLoader.getStickerItemsMap();
        // An empty item map shows an error toast and the empty text, but the types are still
        // pushed to the adapter.
        if (FP.empty(mapItems)) {
            onError(getString(R.string.no_list_data));
            emptyText.setVisibility(View.VISIBLE);
        }
        updateAdapter(typeItems, mapItems);
        notifyTabsChanged();
        if (!initialSelectDone) {
            initialSelectDone = true;
            // The first load opens the second tab when there are at least two, otherwise the
            // first; for example types [A, B, C] become [A, C] and C is opened.
            viewPager.setCurrentItem(typeItems.size() <= 1 ? 0 : 1);
        }
    }

    /**
     * Restores the selection from ExpressionCore's current info: the type and image ids are parsed
     * from strings, the presenter maps them to an item index (0 when there is no presenter), and
     * onDownloadProgress then switches tab and scrolls. Nothing happens when there is no current
     * info.
     */
    private void resumeCurrentSelect() {
        ExpressionInfo info = CoreManagerBase.getCore(ExpressionCore.class).getCurrentInfo();
        if (info ==null) {
            return;
        }
        int id = StringUtils.safeParseInt(info.mImgId);
        int type = StringUtils.safeParseInt(info.mType);
        int tabIndex = dataLoader!=null ? dataLoader.indexOfItem(type, id):0;
        MLog.info("GameComponent", "resumeCurSelect position:" + tabIndex + " type:" + type);
        onDownloadProgress(tabIndex, type);
    }


    /**
     * This helper and updateAdapter do nothing until setupPager has created the tab strip and
     * adapter.
     */
    private void notifyTabsChanged() {
        if (tabStrip!=null) {
            tabStrip.notifyDataSetChanged();
        }
    }

    private void updateAdapter(List<StickerTypeItem> typeItems, SparseArray<List<StickerItem>> mapItems) {
        if (typeAdapter!=null) {
            typeAdapter.setData(typeItems, mapItems);
        }
    }


    /**
     * Empty: taps reach this fragment as StickerSlot events in onItemClickEvent.
     */
    @Override
    public void onStickerSelected(StickerItem item) {

    }

    @Override
    public void onStateChanged(int pos, int type) {
        // StickerTypeFragment.onItemUpdated receives this RangeHolder and refreshes one row when
        // the holder's type matches its own type id.
        RxBus.getDefault().post(new RangeHolder(pos,type));
    }

    @Override
    public void onCategoryChanged(int type) {
       // The CountHolder carries a type id; the page with that id reloads its list, or defers the
       // reload while its tab is selected.
       RxBus.getDefault().post(new CountHolder(type));
    }

    @Override
    public void onSelectionChanged() {
    }


    @Override
    public void onRefresh() {
        ToastHelper.showResource(R.string.game_not_found);
    }

    @Override
    public void onMessage(String msg) {
        ToastHelper.showLong(msg);
    }

    @Override
    public void onError(String error) {
        ToastHelper.showLong(error);
    }

    private void initViews(View initViews) {
        initPager(initViews);
        clearButton = initViews.findViewById(R.id.img_clear);
        clearButton.setOnClickListener(v -> onClearClicked(v));
        // With no current expression the clear button starts selected, marking that no sticker is
        // applied.
        if (CoreManagerBase.getCore(ExpressionCore.class).getCurrentInfo()==null) {
            clearButton.setSelected(true);
        }

        loadingBar = initViews.findViewById(R.id.loading);
        emptyText = initViews.findViewById(R.id.text_empty_data);
    }

    private void onClearClicked(View v) {
        // Marks none as chosen, then has the presenter clear its selection and announce that no
        // item is selected; onItemClickEvent unselects the button again on the next tap.
        clearButton.setSelected(true);
        if (dataLoader!= null) {
            dataLoader.resetSelection();
            dataLoader.sendNoneItemSelectEvent();
        }
    }

    private void initPager(View initPager) {
        // Set before the pager is built so the first onPageScrolled callback triggers
        // resumeCurrentSelect exactly once.
        awaitingResume = true;
        viewPager = initPager.findViewById(R.id.pager);
        tabStrip = initPager.findViewById(R.id.tabs);
        tabStrip.setUnderlineColor(0);
        tabStrip.setTabDecorator((position, selected, view) -> onTabDecorate(position, selected, view));
        setupPager();
    }


    /**
     * The tab strip calls this for each tab with its selection state; the adapter redraws the tab
     * and posts the type id on selection, and any error is logged instead of thrown.
     */
    private void onTabDecorate(int position, boolean selected, View tabView) {
        MLog.info("GameComponent", "setTabDecorator position:" + position + " selected:" + selected);
        if (tabView != null) {
            try {
                if (typeAdapter != null) {
                    typeAdapter.onTabSelectionChanged(tabView, position, selected);
                }
            } catch (Throwable e) {
                MLog.error("GameComponent", e);
            }
        }
    }

    public void setupPager() {
        // The adapter copies typeItems at this point, so later changes reach it only through
        // setData.
        typeAdapter = new StickerTypeAdapter(getActivity(), getChildFragmentManager(), typeItems);
        viewPager.setAdapter(typeAdapter);
        tabStrip.setViewPager(viewPager);
        // Keeps one page on each side of the current one created.
        viewPager.setOffscreenPageLimit(1);
        tabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.SlidingTabListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MLog.info("GameComponent", "onPageScrolled position:" + position);
                if (awaitingResume) {
                    // The resume is posted to the pager's message queue with no delay, so it runs
                    // after this scroll callback returns rather than inside it.
                    awaitingResume = false;
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resumeCurrentSelect();
                        }
                    }, 0);
                }
            }

            @Override
            public void onPageSelected(int oldPos, int newPos) {
                MLog.info("GameComponent", "onPageSelected oldPosition:" + oldPos + " newPosition:" + newPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MLog.info("GameComponent", "onPageScrollStateChanged");
            }
        });
        tabStrip.setTabPaddingLeftRight(0);
    }

    private void startLoading() {
        if (dataLoader != null) {
            // Shows the loading bar and hides any earlier empty message before requesting data;
            // onDataLoaded hides the bar again.
            loadingBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            dataLoader.loadData();
        }
    }


    @BusEvent
    public void onItemClickEvent(StickerSlot slot) {
        // A slot with a null item logs null and is ignored by the check below.
        MLog.info("GameComponent", "onItemClickEvent" + (slot.item != null ? slot.item.effectItem.name : null));
        // Taps come from StickerTypeFragment.onItemSelected; a real item unselects the clear
        // button and passes the tapped position to the presenter.
        StickerItem item = slot.item;
        int position= slot.position;
        if (item != null && dataLoader != null) {
            clearButton.setSelected(false);
            dataLoader.selectItem(position, item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One binder is kept across view recreations; it is bound once the view exists and unbound
        // in onDestroyView.
        if (eventBinder == null) {
            eventBinder = new StickerFragmentBinder<>();
        }
        eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
