/*
 * Callback contract for preloading game resources. Besides the core-client and MVP-view roles it
 * extends, an implementer hears about start, progress, range updates, each loaded item, the game
 * data, the ready assets directory, and then finish or failure.
 */
package com.obmevel.camera.main.camera.record.game.preload;

import com.obmevel.basesdk.core.ICoreClient;
import com.obmevel.basesdk.mvp.view.MvpView;
import com.obmevel.camera.main.camera.record.game.data.GameData;
import com.obmevel.camera.main.camera.record.game.data.GameItem;

/**
 * 游戏资源预加载回调
 */
public interface GamePreloadListener extends ICoreClient, MvpView {
    void onGameDataLoaded(GameData gameData);

    void onGameItemLoaded(GameItem gameItem);

    void onPreloadStart();

    void onPreloadFinish();

    void onPreloadFailed(String errorMessage);

    void onResourceReady(String assetsDir);

    void onProgress(int progress, int total);

    void onRangeUpdate(int index, int totalRange);
}
