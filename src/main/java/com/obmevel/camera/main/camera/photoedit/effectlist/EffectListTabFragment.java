/*
 * Hosts the horizontal row of photo adjustments inside the photo editor. It owns an
 * EffectListPresenter that loads the items and fills the recycler. Tapping a row makes it the
 * single selected item, and value changes then drive GPU filters on the hosting PhotoEditActivity.
 * Sharpen gets its own filter and file, while every other adjustment shares one filter that is
 * sent the full set of non-sharpen values. Both filter ids are created on the first relevant value
 * change and then kept.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.obmevel.camera.main.camera.photoedit.PhotoEditFragment;
import com.obmevel.camera.main.camera.photoedit.effectlist.entity.PhotoEffectItem;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

public class EffectListTabFragment extends PhotoEditFragment implements EffectListView, EventCompat {

    private static final String TAG = "EffectListTabFragment";

    private PhotoEffectItem selectedItem;
    private EffectListPresenter presenter;

    private BrickRecyclerView recyclerView;

    /**
     * -1 means no filter has been added yet; the id is set once from addFilter and reused
     * afterwards.
     */
    private int effectId = -1;
    private int sharpenEffectId = -1;

    public static EffectListTabFragment newInstance() {
        return new EffectListTabFragment();
    }

    public EffectListTabFragment() {
        presenter = new EffectListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        MLog.info(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.fragment_effect_list_tab, null);

        onEventBind();

        // initView must run before attachView, because attachView starts loading and the loaded
        // list is delivered through setEffectList, which uses recyclerView.
        initView(view);

        presenter.attachView(this);

        return view;
    }

    private void initView(View view) {
        recyclerView = (BrickRecyclerView) view.findViewById(R.id.recycleView);
        // horizontal list
        recyclerView.setOrientation(BrickRecyclerView.HORIZONTAL);
        recyclerView.setNormalLayout(getContext(), 1);

        // On first creation the presenter has not loaded anything yet, so this list is empty until
        // setEffectList replaces it.
        List<BrickInfo> list = presenter.buildBrickList();

        recyclerView.setBrickList(list);
        recyclerView.setEventHandler(this);

    }

    @OnBrickEvent(eventType = 100, value = "PHOTO_EFFECT_LIST_ITEM_TYPE")
    public void onEffectItemClick(BrickInfo brickInfo, Object... args) {
        ((PhotoEditActivity) getActivity()).setEdited(true);

        // The editor is already marked edited at this point, even if the row info turns out to be
        // null.
        if (null == brickInfo) {
            return;
        }

        PhotoEffectItem effectItem = (PhotoEffectItem) brickInfo.getExtra();

        // Tapping the row that is already selected changes nothing.
        if (effectItem.isSelected)
            return;

        // Clearing every row first keeps at most one item selected.
        clearSelection();

        effectItem.isSelected = true;
        recyclerView.updateItem(brickInfo.getPositionInfo().getIdxInGroup());
        this.selectedItem = effectItem;
    }

    @OnBrickEvent(eventType = 101, value = "PHOTO_EFFECT_LIST_ITEM_TYPE")
    public void onEffectValueChanged(BrickInfo brickInfo, Object... args) {

        MLog.debug(TAG, "onEffectValueChange");

        // args[0] must be a Float; it is unboxed when passed to updateEffectValue.
        Float value = (Float) args[0];

        updateEffectValue(value);
    }

    private void clearSelection() {
        List<BrickInfo> list = recyclerView.getCompletedBrickInfoList();

        for (BrickInfo info : list) {
            PhotoEffectItem effectItem = (PhotoEffectItem) info.getExtra();
            effectItem.isSelected = false;
            recyclerView.updateItem(info.getPositionInfo().getIdxInGroup());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        onEventUnBind();

        presenter.detachView();
    }

    @Override
    public void setEffectList(List<BrickInfo> infoList) {
        recyclerView.setBrickList(infoList);
    }

    public void updateEffectValue(float value) {
        MLog.debug(TAG, "updateEffectValue: " + value);

        // sharpen uses its own effect file
        if (selectedItem != null && selectedItem.id == 1) {
            updateSharpenValue(value);
            return;
        }

        // init effect id
        if (effectId < 0) {
            // Sharpen is routed away above before this runs, so changing only sharpen never adds
            // the shared filter.
            effectId = getEditActivity().getGpuFilter().addFilter(8, "-1");
        }

        // The shared filter is created even when nothing is selected; only the update below needs
        // a selection.
        if (null == selectedItem)
            return;

        if (!new File(selectedItem.effectPath).exists())
            return;

        // Key 1 carries the effect file path and key 2 the value map. On this path the incoming
        // value is not sent; the filter gets each item's current ofEffectValue from the presenter.
        Map<Integer, Object> map = new HashMap<>();
        Map<String, Object> map2 = presenter.getEffectValues();

        map.put(1, selectedItem.effectPath);
        map.put(2, map2);

        getEditActivity().getGpuFilter().updateFilterConf(effectId, map);
        // After the filter configuration changes, the editor is refreshed and then rendered.
        getEditActivity().getZalsazaEditor().refresh();
        getEditActivity().getZalsazaEditor().render();
    }

    private void updateSharpenValue(float value) {
        // init effect id
        if (sharpenEffectId < 0) {
            sharpenEffectId = getEditActivity().getGpuFilter().addFilter(8, "-1");
        }

        if (null == selectedItem)
            return;

        if (!new File(selectedItem.effectPath).exists())
            return;

        Map<Integer, Object> map = new HashMap<>();

        Map<String, Float> map2 = new HashMap<>();
        // Unlike the shared path, only the sharpen key is sent, and it carries the incoming value
        // directly.
        map2.put(selectedItem.effectKey, value);

        map.put(1, selectedItem.effectPath);
        map.put(2, map2);

        getEditActivity().getGpuFilter().updateFilterConf(sharpenEffectId, map);
        getEditActivity().getZalsazaEditor().refresh();
        getEditActivity().getZalsazaEditor().render();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

}
