/*
 * Prepares a game's material on disk, taps its GameItem through
 * ExpressionRecordPresenter.selectItem, and checks two outcomes. Exactly one
 * GameExpressionSelectEvent must appear on RxBus, and a favorite must be stored for game 41. The
 * presenter keeps its selection in static fields, which tearDown resets so that tests don't see
 * each other's choice.
 */
package com.obmevel.camera.main.camera.record.game.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.main.camera.record.game.data.GameBean;
import com.obmevel.camera.main.camera.record.game.data.GameDataUtils;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent;
import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** Tapping an expression selects it, applies its effect and keeps it as a favorite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressionRecordPresenterTest {

    @After
    public void tearDown() {
        ExpressionRecordPresenter.selectedItemId = -1;
        ExpressionRecordPresenter.selectedItemType = -1;
    }

    @Test
    public void tappingAnItemWhoseMaterialIsAlreadyOnDiskAppliesItAndKeepsItAsAFavorite() throws Exception {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The object store is started because the favorite is read back through EntityRepository.
        AppStore.start(RuntimeEnvironment.getApplication());
        // The material of game 41 is on disk: its zip, its unzipped folder and a matching check count.
        GameBean game = new GameBean();
        game.id = 41;
        game.md5 = "on-disk-41";
        String gameDir = GameDataUtils.getGameDir(game.md5);
        new File(GameDataUtils.getZipPath(game.md5)).createNewFile();
        // One effect file in the game folder gives countGameFiles something to count.
        new File(gameDir, "effect0.ofeffect").createNewFile();
        GameDataUtils.saveCheckCount(game.md5, 0);
        // The stored count now equals the number of files present in the folder.
        GameDataUtils.saveCheckCount(game.md5, GameDataUtils.countGameFiles(gameDir));
        GameItem item = new GameItem();
        item.setGameBean(game);
        item.id = game.id;
        item.type = 5;
        item.itemType = GameItem.ITEM_TYPE_NORMAL;
        // zipPath points at the zip created above, so the item refers to material already on disk.
        item.zipPath = GameDataUtils.getZipPath(game.md5);
        List<GameExpressionSelectEvent> applied = new ArrayList<>();
        // Subscribed before the tap so the event posted during selectItem is caught.
        Disposable subscription = RxBus.getDefault().observe(GameExpressionSelectEvent.class).subscribe(applied::add);

        new ExpressionRecordPresenter().selectItem(item.type, item);
        // Disposed right after the call, so only events from this one selection are counted.
        subscription.dispose();

        assertEquals(1, applied.size());
        assertNotNull(EntityRepository.getInstance().getExpressFavorite(41, 0));
    }
}
