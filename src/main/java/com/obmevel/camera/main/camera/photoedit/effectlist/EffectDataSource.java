/*
 * Builds a fixed list of seven photo adjustment items (brightness, contrast, sharpen, saturation,
 * highlights, shadows, temperature) and announces it on RxBus as an EffectListModel. Before
 * building, ensureEffectsReady checks that the two effect files exist on external storage. If
 * either is missing, it unpacks the bundled photoadjust.zip into effectDir on a YYTaskExecutor
 * worker and builds the list there; otherwise it builds on the calling thread. Callers never get
 * the list back directly and must listen for the posted EffectListModel. Each item carries its
 * effect file, a key, its slider range and its starting value.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist;

import android.os.Environment;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.photoedit.effectlist.entity.PhotoEffectItem;
import com.obmevel.camera.main.camera.photoedit.effectlist.event.EffectListModel;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EffectDataSource {

    /**
     * Reused on every build: it is cleared and refilled, and the same list instance is posted each
     * time.
     */
    List<PhotoEffectItem> items = new ArrayList<>();

    /**
     * Directory the zip is extracted into; both effect file paths below sit inside it.
     */
    private String effectDir = Environment
            .getExternalStorageDirectory() + "/yoyi/.effect/photoadjust";

    private String effectFilePath = Environment
            .getExternalStorageDirectory() + "/yoyi/.effect/photoadjust/effect0.ofeffect";

    /**
     * Sharpen uses a separate effect file in a subfolder, so its presence is checked apart from
     * the main file.
     */
    private String sharpenFilePath = effectDir + "/structuresharpen/effect0.ofeffect";

    /**
     * Both files must exist to skip extraction; a single missing file triggers extraction of the
     * whole zip.
     */
    public void ensureEffectsReady() {
        File file1 = new File(effectFilePath);
        File file2 = new File(sharpenFilePath);

        if (file1.exists() && file2.exists()) {
            buildEffectList();
        } else {
            YYTaskExecutor.execute(() -> extractAndLoad());
        }
    }

    /**
     * Runs on the executor thread, and the list is built only after extractZip returns.
     */
    private void extractAndLoad() {
        FileUtils.extractZip(BasicConfig.getInstance().getAppContext(), "photoadjust.zip", effectDir);
        buildEffectList();
    }

    /**
     * Insertion order here is the display order, and it differs from the ids: 0, 2, 1, 4, 5, 3, 6.
     */
    private void buildEffectList() {
        items.clear();

        items.add(createBrightnessItem());
        items.add(createContrastItem());
        items.add(createSharpenItem());

        items.add(createSaturationItem());
        items.add(createHighlightItem());
        items.add(createShadowItem());

        items.add(createTemperatureItem());
        RxBus.getDefault().post(new EffectListModel(items));
    }

    private PhotoEffectItem createBrightnessItem() {

        // The id given to the constructor is what the presenter and the fragment test to single
        // out sharpen (id 1).
        PhotoEffectItem item = new PhotoEffectItem(0);

        item.effectKey = "0:Brightness";
        item.effectPath = effectFilePath;

        item.effectName = BasicConfig.getInstance().getAppContext()
                .getResources().getString(R.string.effect_brightness);
        item.defaultEffectValue = 0;
        item.ofEffectValue = 0;
        // The default of 0 sits inside a range of -0.26 to 0.23, which is not symmetric around it.
        item.mMaxValue = 0.23f;
        item.mMinValue = -0.26f;

        item.iconId = R.drawable.adjust_icon_expo;
        return item;
    }

    private PhotoEffectItem createSharpenItem() {

        // Id 1 marks the sharpen item. EffectListPresenter leaves it out of the combined values,
        // and EffectListTabFragment sends it to its own filter.
        PhotoEffectItem item = new PhotoEffectItem(1);

        item.effectKey = "0:SharpenStrength";
        item.effectPath = sharpenFilePath;

        item.effectName = BasicConfig.getInstance().getAppContext()
                .getResources().getString(R.string.effect_sharpen);
        item.mMaxValue = 1;
        item.mMinValue = -1;
        item.ofEffectValue = 0.01f;
        item.defaultEffectValue = 0.01f;

        item.iconId = R.drawable.adjust_icon_sharpen;
        return item;
    }

    private PhotoEffectItem createContrastItem() {

        PhotoEffectItem item = new PhotoEffectItem(2);

        item.effectKey = "2:Contrast";
        item.effectPath = effectFilePath;

        item.effectName = BasicConfig.getInstance().getAppContext()
                .getResources().getString(R.string.effect_contrast);
        item.mMaxValue = 1.93f;
        item.mMinValue = 0.89f;

        item.ofEffectValue = 1;
        // Contrast starts at 1, inside the range 0.89 to 1.93, and the default copies it so both
        // values start equal.
        item.defaultEffectValue = item.ofEffectValue;

        item.iconId = R.drawable.adjust_icon_contrast;
        return item;
    }

    private PhotoEffectItem createShadowItem() {

        PhotoEffectItem item = new PhotoEffectItem(3);

        // Shadows and Highlights share the "6:" prefix but differ after it, so they stay separate
        // keys in the value map.
        item.effectKey = "6:Shadows";
        item.effectPath = effectFilePath;

        item.effectName = BasicConfig.getInstance().getAppContext()
                .getResources().getString(R.string.effect_shadow);
        item.mMaxValue = 0.4f;
        item.mMinValue = -1f;
        item.ofEffectValue = 0.01f;
        item.defaultEffectValue = 0.01f;

        item.iconId = R.drawable.adjust_icon_shadow;
        return item;
    }

    private PhotoEffectItem createSaturationItem() {

        PhotoEffectItem item = new PhotoEffectItem(4);

        item.effectKey = "4:Saturation";
        item.effectPath = effectFilePath;

        item.effectName = BasicConfig.getInstance().getAppContext()
                .getResources().getString(R.string.effect_saturation);
        item.mMaxValue = 2;
        item.mMinValue = 0;
        item.ofEffectValue = 1;
        item.defaultEffectValue = 1;

        item.iconId = R.drawable.adjust_icon_sat;
        return item;
    }

    private PhotoEffectItem createHighlightItem() {

        PhotoEffectItem item = new PhotoEffectItem(5);

        item.effectKey = "6:Highlights";
        item.effectPath = effectFilePath;

        item.effectName = BasicConfig.getInstance().getAppContext()
                .getResources().getString(R.string.effect_highlight);
        item.mMaxValue = 1f;
        item.mMinValue = -1f;
        item.ofEffectValue = 0.01f;
        item.defaultEffectValue = 0.01f;

        item.iconId = R.drawable.adjust_icon_highlight;
        return item;
    }

    private PhotoEffectItem createTemperatureItem() {

        PhotoEffectItem item = new PhotoEffectItem(6);

        item.effectKey = "5:Temperature";
        item.effectPath = effectFilePath;

        item.effectName = BasicConfig.getInstance().getAppContext()
                .getResources().getString(R.string.effect_temperature);
        item.mMaxValue = 7000f;
        item.mMinValue = 4000f;

        // Temperature starts at 5000 in the range 4000 to 7000, which is (5000 - 4000) / 3000, one
        // third of the way up.
        item.ofEffectValue = 5000;
        item.defaultEffectValue = item.ofEffectValue;

        item.iconId = R.drawable.adjust_icon_tem;
        return item;
    }
}
