/*
 * Receives the sticker list fetch result: on success it starts caching the list in the background
 * and then preloads the icons, and on failure it only logs the error message.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.preload;

import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.photoedit.sticker.StickerModel;
import com.yy.mobile.util.log.MLog;

final class PreloadDataCallback implements StickerModel.DataCallback {

    @Override
    public void onResult(EffectDataResult effectData) {
        MLog.debug("ExpressListDataPreLoadHelper", "effectData:" + effectData);

        // 缓存列表数据
        EffectListPreloader.cacheEffectData(effectData);
        // 预加载列表图标
        EffectListPreloader.prefetchIcons(effectData);
    }

    @Override
    public void onFailure(String errMsg) {
        MLog.error("ExpressListDataPreLoadHelper", "gameData:" + errMsg);
    }

}
