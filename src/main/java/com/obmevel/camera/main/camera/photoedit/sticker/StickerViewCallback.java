/*
 * Callbacks an MVP view implements to hear about sticker data loading, errors and messages,
 * selection and category changes, download progress and state changes.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import com.obmevel.basesdk.mvp.view.MvpView;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;

public interface StickerViewCallback extends MvpView {

    void onRefresh();

    void onDownloadProgress(int downloadFlag, int availablePos);

    void onDataLoaded(EffectDataResult result);

    void onStickerSelected(StickerItem item);

    void onError(String msg);

    void onSelectionChanged();

    void onStateChanged(int state, int multiClick);

    void onMessage(String msg);

    void onCategoryChanged(int currentPosition);
}
