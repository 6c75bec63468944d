package com.obmevel.camera.objectbox;

import com.obmevel.camera.entity.AlbumDao;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.CaseModuleDao;
import com.obmevel.camera.entity.ExpressFavoritesDao;
import com.obmevel.camera.entity.FilterConfigDao;
import com.obmevel.camera.entity.PhotoDao;
import com.obmevel.camera.entity.VideoDao;
import com.yy.mobile.config.BasicConfig;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Map;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Builds the app's store once per test process, as the app does at its start: the DAOs are process-wide objects
 * that keep the box of the store they first saw. Tests that start the whole app (MainProcessInit) build a new store
 * each time, and a DAO first used then keeps that one; a real process has one store, so every call points all DAOs
 * back at this process's store.
 */
public final class AppStore {
    private static BoxStore store;

    private AppStore() {
    }

    public static synchronized void start(Context context) {
        // The app sets its context before it builds the store (YoyiApplication.onCreate); the login service that
        // entities ask for the user id reads its account and log folder through it.
        BasicConfig.getInstance().setAppContext(context);
        BasicConfig.getInstance().setLogDir("yoyi/logs");
        // The store is built only on the first call; later calls only move the DAOs back to it.
        if (store == null) {
            ObjectBoxManager.INSTANCE.init(context);
            // Taken from a box so it is the very store ObjectBoxManager holds.
            store = ObjectBoxManager.INSTANCE.getBox(AlbumEntity.class).getStore();
        }
        try {
            boolean moved = false;
            // The DAOs' box field is read and replaced through reflection, leaving the DAO objects
            // themselves in place.
            Field boxField = BaseDao.class.getDeclaredField("box");
            boxField.setAccessible(true);
            for (BaseDao<?> dao : new BaseDao<?>[]{AlbumDao.INSTANCE, PhotoDao.INSTANCE, VideoDao.INSTANCE,
                    CaseModuleDao.INSTANCE, ExpressFavoritesDao.INSTANCE, FilterConfigDao.INSTANCE}) {
                Box<?> box = (Box<?>) boxField.get(dao);
                // Only a DAO whose box belongs to another store is moved; the others keep their
                // box.
                if (box.getStore() != store) {
                    boxField.set(dao, store.boxFor(box.getEntityClass()));
                    moved = true;
                }
            }
            if (moved) {
                // The album ids AlbumProvider keeps were ids in the other store.
                for (String name : new String[]{"freeAlbumIds", "videoAlbumIds"}) {
                    Field ids = AlbumProvider.class.getDeclaredField(name);
                    ids.setAccessible(true);
                    ((Map<?, ?>) ids.get(null)).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test here instead of leaving DAOs on the wrong
            // store.
            throw new AssertionError(e);
        }
    }
}
