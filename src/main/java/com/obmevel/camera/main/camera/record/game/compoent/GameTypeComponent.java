/*
 * Shows one category of game items as a vertical brick grid, taking the category name and id from
 * the fragment arguments and the items from a DataSource2 injected before the view is built. A tap
 * on a cell becomes a GameItemClickEvent on RxBus that carries this fragment's typeId. Bus events
 * sent back select, refresh or scroll to an item only when their typeId matches this page. When
 * the list settles after scrolling, the ids of fully visible items are recorded in
 * ExpressionStatistic. Bus handlers are bound in onViewCreated and unbound in onDestroyView.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmevel.basesdk.BusConfig;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.baseui.basecomponent.BaseLinkFragment;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.record.game.ExpressionStatistic;
import com.obmevel.camera.main.camera.record.game.event.GameItemClickEvent;
import com.obmevel.camera.main.camera.record.game.event.GameStopEvent;
import com.obmevel.camera.main.camera.record.game.event.GameTypePositionEvent;
import com.obmevel.camera.main.camera.record.game.event.GameTypeSelectEvent;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

public class GameTypeComponent extends BaseLinkFragment {

    private static final String TAG = "GameTypeComponent";

    /**
     * Must be set through setDataSource before onCreateView, because bindBrickData reads it only
     * once while the view is built; if it is still null, the empty text is shown instead.
     */
    private DataSource2 dataSource;
    private TextView emptyText;
    private String typeName = "";
    /**
     * Read from the KEY_TYPE_ID argument and defaults to -1; every incoming bus event is compared
     * with it to decide whether this page should react.
     */
    private int typeId = -1;
    private BrickRecyclerView recyclerView;
    private View rootView;
    private EventBinder eventBinder;

    public void setDataSource(DataSource2 dataSource) {
        MLog.info(TAG, "setDataSource");
        this.dataSource = dataSource;
    }

    public static GameTypeComponent newInstance(Bundle bundle){
        GameTypeComponent tabComponent = new GameTypeComponent();
        tabComponent.setArguments(bundle);
        return tabComponent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_type, container, false);

        // getArguments() must be non-null here, so create the fragment through newInstance with a
        // bundle holding KEY_TYPE_NAME and KEY_TYPE_ID.
        typeName = getArguments().getString("KEY_TYPE_NAME");
        MLog.info(TAG, " Name:" + typeName);
        typeId = getArguments().getInt("KEY_TYPE_ID",-1);

        initViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info(TAG, "onDestroyView name:" + typeName);
        // eventBinder is only created in onViewCreated, so it is still null if the view never got
        // that far.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy name:" + typeName);
    }

    private void initViews() {
        emptyText = rootView.findViewById(R.id.empty_list_text);
        emptyText.setText(R.string.empty_express_text);
        recyclerView = rootView.findViewById(R.id.game_list_view);
        recyclerView.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setNormalLayout(getContext(), 20);
        recyclerView.setEventHandler(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 停止滚动
                    MLog.info(TAG, "onScrollStateChanged mTypeId:"+typeId);
                    markVisibleItems(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MLog.info(TAG, "onScrolled");

                // 是否是刚开始选中的
                if(((ExpressionStatistic.isShowing(typeId)))) {
                    // The show flag for this type is cleared on the first scroll callback, so
                    // visible items are recorded once when the page first appears even if no idle
                    // state follows; after that, recording happens only when scrolling stops.
                    ExpressionStatistic.setShowFlag(typeId, false);
                    MLog.info(TAG, "onScrolled mTypeId:" + typeId);
                    markVisibleItems(recyclerView);
                }
            }
        });

        // A 45dp bottom padding with clipToPadding off lets the last row scroll clear of the
        // bottom edge while cells still draw inside the padded area.
        recyclerView.setPadding(0,0,0, (int) ResolutionUtils.convertDpToPixel(45,getContext()));
        recyclerView.setClipToPadding(false);
        bindBrickData();
    }

    /**
     * Records the id of every completely visible item, under its type, into ExpressionStatistic.
     * When nothing is fully visible, both positions are -1, so the loop runs once with i = -1 and
     * returns at the range check. The loop also stops at the first position past the adapter's
     * count instead of skipping it. The layout manager is cast to GridLayoutManager, so the list
     * must use one.
     */
    private void markVisibleItems(RecyclerView recyclerView) { // 可见MarkItem
        GridLayoutManager gridLayoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        int firstVisiblePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            int count = this.recyclerView.getAdapter().getItemCount();
            if (i >= 0 && i < count) {
                BrickInfo brickInfo = this.recyclerView.getBrickInfo(i);
                if(brickInfo != null) {
                    GameItem gameItem = (GameItem) brickInfo.getExtra();
                    if(gameItem != null) {
                        ExpressionStatistic.addExpressionId(gameItem.type, gameItem.id);
                    }
                } else {
                    MLog.warn(TAG,"brickInfo is null");
                }
            } else {
                return;
            }
        }
    }

    /**
     * Builds one GAME_TYPE_ITEM_TYPE brick per item, in list order, with the GameItem as its extra
     * so the click and scroll handlers can read it back. A null or empty list from the source only
     * shows the empty text and leaves the list unchanged.
     */
    private void bindBrickData() {
        MLog.info(TAG, "setBrickData"+ dataSource);
        if (dataSource != null) {
            List<GameItem> dataList = dataSource.getItems(typeId);
            if (FP.empty(dataList)) {
                MLog.warn(TAG, "dataList empty!");
                emptyText.setVisibility(View.VISIBLE);
                return;
            } else {
                emptyText.setVisibility(View.GONE);
            }

            List<BrickInfo> brickInfoList = new ArrayList<>();
            for (GameItem gameItem : dataList) {
                BrickInfo brickInfo = new BrickInfo("GAME_TYPE_ITEM_TYPE", gameItem);
                // Recommended items get a column value of 4 and all others 5;
                // GameTypeItem.updateDecoration likewise gives recommended cells a 10dp left
                // divider instead of 15dp.
                if (gameItem.isRecommendType()) {
                    brickInfo.setColumns(4);
                } else {
                    brickInfo.setColumns(5);
                }

                brickInfoList.add(brickInfo);
            }
            recyclerView.setBrickList(brickInfoList);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called through the brick framework when a GameTypeItem cell raises event 100. The posted
     * event carries this page's typeId, the brick's index within its group and the item itself. A
     * brick with no item posts nothing.
     */
    @OnBrickEvent(eventType = 100, value = "GAME_TYPE_ITEM_TYPE")
    public void onItemClick(BrickInfo brickInfo, Object... args) {
        GameItem gameItem = (GameItem) brickInfo.getExtra();
        int infoPosition = brickInfo.getPositionInfo().getIdxInGroup();
        MLog.info(TAG, "onItemSelected item:" + gameItem + "info:" + infoPosition);
        BusConfig.EMPTY_TEXT="2";
        if (gameItem != null) {
            RxBus.getDefault().post(new GameItemClickEvent(this.typeId, infoPosition, gameItem));
        }
    }

    /**
     * Any GameStopEvent, whatever its type, redraws the whole list, so the selection and progress
     * indicators are rebound from their items.
     */
    @BusEvent
    public void onSelectUpdate(GameStopEvent event) {
        MLog.info(TAG, "onSelectUpdate");
        recyclerView.update();
    }

    @BusEvent
    public void onItemUpdate(GameTypePositionEvent event) {
        // -1 is the unset typeId, so an event carrying it is dropped even when this page's typeId
        // is also -1.
        if (event.typeId == -1 || event.typeId != typeId) {
            MLog.info(TAG, "onItemUpdate invalid typeId:" + event.typeId + " thisTypeId:" + typeId);
            return;
        }

        // findViewByPosition returns null for a position with no attached view. In that case the
        // adapter row is rebound instead. When the view is on screen, only its selection and
        // progress indicators are refreshed in place.
        GameTypeItem item = (GameTypeItem) recyclerView.getLayoutManager().findViewByPosition(event.position);
        if (item == null) {
            MLog.info(TAG, "onItemUpdate item is null!");
            recyclerView.updateItem(event.position);
            return;
        }
        MLog.info(TAG, "onItemUpdate position:" + event.position + " typeid:" + event.typeId + " thisTypeId:" + typeId);
        item.updateSelectState();
        item.updateProgress();
    }

    @BusEvent
    public void onScrollToPosition(GameTypeSelectEvent event) {
        MLog.info(TAG, "onScrollToPosition position:" + event.position + " type:" + event.typeId);
        if (event.typeId != typeId) {
            return;
        }

        int position = event.position;
        // Negative positions and positions greater than getCount() are ignored.
        if (position < 0 || recyclerView.getCount()< position) {
            return;
        }
        MLog.info(TAG, "onScrollToPosition position:" + event.position);
        recyclerView.scrollToPosition(position);
        // ExpressionCore's selected flag is consumed here and cleared right after use, so only the
        // first matching scroll event marks the item as selected; when the flag is false, the list
        // just scrolls.
        if (!CoreManagerBase.getCore(ExpressionCore.class).isSelected()) {
            MLog.info(TAG, "onScrollToPosition isResumeFromDrart false");
            return;
        } else {
            CoreManagerBase.getCore(ExpressionCore.class).setSelected(false);
        }
        BrickInfo brickInfo = recyclerView.getBrickInfo(position);
        if (brickInfo == null) {
            return;
        }

        GameItem gameItem = (GameItem)brickInfo.getExtra();
        if (gameItem == null) {
            return;
        }
        // Only an item that is not yet selected is changed and rebound, so repeated events don't
        // trigger another redraw.
        if (!gameItem.isSelected) {
            gameItem.isSelected = true;
            recyclerView.updateItem(position);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once per fragment and reused if the view is rebuilt; unBindEvent
        // in onDestroyView balances each bindEvent made here.
        if (eventBinder == null) {
            eventBinder = new GameTypeBinder<>();
        }
        eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Supplies the items for a category id. It may return null or an empty list, which
     * bindBrickData treats as an empty page.
     */
    interface DataSource2 {
        List<GameItem> getItems(int typeId);
    }
}
