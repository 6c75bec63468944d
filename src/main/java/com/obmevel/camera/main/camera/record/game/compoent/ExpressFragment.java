/*
 * Shows expression items in a tab strip over a ViewPager, one page per type from the presenter.
 * onCreateView builds the pager with an adapter over the current typeList (null on first creation,
 * so no pages), attaches itself to the presenter and starts loading. The presenter answers through
 * the GamePreloadListener callbacks, and onGameDataLoaded copies tabs and per-type items into the
 * adapter. The first onPageScrolled after setup restores the pick held by ExpressionCore, jumping
 * to its page through onProgress. Lifecycle hooks post resume and hide events and flush
 * ExpressionStatistic, while item clicks arrive as GameItemClickEvent between onViewCreated and
 * onDestroyView.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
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
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.main.camera.record.game.ExpressionStatistic;
import com.obmevel.camera.main.camera.record.game.event.GameHideEvent;
import com.obmevel.camera.main.camera.record.game.event.GameItemClickEvent;
import com.obmevel.camera.main.camera.record.game.event.GameResumeEvent;
import com.obmevel.camera.main.camera.record.game.event.GameTypePositionEvent;
import com.obmevel.camera.main.camera.record.game.event.GameTypeSelectEvent;
import com.obmevel.camera.main.camera.record.game.data.GameData;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.camera.record.game.data.GameSelection;
import com.obmevel.camera.main.camera.record.game.preload.ExpressionRecordPresenter;
import com.obmevel.camera.main.camera.record.game.preload.GamePreloadListener;
import com.obmevel.camera.main.data.PanelStateEvent;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.obmevel.camera.main.expression.ExpressionInfo;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.List;

/**
 * 表情列表(仅含分页)
 */

public class ExpressFragment extends Fragment implements GamePreloadListener {

    private static final String TAG = "GameComponent";
    /**
     * Raised by initTabs and lowered by the first onPageScrolled, so the restore of the current
     * pick runs once per created view, not on every scroll.
     */
    private boolean restoring = false;
    private PagerSlidingTabStrip tabStrip;
    private ImageView clearButton;
    private ProgressBar loadingView;
    private TextView emptyView;
    /**
     * Built anew by each setupTabs call; later tab and item data reach it through
     * updateAdapterData rather than through a new adapter.
     */
    private GameTypeAdapter adapter;
    private ViewPager viewPager;
    /**
     * Must be set before onCreateView: while it is null, the view is never attached and
     * showLoading starts no load.
     */
    private ExpressionRecordPresenter presenter;
    /**
     * Guards the initial page choice in onGameDataLoaded, so later reloads don't move the pager.
     */
    private boolean loaded = false;
    /**
     * Tab list from the presenter; index i is pager page i, and each entry's getPosition() is the
     * type id that findTypePosition matches and statistics record.
     */
    private List<GameSelection> typeList;
    /**
     * Created once in onViewCreated and kept across view recreations; bound there and unbound in
     * onDestroyView.
     */
    private EventBinder eventBinder;

    public static ExpressFragment newInstance() {
        return new ExpressFragment();
    }

    public ExpressFragment() {
        MLog.info(TAG, "new GameListComponent");
    }

    /**
     * Takes effect for attaching and loading only if called before onCreateView.
     */
    public void setPresenter(ExpressionRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_game_component_layout, null);
        initViews(view);
        // Attaching comes first so the presenter already holds this fragment as its view when
        // showLoading starts the load.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Besides showing the spinner, this calls presenter.loadData() before data arrives.
        showLoading();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The cast fails when the host is not a BaseActivity; the error is logged and the
            // resume steps below still run.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error(TAG, "onResume ClassCastException", e);
            }
        }
        // Counts start fresh each time the fragment resumes; onStop reports and clears them again.
        ExpressionStatistic.reset();
        RxBus.getDefault().post(new GameResumeEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info(TAG, "onDestroyView");
        // Detaching and unbinding here stops presenter callbacks and item clicks from reaching
        // this fragment once its views are gone.
        if (presenter != null) {
            presenter.detachView();
        }
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
    }

    /**
     * Only drops the reference without calling detachView; afterwards showLoading and
     * onGameDataLoaded do no presenter work.
     */
    public void detachPresenter() {
        if (presenter != null) {
            presenter = null;
        }
    }

    @Override
    public void onStop() {
        // Stats are reported before the reset so this session's counts reach the report; the
        // panel-closed and hide events then go out before the base stop.
        ExpressionStatistic.reportAll();
        ExpressionStatistic.reset();
        PluginBus.INSTANCE.get().post(new PanelStateEvent(false));
        RxBus.getDefault().post(new GameHideEvent());
        super.onStop();
    }

    @Override
    public void onProgress(int position, int type) {
        // Ignores a non-positive type or a negative position. Example: if typeList ids are 3, 5, 7
        // and type 5 arrives with position 2, page 1 is shown without animation and
        // GameTypeSelectEvent(5, 2) is posted; an unknown type changes nothing.
        if (type > 0 && position >= 0) {
            int targetTypePosition = findTypePosition(type);
            if (targetTypePosition < 0) {
                return;
            }
            viewPager.setCurrentItem(targetTypePosition, false);
            RxBus.getDefault().post(new GameTypeSelectEvent(type, position));
        }
    }

    /**
     * Linear scan matching the id against each entry's getPosition(); returns -1 for a null or
     * empty list or for no match, which onProgress treats as nothing to do.
     */
    private int findTypePosition(int typeId) {
        if (FP.empty(typeList)) {
            return -1;
        }
        for (int i = 0; i < typeList.size(); i++) {
            int itemTypeId = typeList.get(i).getPosition();
            if (typeId == itemTypeId) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onGameDataLoaded(GameData gameData) {
        // The spinner hides even when the presenter is already gone.
        loadingView.setVisibility(View.GONE);
        if (presenter == null) {
            return;
        }
        typeList = presenter.getTabs();
        // A null tab list leaves typeList null and the adapter untouched.
        if (typeList == null) {
            return;
        }
        SparseArray<List<GameItem>> itemSparseArray = presenter.getItemsByType();
        // With no items the user gets a toast and the empty view shows, but the tabs are still
        // pushed to the adapter below.
        if (FP.empty(itemSparseArray)) {
            onPreloadFailed(getString(R.string.no_list_data));
            emptyView.setVisibility(View.VISIBLE);
        }
        updateAdapterData(typeList, itemSparseArray);
        notifyTabDataChanged();

        // First load only, and only when the presenter has no selected type (-1): page 1 when
        // there are two or more tabs, else page 0. Example: three tabs open on page 1, one tab
        // opens on page 0.
        if (!loaded) {
            loaded = true;
            if (ExpressionRecordPresenter.selectedItemType == -1) {
                viewPager.setCurrentItem(typeList.size() <= 1 ? 0 : 1);
            }
        }
    }

    /**
     * Restores the pick held by ExpressionCore: its image id and type strings are parsed to ints,
     * the presenter maps them to an item position (0 without a presenter), and onProgress jumps to
     * that type's page. Nothing happens when no expression is current.
     */
    private void resumeCurrentSelect() {
        ExpressionCore core = CoreManagerBase.getCore(ExpressionCore.class);
        ExpressionInfo info = core.getCurrentInfo();
        if (info == null) {
            return;
        }

        int gameId = StringUtils.parseInt(info.mImgId);
        int typeId = StringUtils.parseInt(info.mType);

        int position = 0;
        if (presenter != null) {
            position = presenter.findItemPosition(typeId, gameId);
        }
        MLog.info(TAG, "resumeCurSelect position:" + position + " type:"
                + typeId);
        onProgress(position, typeId);
    }

    private void notifyTabDataChanged() {
        if (tabStrip != null) {
            tabStrip.notifyDataSetChanged();
        }
    }

    private void updateAdapterData(List<GameSelection> typeList, SparseArray<List<GameItem>> datas) {
        if (adapter != null) {
            adapter.setData(typeList, datas);
        }
    }

    /**
     * Left empty; tabs and items are refreshed only by onGameDataLoaded.
     */
    @Override
    public void onGameItemLoaded(GameItem game) {
    }

    @Override
    public void onRangeUpdate(int typeId, int position) {
        // Relays the presenter's range update onto the bus for other listeners.
        RxBus.getDefault().post(new GameTypePositionEvent(typeId, position));
    }

    @Override
    public void onPreloadStart() {
        ToastHelper.showResource(R.string.game_not_found);
    }

    @Override
    public void onPreloadFinish() {

    }

    @Override
    public void onResourceReady(String error) {
        ToastHelper.showLong(error);
    }

    @Override
    public void onPreloadFailed(String error) {
        // Also used by onGameDataLoaded to report an empty item list.
        ToastHelper.showLong(error);
    }

    private void initViews(View view) {
        // Tabs come first; the clear button starts selected when ExpressionCore has no current
        // expression, marking the none-selected state.
        initTabs(view);

        clearButton = (ImageView) view.findViewById(R.id.img_clear);
        clearButton.setOnClickListener(this::onClearClicked);
        ExpressionCore expressionCore = CoreManagerBase.getCore(ExpressionCore.class);
        ExpressionInfo currentInfo = expressionCore.getCurrentInfo();
        if (currentInfo == null) {
            clearButton.setSelected(true);
        }

        loadingView = (ProgressBar) view.findViewById(R.id.loading);
        emptyView = (TextView) view.findViewById(R.id.text_empty_data);
    }

    /**
     * Marks none-selected locally, then has the presenter drop its selection and broadcast that
     * nothing is chosen.
     */
    private void onClearClicked(View view) {
        clearButton.setSelected(true);
        if (presenter != null) {
            presenter.resetSelection();
            presenter.sendNoneSelectEvent();
        }
    }

    private void initTabs(View view) {
        // Raised before setupTabs attaches the strip, so the first scroll callback after setup
        // triggers the restore.
        restoring = true;
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabStrip.setUnderlineColor(Color.TRANSPARENT);
        tabStrip.setTabDecorator(this::decorateTab);
        setupTabs();
    }

    /**
     * Called by the tab strip with a tab's view and selected state; the adapter redraws that tab's
     * icon, and any error is logged so it does not propagate into the strip.
     */
    private void decorateTab(int position, boolean isSelected, View view) {
        MLog.info(TAG, "setTabDecorator position:" + position + " selected:" + isSelected);
        if (view != null) {
            try {
                if (adapter != null) {
                    adapter.updateTabSelected(view, position, isSelected);
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    /**
     * Builds a fresh adapter from the current typeList on each call; one page on each side of the
     * current one is kept alive.
     */
    public void setupTabs() {
        adapter = new GameTypeAdapter(getActivity(), getChildFragmentManager(), typeList);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
        tabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.SlidingTabListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MLog.info(TAG, "onPageScrolled position:" + position);
                if (restoring) {
                    restoring = false;
                    // 只处理第一次 onPageScrolled，恢复当前选中项
                    recordTypeSelected(position);

                    // Posting with zero delay runs the restore after this scroll callback returns,
                    // instead of moving the pager from inside its own callback.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resumeCurrentSelect();
                        }
                    }, 0);
                }
            }

            @Override
            public void onPageSelected(int oldPosition, int position) {
                MLog.info(TAG, "onPageSelected oldPosition:" + oldPosition
                        + " newPosition:" + position);
                // Every page change records the page's type id for statistics.
                recordTypeSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MLog.info(TAG, "onPageScrollStateChanged");
            }
        });
        tabStrip.setTabPaddingLeftRight(0);
    }

    private void recordTypeSelected(int position) {
        // position indexes typeList directly, so typeList has to match the adapter's tabs.
        GameSelection selection = typeList.get(position);
        if (selection != null) {
            ExpressionStatistic.addTypeId(selection.getPosition());
        }
    }

    private void showLoading() {
        // Without a presenter no spinner is shown and no load starts.
        if (presenter != null) {

            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            presenter.loadData();
        }
    }

    /**
     * A null item is ignored; with an item the choice is reported even when no presenter is left,
     * but the clear button and the presenter's selection change only when one exists.
     */
    @BusEvent
    public void onGameItemClick(GameItemClickEvent event) {
        MLog.info(TAG, "onItemClickEvent" + (event.item != null && event.item.mGame != null ? event.item.mGame.name : null));

        GameItem item = event.item;
        int pos = event.position;
        if (item != null) {
            if (presenter != null) {
                clearButton.setSelected(false);
                presenter.selectItem(pos, item);
            }
            CaptureReporter.reportFilterChoose(String.valueOf(item.id));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding once the view exists and unbinding in onDestroyView keeps click events from
        // reaching a fragment without views.
        if (eventBinder == null) {
            eventBinder = new ExpressBinder<>();
        }
        eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

}
