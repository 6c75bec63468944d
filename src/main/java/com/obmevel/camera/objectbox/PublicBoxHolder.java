/*
 * Holds one shared ObjectBox store under a fixed name that does not depend on the user. The
 * constructor tries to open it. If that fails, getBox retries lazily through the application
 * context and throws DbException when still no store exists.
 */
package com.obmevel.camera.objectbox;

import android.content.Context;
import androidx.annotation.NonNull;

import com.obmevel.camera.ObjectBoxModelFactory;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.exception.DbException;

@Deprecated
public class PublicBoxHolder {
    BoxStore store;

    public PublicBoxHolder(@NonNull Context context) {
        openStore(context);
    }

    /**
     * Returns quietly when the store exists or no app context is available yet. getBox then checks
     * for null.
     */
    private void ensureStore() {
        MLog.debug("ObjectBox", "newBoxStore.ensureService()");
        if (store != null) {
            return;
        }
        Context context = BasicConfig.getInstance().getAppContext();
        if (context == null) {
            return;
        }

        openStore(context);
    }

    private synchronized void openStore(@NonNull Context context) {
        MLog.debug("ObjectBox", "newBoxStore.newPublishBoxStore()");
        // Checked again under the lock, so two racing callers build the store at most once.
        if (store != null) {
            return;
        }
        try {
            store = ObjectBoxModelFactory.createBoxStoreBuilder()
                    .name("SodaPublicBoxStore")
                    .androidContext(context.getApplicationContext())
                    .build();
        } catch (Exception e) {
            // A failed build deletes the store's files and leaves store null, so the next getBox
            // call rebuilds from scratch.
            BoxStore.deleteAllFiles(context, "SodaPublicBoxStore");
            MLog.debug("ObjectBox", "newBoxStore.newPublishBoxStore() retry later." + e.toString());
        }
    }

    public <T> Box<T> getBox(Class<T> entityClass) throws RuntimeException {
        ensureStore();
        if (store == null) {
            throw new DbException("getPublicBox BoxStore is not available.");
        }
        MLog.debug("ObjectBox", "ObjectBoxServiceImpl.getPublicBox()");
        return store.boxFor(entityClass);
    }
}
