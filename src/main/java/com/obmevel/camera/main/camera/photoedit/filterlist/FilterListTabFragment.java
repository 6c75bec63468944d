/*
 * Shows the photo editor's filter strip as a horizontal brick list and applies the chosen filter
 * to the photo being edited. A click enables one EffectSelectInfo, clears the rest and applies its
 * filter file through the edit activity's GPU filter. It records selectedEffect and the returned
 * appliedEffectId. Progress events then rewrite that filter's Intensity, and a type-2
 * FilterChangeEvent from the bus applies a filter the same way. The tail item with id -1000 opens
 * the full filter page instead. The presenter and bus subscriptions are attached in onCreateView
 * and released in onDestroy.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.capture.component.filter.FilterChangeEvent;
import com.obmevel.camera.main.camera.capture.component.filter.FilterFragment;
import com.obmevel.camera.main.camera.edit.model.EffectSelectInfo;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.obmevel.camera.main.camera.filter.FilterModel;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.obmevel.camera.main.camera.photoedit.PhotoEditFragment;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

/**
 * 滤镜页
 */
public class FilterListTabFragment extends PhotoEditFragment implements FilterListView, EventCompat {

    private FilterListPresenter presenter;
    private BrickRecyclerView recyclerView;
    @Nullable
    private LocalEffectItem selectedEffect;
    private FilterFragment filterFragment;
    private EventBinder eventBinder;

    /**
     * Id of the one GPU filter this fragment has added, or -1 when there is none; applyFilter
     * removes the old one before adding a new one.
     */
    private int appliedEffectId = -1;

    public static FilterListTabFragment newInstance() {
        return new FilterListTabFragment();
    }

    {
        // Created in the instance initializer, so the presenter exists before any lifecycle
        // callback runs.
        presenter = new FilterListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        MLog.info("FilterListTabFragment", "onCreateView");
        // A null parent means the layout's root params are not resolved against a container.
        View root = inflater.inflate(R.layout.fragment_filter_list_tab, null);
        onEventBind();
        initRecyclerView(root);
        // showBricks uses recyclerView, so the list must exist before the presenter is given this
        // view.
        presenter.attachView(this);
        return root;
    }

    private void initRecyclerView(View root) {
        recyclerView = root.findViewById(R.id.recycleView);
        recyclerView.setOrientation(BrickRecyclerView.HORIZONTAL);
        recyclerView.setNormalLayout(getContext(), 1);
        List<BrickInfo> bricks = presenter.getFilterBricks();
        recyclerView.setBrickList(bricks);
        // Makes this fragment the brick event handler, which FilterListEventBinder casts to
        // FilterListTabFragment.
        recyclerView.setEventHandler(this);

    }

    /**
     * Marks the photo as edited on every click, before checking whether the item is already
     * enabled or is the tail item; clicking the already-enabled filter does nothing else.
     */
    @OnBrickEvent(eventType = 100, value = "PHOTO_FILTER_LIST_ITEM_TYPE")
    public void onItemClick(BrickInfo brickInfo, Object... args) {
        ((PhotoEditActivity) getActivity()).setEdited(true);
        if (brickInfo != null) {
            EffectSelectInfo filter = (EffectSelectInfo) brickInfo.getExtra();

            if (filter.enabled) {
                return;
            }

            // 列表末尾的条目打开全部滤镜页
            if(filter.item.info.id == -1000){
                FilterModel.getInstance().setFilterJsonPath(filter.path);
                showAllFilters();
                return;
            }

            // Clears every flag first, so at most one item is enabled after this click.
            clearSelection();
            ((EffectSelectInfo) brickInfo.getExtra()).enabled = true;

            applyFilter(filter.item);
            selectedEffect = filter.item;

            // Only the clicked row is redrawn here; clearSelection has already redrawn every row.
            recyclerView.updateItem(brickInfo.getPositionInfo().getIdxInGroup());
        }
    }

    private void clearSelection() {

        // Every extra in the completed brick list must be an EffectSelectInfo, or the cast throws.
        List<BrickInfo> brickInfos = recyclerView.getCompletedBrickInfoList();

        for (BrickInfo info : brickInfos) {
            ((EffectSelectInfo) info.getExtra()).enabled = false;
            recyclerView.updateItem(info.getPositionInfo().getIdxInGroup());
        }
    }

    /**
     * Expects args[0] to be a Float: the (float) cast unboxes it and throws ClassCastException for
     * any other type, or ArrayIndexOutOfBoundsException when no data is passed.
     */
    @OnBrickEvent(eventType = 101, value = "PHOTO_FILTER_LIST_ITEM_TYPE")
    public void onItemProgress(BrickInfo brickInfo, Object... args) {
        // 返回的是Float类,直接取出来做参数
        float progressValue = (float) args[0];

        updateFilterIntensity(progressValue);
    }

    @BusEvent
    public void onFilterSelected(FilterChangeEvent event) {

        // Only events of type 2 apply here; all others are ignored.
        if (event.type != 2) {
            return;
        }
        LocalEffectItem item = event.item;
        applyFilter(item);

        selectedEffect = item;
        // Tells the presenter which item is now selected; the list then scrolls to position 1.
        presenter.selectItem(selectedEffect);

        recyclerView.scrollToPosition(1);
    }

    private void updateFilterIntensity(float progressValue) {
        MLog.debug("FilterListTabFragment", "updateFilter progress =" + progressValue);

        // With no selected filter, or with its file gone, the drag has no effect.
        if (selectedEffect == null) {
            return;
        }

        File filterFile = new File(selectedEffect.effectPath);

        if (!filterFile.exists()) {
            return;
        }
        // The same attribute set as applyFilter, plus key 2 carrying the new Intensity, sent to
        // the filter id stored by applyFilter.
        Map<Integer, Object> attributes = new HashMap<>();
        Map<String, Float> params = new HashMap<>();
        params.put("0:Intensity", progressValue);
        String[] files = new String[2];
        files[0] = selectedEffect.effectPath;
        files[1] = null;
        attributes.put(1, files);
        attributes.put(8, 1.0f);
        attributes.put(16, true);
        attributes.put(2, params);

        // Parameter changes are followed by refresh and then render on the editor, the same order
        // applyFilter uses.
        getEditActivity().getGpuFilter().updateFilterParams(appliedEffectId, attributes);
        getEditActivity().getZalsazaEditor().refresh();
        getEditActivity().getZalsazaEditor().render();
    }

    private void applyFilter(LocalEffectItem item) {

        // Removing first keeps a single filter from this fragment active; ids of zero or below are
        // treated as none.
        if (appliedEffectId > 0) {
            getEditActivity().getGpuFilter().removeFilter(appliedEffectId);
            appliedEffectId = -1;
        }

        File filterFile = new File(item.effectPath);

        // A missing file leaves no filter applied, since the previous one was already removed.
        if (!filterFile.exists()) {
            return;
        }

        // The returned id is kept for later removal and intensity updates.
        appliedEffectId = getEditActivity().getGpuFilter().addFilter(10, "-1");

        Map<Integer, Object> attributes = new HashMap<>();

        // Only the first slot holds a path; the second is left null.
        String[] files = new String[2];
        files[0] = item.effectPath;
        files[1] = null;

        attributes.put(1, files);
        attributes.put(8, 1.0f);
        attributes.put(16, true);

        if (item.info.id == 1001) {
            // id 为 1001 的滤镜需要加上默认的强度值
            Map<String, Integer> params = new HashMap<>();
            params.put("0:Intensity", 0);
            attributes.put(2, params);
        }

        getEditActivity().getGpuFilter().updateFilterParams(appliedEffectId, attributes);
        getEditActivity().getZalsazaEditor().refresh();
        getEditActivity().getZalsazaEditor().render();
    }

    @Override
    public void showBricks(List<BrickInfo> bricks) {
        // Posting defers setBrickList to the view's message queue, so the list is replaced on the
        // UI thread whichever thread calls this.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setBrickList(bricks);
            }
        });
    }

    @Override
    public PhotoItem getSelectedPhoto() {
        // Returns null when the edit activity is not available.
        if (getEditActivity() == null) {
            return null;
        }
        return getEditActivity().getPhotoItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter and bus subscriptions are released together, mirroring onCreateView.
        presenter.detachView();
        onEventUnBind();
    }

    private void showAllFilters() {

        MLog.info("FilterListTabFragment", "toAllFilterPage");

        // The FilterFragment is built once with entry_key 2 and reused on later opens.
        if (filterFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("entry_key", 2);
            filterFragment = FilterFragment.newInstance(bundle);
        }
        // Shown through the activity's support fragment manager, with the class simple name as its
        // tag.
        filterFragment.show(getActivity().getSupportFragmentManager(), FilterFragment.class.getSimpleName());
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            // One binder is created lazily and reused, so binding again after unbinding subscribes
            // afresh.
            eventBinder = new FilterListTabBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
