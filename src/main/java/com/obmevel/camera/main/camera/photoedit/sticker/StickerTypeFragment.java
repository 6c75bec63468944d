/*
 * Shows the stickers of one type as a horizontal brick list and keeps it in step with RxBus
 * events. The type name and id come from the arguments set by StickerTypeAdapter, and the items
 * come from the StickerItemProvider the adapter installs, looked up by that type id. Taps are
 * posted as StickerSlot events. Incoming IndexHolder, CountHolder, RangeHolder and Coordinate
 * events are compared with this type id to track tab selection, reload the list, refresh one row,
 * or scroll to and mark a restored item. Handlers are bound in onViewCreated and unbound in
 * onDestroyView.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.baseui.basecomponent.BaseLinkFragment;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.model.Coordinate;
import com.obmevel.camera.main.camera.photoedit.sticker.model.CountHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.IndexHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.RangeHolder;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerSlot;
import com.obmevel.camera.main.expression.ExpressionCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

public class StickerTypeFragment extends BaseLinkFragment {
    private View rootView;
    private TextView emptyText;
    private BrickRecyclerView brickList;
    private String typeName="";
    /**
     * Stays -1 until onCreateView reads KEY_TYPE_ID; every bus event is matched against this
     * value.
     */
    private int typeId=-1;
    private StickerItemProvider dataSource;
    private EventBinder eventBinder;
    /**
     * 表示当前typeId是否被选中
     */
    boolean isTypeSelected;


    /**
     * Set when a reload for this type arrives while its tab is selected; the reload then waits for
     * the next IndexHolder event, and loadBricks clears the flag.
     */
    boolean pendingRefresh;

    interface StickerItemProvider {

        /**
         * Returns the items for a sticker type id; a null or empty result makes the page show its
         * empty text.
         */
        List<StickerItem> getItems(int pos);
    }

    public void setDataSource(StickerItemProvider dataSource) {
        MLog.info("GameTypeComponent", "setDataSource");
        this.dataSource = dataSource;
    }


    public static StickerTypeFragment newInstance(Bundle bundle) {
        StickerTypeFragment fragment = new StickerTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_type, container, false);
        // getArguments() is used without a null check, so the fragment needs arguments set, as
        // newInstance does.
        typeName = getArguments().getString("KEY_TYPE_NAME");
        typeId = getArguments().getInt("KEY_TYPE_ID",-1);
        MLog.info("GameTypeComponent", " Name:" + typeName);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info("GameTypeComponent", "onDestroyView name:" + typeName);
        if (eventBinder!=null) {
            eventBinder.unBindEvent();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info("GameTypeComponent", "onDestroy name:" + typeName);
    }

    private void initViews() {
        emptyText = rootView.findViewById(R.id.empty_list_text);
        brickList = rootView.findViewById(R.id.game_list_view);
        brickList.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        brickList.setLayoutManager(layoutManager);
        // Registers this fragment for @OnBrickEvent callbacks such as onItemSelected.
        brickList.setEventHandler(this);
        brickList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    MLog.info("GameTypeComponent", "onScrollStateChanged mTypeId:" + typeId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MLog.info("GameTypeComponent", "onScrolled");
            }
        });
        // The list is filled synchronously while the view is built; a missing provider or an empty
        // list leaves only the empty text.
        loadBricks();
    }


    private void loadBricks() {
        MLog.info("GameTypeComponent", "setBrickData" + dataSource);
        // pendingRefresh is cleared first, so a deferred reload counts as done even when the list
        // turns out empty.
        pendingRefresh = false;
        if (dataSource != null) {
            List<StickerItem> dataList = dataSource.getItems(typeId);
            if (FP.empty(dataList)) {

                MLog.warn("GameTypeComponent", "dataList empty!");
                emptyText.setVisibility(View.VISIBLE);
                return;
            }
            emptyText.setVisibility(View.GONE);
            List<BrickInfo> brickList = new ArrayList<>();
            for (StickerItem item : dataList) {
                // The tag must match the @OnBrickEvent value on onItemSelected for taps to reach
                // it, and each brick carries its StickerItem as extra.
                brickList.add(new BrickInfo("EDIT_PHOTO_EXPRESS_ITEM", item));
            }
            this.brickList.setBrickList(brickList);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @OnBrickEvent(eventType = 100, value = "EDIT_PHOTO_EXPRESS_ITEM")
    public void onItemSelected(BrickInfo brickInfo, Object... extra) {
        StickerItem stickerItem = (StickerItem) brickInfo.getExtra();
        // The index within the brick group travels in the StickerSlot so StickerFragment knows
        // which item of this type was tapped.
        int position = brickInfo.getPositionInfo().getIdxInGroup();
        MLog.info("GameTypeComponent", "onItemSelected item:" + stickerItem + "info:" + position);
        if (stickerItem != null) {
            RxBus.getDefault().post(new StickerSlot(typeId,position,stickerItem));
        }
    }

    @BusEvent
    public void onTypeSelectionChanged(IndexHolder indexHolder) {
        // Any tab selection updates the flag, and a deferred reload runs on any such event, not
        // only when this type becomes selected.
        isTypeSelected =(indexHolder.index== typeId);
        if (pendingRefresh) loadBricks();
    }

    @BusEvent
    public void onTypeDataChanged(CountHolder countHolder) {
        // For example, with typeId 5 a CountHolder of 5 reloads at once if tab 5 is not selected;
        // if it is, pendingRefresh is set and the next IndexHolder triggers the reload.
        if (countHolder.count== typeId) {
            MLog.info("GameTypeComponent", "onTypeDataChange typeId:" + typeId);
            if (isTypeSelected) {
                pendingRefresh=true;
            } else {
                loadBricks();
            }

        }
    }

    @BusEvent
    public void onItemUpdated(RangeHolder rangeHolder) {
        // x is read as the type id and y as the item position, and -1 never counts as a match; a
        // visible row is refreshed in place, otherwise the list is asked to rebind position y.
        if (rangeHolder.x!=-1 && rangeHolder.x== typeId) {
            // The visible row view is cast to StickerTypeListItem to refresh its selection and
            // progress.
            StickerTypeListItem item = (StickerTypeListItem) brickList.getLayoutManager().findViewByPosition(rangeHolder.y);
            if (item == null) {
                MLog.info("GameTypeComponent", "onItemUpdate item is null!");
                brickList.updateItem(rangeHolder.y);
            } else {
                MLog.info("GameTypeComponent", "onItemUpdate position:" + rangeHolder.y + " typeid:" + rangeHolder.x + " thisTypeId:" + typeId);
                item.refreshSelectState();
                item.refreshProgress();
            }
        } else {
            MLog.info("GameTypeComponent", "onItemUpdate invalid typeId:" + rangeHolder.x + " thisTypeId:" + typeId);
        }
    }

    @BusEvent
    public void onScrollToPosition(Coordinate coordinate) {
        int scrollPosition;
        BrickInfo info;
        MLog.info("GameTypeComponent", "onScrollToPosition position:" + coordinate.y + " type:" + coordinate.x);
        // Only the page whose type matches x scrolls, and y must be non-negative and not above the
        // item count; for example with 10 items a y of 3 scrolls to index 3.
        if (coordinate.x == typeId) {
            scrollPosition = coordinate.y;
            if (scrollPosition >= 0 && brickList.getCount() >= scrollPosition) {
                MLog.info("GameTypeComponent", "onScrollToPosition position:" + coordinate.y);
                brickList.scrollToPosition(scrollPosition);
                // The restored item is marked selected only while ExpressionCore's selected flag
                // is set, and the flag is cleared first so this happens once; the row is rebound
                // only if the item was not already selected.
                if (CoreManagerBase.getCore(ExpressionCore.class).isSelected() ) {
                    CoreManagerBase.getCore(ExpressionCore.class).setSelected(false);
                    info = brickList.getBrickInfo(scrollPosition);
                    if (info == null) {
                        return;
                    } else {
                        StickerItem item = (StickerItem) info.getExtra();
                        if (item != null && !item.isSelected) {
                            item.isSelected = true;
                            this.brickList.updateItem(scrollPosition);
                        } else {
                            return;
                        }
                    }
                } else {
                    MLog.info("GameTypeComponent", "onScrollToPosition isResumeFromDrart false");
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One binder per fragment instance, bound once the view exists and unbound in
        // onDestroyView.
        if (eventBinder == null) {
            eventBinder = new StickerEventBinder<>();
        }
        eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
