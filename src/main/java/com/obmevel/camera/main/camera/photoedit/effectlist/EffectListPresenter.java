/*
 * Keeps the presenter's copy of the effect items and turns them into brick rows for
 * EffectListView. Attaching a view starts EffectDataSource loading. The result comes back through
 * the RxBus event that EventBusBinder forwards to onEffectsLoaded, which refills the list and
 * pushes new rows to the view. The items are the same objects placed in each BrickInfo, so
 * selection and value changes made through the rows show up in getEffectValues.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist;

import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.main.camera.photoedit.effectlist.entity.PhotoEffectItem;
import com.obmevel.camera.main.camera.photoedit.effectlist.event.EffectListModel;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.FP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yang.brickfw.BrickInfo;

public class EffectListPresenter extends BasePresenter<EffectListView> {

    private List<PhotoEffectItem> effectItems;
    private EffectDataSource dataSource;
    private EventBinder eventBinder;

    public EffectListPresenter() {
        effectItems = new ArrayList<>();
        dataSource = new EffectDataSource();
    }

    @Override
    public void attachView(EffectListView effectListView) {
        super.attachView(effectListView);
        loadEffects();
    }

    public List<BrickInfo> buildBrickList() {
        List<BrickInfo> list = new ArrayList<>();

        for (int i = 0; i < effectItems.size(); i++) {
            PhotoEffectItem effect = effectItems.get(i);
            // Each row wraps the item itself as its extra, not a copy.
            list.add(new BrickInfo("PHOTO_EFFECT_LIST_ITEM_TYPE", effect, 1));
        }

        return list;
    }

    private void loadEffects() {
        dataSource.ensureEffectsReady();
    }

    @BusEvent
    public void onEffectsLoaded(EffectListModel result) {
        updateEffects(result.items);
    }

    /**
     * A result that arrives with no view attached is dropped and the old list is kept. Otherwise
     * the list is replaced wholesale, and an empty result leaves the view with no rows.
     */
    private void updateEffects(List<PhotoEffectItem> list) {
        if (view != null) {
            if (!FP.empty(effectItems)) {
                effectItems.clear();
            }

            if (!FP.empty(list)) {
                effectItems.addAll(list);
            }
            view.setEffectList(buildBrickList());
        }
    }

    /**
     * Builds the key-to-value map sent to the shared adjust filter. For example, with untouched
     * defaults it holds six entries, such as "2:Contrast" to 1 and "5:Temperature" to 5000.
     */
    public Map<String, Object> getEffectValues() {

        Map<String, Object> map = new HashMap<>();

        for (PhotoEffectItem item : effectItems) {
            // sharpen is applied separately
            if (item.id == 1) {
                continue;
            }
            map.put(item.effectKey, item.ofEffectValue);
        }

        return map;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();

        // The binder is created once and reused across bind and unbind cycles.
        if (null == eventBinder) {
            eventBinder = new EventBusBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();

        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}
