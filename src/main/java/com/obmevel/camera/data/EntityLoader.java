/*
 * Holds every data observation it starts in one DataSubscriptionList, so a single cancel() ends
 * them all. Each load method first creates the list if needed. It then registers a DAO observer
 * that passes result lists to the given callback, and keeps the returned subscription. All methods
 * except loadAlbums also pass LoginUtils.getSdkLongValue() to the DAO, scoping the query to that
 * value.
 */
package com.obmevel.camera.data;

import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.entity.AlbumDao;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoDao;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.entity.VideoDao;
import com.obmevel.camera.entity.VideoEntity;

import io.objectbox.reactive.DataSubscriptionList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EntityLoader {

    /**
     * Created lazily by ensureQuery and kept afterwards. cancel() does not reset it, so later
     * loads add to the same list.
     */
    private DataSubscriptionList query;

    public void loadAlbums(Function1<List<? extends AlbumEntity>, Unit> onLoaded) {
        ensureQuery();
        // Unlike the other loaders, this call passes neither the login value nor an enableObserver
        // flag.
        query.add(AlbumDao.INSTANCE.observeAllDataChanged(onLoaded));
    }

    public void loadPhotos(Function1<List<? extends PhotoEntity>, Unit> onLoaded, boolean enableObserver) {
        ensureQuery();
        query.add(PhotoDao.INSTANCE.observeAllDataChanged(LoginUtils.getSdkLongValue(), onLoaded, enableObserver));
    }

    public void loadPhotosInAlbum(Long albumId, Function1<List<? extends PhotoEntity>, Unit> onLoaded, boolean enableObserver) {
        ensureQuery();
        query.add(PhotoDao.INSTANCE.observePhotos(albumId, onLoaded, LoginUtils.getSdkLongValue(), enableObserver));
    }

    public void loadVideosInAlbum(Long albumId, Function1<List<? extends VideoEntity>, Unit> onLoaded, boolean enableObserver) {
        ensureQuery();
        query.add(VideoDao.INSTANCE.observeVideos(albumId, onLoaded, LoginUtils.getSdkLongValue(), enableObserver));
    }

    public void loadSubAlbums(Long albumId, Function1<List<? extends AlbumEntity>, Unit> onLoaded, boolean enableObserver) {
        ensureQuery();
        query.add(AlbumDao.INSTANCE.observeAlbums(albumId, onLoaded, LoginUtils.getSdkLongValue(), enableObserver));
    }

    public void cancel() {
        // Calling cancel before any load finds no list and does nothing.
        if (query != null) {
            query.cancel();
        }
    }

    private void ensureQuery() {
        if (query == null) {
            query = new DataSubscriptionList();
        }
    }

}
