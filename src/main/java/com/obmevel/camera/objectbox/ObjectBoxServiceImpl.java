/*
 * Keeps one ObjectBox store per database name, plus a shared public store held by PublicBoxHolder.
 * The name is the logged-in user id as a string. Stores are opened only in the process whose name
 * equals the package name. start opens the current user's store and reopens it on login state
 * changes, and each open that passes the process check tells the listeners which store now belongs
 * to the current name. getBoxByName serves only stores already in the map.
 */
package com.obmevel.camera.objectbox;

import android.content.Context;
import androidx.annotation.NonNull;

import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.baseapi.service.objectbox.BoxStoreListener;
import com.obmevel.baseapi.service.objectbox.IObjectBoxService;
import com.obmevel.baseapi.user.LoginStateHolder;
import com.obmevel.baseapi.user.LoginStateType;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.ObjectBoxModelFactory;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.exception.DbException;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分区分库
 * 登陆模式：每个用户创建自己的一个文件夹，通过登陆状态切换登陆用户
 * 未登陆模式：创建无用户uid的统一文件夹
 * 主要逻辑： openBoxStore ,ensureStore, ObjectBoxAssessor
 * openBoxStore：打开具体的的数据库文件，有多线程处理
 * ensureStore：确认数据库文件是否已打开
 * ObjectBoxAssessor:封装输出到存储管理业务层
 */
@Deprecated
public class ObjectBoxServiceImpl extends IObjectBoxService {
    /**
     * Guarded by its own monitor in addListener and in the second notification loop of
     * openBoxStore.
     */
    List<BoxStoreListener> listeners = new ArrayList<>();

    /**
     * Holds open stores keyed by database name. Only a successful build in openBoxStore adds an
     * entry, so after a failed open the next init or login change tries again.
     */
    Map<String, BoxStore> boxStores = new HashMap<>();

    PublicBoxHolder publicHolder;
    Disposable disposable;

    /**
     * 启动登陆状态监听登陆用户创建数据库文件夹
     */
    @Override
    public synchronized void start(@NonNull final Context context) {
        // In other processes start returns before creating publicHolder or the subscription.
        final String processName = getCurrentProcessName(context);
        if (!context.getPackageName().equals(processName)) {
            MLog.info("ObjectBox", "ObjectBoxServiceImpl.start() packageName != processName" + boxStores);
            return;
        }
        publicHolder = new PublicBoxHolder(context);
        openBoxStore(context);
        MLog.debug("ObjectBox", "ObjectBoxServiceImpl.start()" + boxStores);
        // Events are handled on an io thread. openBoxStore then takes this object's lock, so it
        // waits for any synchronized call that is running.
        disposable = RxBus.getDefault().observe(LoginStateHolder.class)
            .observeOn(Schedulers.io())
            .subscribe(loginStateHolder -> onLoginStateChanged(context, loginStateHolder),
                throwable -> onError(throwable));
        super.start(context);
    }

    /**
     * The logged-in, not-logged-in and disconnected states each reopen the store for the user id
     * that is now current. Other states are ignored.
     */
    private void onLoginStateChanged(@NonNull Context context, LoginStateHolder loginStateHolder) throws Exception {
        if (loginStateHolder.state == LoginStateType.Logined) {
            openBoxStore(context);
        } else if (loginStateHolder.state == LoginStateType.NotLogin) {
            openBoxStore(context);
        } else if (loginStateHolder.state == LoginStateType.Disconnect) {
            openBoxStore(context);
        }
    }

    private static void onError(Throwable throwable) throws Exception {
        MLog.error("ObjectBoxServiceImpl", throwable);
    }

    /**
     * 创建数据库文件夹，并将数据库文件放进文件夹
     */
    private synchronized void openBoxStore(@NonNull Context context) {
        final String processName = getCurrentProcessName(context);
        if (!context.getPackageName().equals(processName)) {
            return;
        }
        MLog.debug("ObjectBox", "newBoxStore.newBoxStore()" + boxStores);
        final String dbName = getDbName();
        BoxStore boxStore = boxStores.get(dbName);
        // A store that is already open for this name is reused, and the listeners are only told
        // about it again.
        if (boxStore != null) {
            for (BoxStoreListener boxStoreListener : listeners) {
                boxStoreListener.onNewBoxStore(boxStore, dbName);
            }
            return;
        }
        try {
            boxStore = ObjectBoxModelFactory.createBoxStoreBuilder()
                    .name(dbName)
                    .androidContext(context.getApplicationContext())
                    .build();
            boxStores.put(dbName, boxStore);
        } catch (Exception e) {
            // Deleting the files means the next attempt does not reopen the same files.
            BoxStore.deleteAllFiles(context, dbName);
            MLog.debug("ObjectBox", "newBoxStore.newBoxStore() retry later." + e.toString());
        }
        synchronized (listeners) {
            for (BoxStoreListener boxStoreListener : listeners) {
                boxStoreListener.onNewBoxStore(boxStore, dbName);
            }
        }
    }

    @Override
    public synchronized void init() {
        super.init();
        // Opens only when the current user's store is absent, so repeated calls do nothing once it
        // exists.
        if (boxStores.isEmpty() || !boxStores.containsKey(getDbName())) {
            openBoxStore(BasicConfig.getInstance().getAppContext());
        }
    }

    @Override
    public void addListener(BoxStoreListener boxStoreListener) {
        synchronized (listeners) {
            listeners.add(boxStoreListener);
        }
    }

    @Override
    public <T> Box<T> getBox(Class<T> entityClass) throws RuntimeException {
        init();
        // This check runs after init, so init's open attempt always comes first. A status of 2
        // from the base service is refused with DbException.
        if (getStatus() == 2) {
            throw new DbException("getPublicBox Service is not start.");
        }
        // publicHolder is set only by start, and only in the package's own process.
        return publicHolder.getBox(entityClass);
    }

    @Override
    public synchronized <T> Box<T> getBoxByName(String dbName, Class<T> entityClass) throws RuntimeException {
        init();
        if (getStatus() == 2) {
            throw new DbException("getBoxBy Service is not start." + dbName);
        }
        // init opens only the current user's store, so a name belonging to another, unopened user
        // fails here.
        if (!boxStores.containsKey(dbName)) {
            throw new DbException("getBoxBy BoxStore is not available." + dbName);
        }
        MLog.debug("ObjectBox", "ObjectBoxServiceImpl.getBoxBy()" + dbName);
        return boxStores.get(dbName).boxFor(entityClass);
    }

    /**
     * 调用UID 来创建数据库文件夹名
     * owner is user by account
     */
    @Override
    public synchronized String getDbName() {
        // Without a login service the name is "0". A user id of 123 gives "123".
        long uid = 0;
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            uid = loginService.getUserId();
        }
        MLog.debug("ObjectBox", "ObjectBoxServiceImpl.getNowOwner()" + uid);
        return String.valueOf(uid);
    }
}
