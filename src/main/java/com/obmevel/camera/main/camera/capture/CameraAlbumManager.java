/*
 * Keeps an in-memory copy of the current album for the capture screen and keeps it in step with
 * AlbumModel. The constructor registers albumListener, whose callbacks update album, its photo
 * list, the cover (shadowPhoto) and the thumbnail (thumbPhoto), then forward each change to every
 * registered CaptureComponentListener. Cover and thumbnail changes are recomputed by
 * refreshShadowPhoto and refreshThumbPhoto and then posted to the main thread, while the other
 * listener callbacks run directly on the calling thread. Setters edit the album or its filter
 * config, and several persist through saveAlbum; a PhotoEvent arriving through RxEventBinder sets
 * the speed index. release() undoes the registrations.
 */
package com.obmevel.camera.main.camera.capture;

import android.os.Handler;
import android.os.Looper;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.FilterConfigEntity;
import com.obmevel.camera.entity.ListStringJsonObj;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.AlbumSampleInitializer;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentListener;
import com.obmevel.camera.main.camera.video.ui.event.PhotoEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要用于拍摄界面对数据库的操作，同时提供实时的数据信息；
 */
public class CameraAlbumManager implements EventCompat {

    // 存放对相册界面UI监听
    private ArrayList<CaptureComponentListener> listeners = new ArrayList<>();

    // 当前相册
    public long albumId;
    /**
     * Assigned only in onAlbumChanged, which ignores a null album, so once set it never goes back
     * to null.
     */
    private AlbumEntity album;

    // 阴影，即封面
    private PhotoEntity shadowPhoto;
    // 缩略图
    private PhotoEntity thumbPhoto;
    // 是否空相册
    private boolean albumEmpty;

    /**
     * Created on the first bind as an RxEventBinder and kept, so onEventUnBind disposes the same
     * subscriptions that bind made.
     */
    private EventBinder eventBinder;

    // 主线程Handler
    private Handler handler = new Handler(Looper.getMainLooper());

    /***************************
     * 监听
     ***************************/

    // 相册监听器，处理各个操作,
    private AlbumModel.Listener albumListener = new AlbumModel.Listener() {

        // Acts only on the current album. A changed shadow id takes priority: only the cover is
        // refreshed and posted, and an order change in the same update is not applied. Otherwise a
        // non-null order list that differs from the local one is copied in and merged, and cover
        // and thumbnail are recomputed without notifying listeners.
        @Override
        public void onAlbumUpdated(AlbumEntity sourceAlbum) {
            if (sourceAlbum.getId() == albumId) {
                if (album.getShadowId() != sourceAlbum.getShadowId()) {
                    // 阴影修改
                    album.setShadowId(sourceAlbum.getShadowId());
                    refreshShadowPhoto();
                    postShadowChanged();
                } else {
                    // 照片顺序变化
                    if (sourceAlbum.getOrderList() != null && !sourceAlbum.getOrderList().equals(album.getOrderList())) {
                        album.setOrderList(sourceAlbum.getOrderList());
                        AlbumModel.getInstance().mergePhotoOrder(album);

                        // The thumbnail and the automatic cover are both the last photo in the
                        // list, so a reorder can change either of them.
                        refreshShadowPhoto();
                        refreshThumbPhoto();
                    }
                }
            }
        }

        // Replaces the tracked album outright, while every other callback only reacts when its id
        // matches albumId. albumEmpty is read here and later only set to false by onPhotoAdded;
        // removals never set it back to true.
        @Override
        public void onAlbumChanged(long albumId, AlbumEntity album) {
            if (album == null){
                return;
            }
            CameraAlbumManager.this.albumId = albumId;
            CameraAlbumManager.this.album = album;
            albumEmpty = album.photoList.isEmpty(); // 先判断是否空相册
            AlbumModel.getInstance().mergePhotoOrder(CameraAlbumManager.this.album); // 合并照片顺序

            // 更新阴影和缩略图
            refreshShadowPhoto();
            refreshThumbPhoto();

            // A missing filter config is replaced by a fresh FilterConfigEntity so the config
            // setters find a target; it is not saved here, and saveAlbum skips configs without a
            // positive id.
            FilterConfigEntity filterConfig = CameraAlbumManager.this.album.getFilterConfig().getTarget();
            if (filterConfig == null) {
                // 没有滤镜配置时，自动生成一份数据
                FilterConfigEntity entity = new FilterConfigEntity();
                CameraAlbumManager.this.album.getFilterConfig().setTarget(entity);
            }

            // No onUpdateShadow or onUpdateThumb is posted here, unlike onAlbumDeleted; listeners
            // only get onAlbumChanged.
            for (CaptureComponentListener l : listeners) {
                l.onAlbumChanged(CameraAlbumManager.this.albumId, CameraAlbumManager.this.album);
            }
        }

        // Copies both paths onto the stored photo found by id, and an unknown id is ignored. Cover
        // and thumbnail posts happen only when the modify timestamp differs, but onPhotoChanged is
        // sent whenever the photo is found, carrying the incoming object rather than the stored
        // one.
        @Override
        public void onPhotoUpdated(long albumId, PhotoEntity changedPhoto) {
            if (albumId == CameraAlbumManager.this.albumId) {
                PhotoEntity photoEntity = album.photoList.getById(changedPhoto.getId());
                if (photoEntity == null) {
                    return;
                }

                photoEntity.setFilePath(changedPhoto.getFilePath());
                photoEntity.setThumbnailPath(changedPhoto.getThumbnailPath());

                if (photoEntity.getModifyTimestamp() != changedPhoto.getModifyTimestamp()) {
                    photoEntity.setModifyTimestamp(changedPhoto.getModifyTimestamp());
                    if (thumbPhoto != null && thumbPhoto.getId() == changedPhoto.getId()) {
                        postThumbChanged();
                    }

                    if (shadowPhoto != null && shadowPhoto.getId() == changedPhoto.getId()) {
                        postShadowChanged();
                    }
                }

                for (CaptureComponentListener l : listeners) {
                    l.onPhotoChanged(albumId, changedPhoto);
                }
            }
        }

        // Appends the photo and makes it the thumbnail, which matches the last-photo rule. It
        // becomes the cover only in automatic mode (shadow id not positive). No onUpdateShadow or
        // onUpdateThumb is posted here, only onPhotoAdd.
        @Override
        public void onPhotoAdded(long albumId, PhotoEntity photo) {
            if (albumId == CameraAlbumManager.this.albumId) {
                albumEmpty = false;
                if (FP.empty(album.photoList)) {
                    SharedPrefs.getInstance().putLong("camera_last_album_id", CameraAlbumManager.this.albumId);
                }

                album.photoList.add(photo);
                if (album.getShadowId() <= 0) {
                    shadowPhoto = photo;
                }
                thumbPhoto = photo;

                for (CaptureComponentListener listener : listeners) {
                    listener.onPhotoAdd(albumId, photo);
                }
                MLog.info("CameraAlbumDBManager", "onAddPhoto album id =" + albumId + "; album Size =" + album.photoList.size());
            }
        }

        // Removes by id, then recomputes the thumbnail or cover only if the removed photo was the
        // one shown, and posts the new value. Removing a chosen cover makes refreshShadowPhoto
        // fall back to the last photo and set the shadow id to -1; if the list is now empty, both
        // become null.
        @Override
        public void onPhotoRemoved(long albumId, long photoId) {
            if (albumId == CameraAlbumManager.this.albumId && !FP.empty(album.photoList)) {
                album.photoList.removeById(photoId);

                if (thumbPhoto != null && thumbPhoto.getId() == photoId) {
                    refreshThumbPhoto();
                    postThumbChanged();
                }

                if (shadowPhoto != null && shadowPhoto.getId() == photoId) {
                    refreshShadowPhoto();
                    postShadowChanged();
                }

                for (CaptureComponentListener listener : listeners) {
                    listener.onPhotoDeleted(albumId, photoId);
                }

                MLog.info("CameraAlbumDBManager", "onDeletePhoto");
            }
        }

        // All ids are removed before any refresh, so the fallback cover and thumbnail are picked
        // from the photos that remain. Here the cover is handled before the thumbnail, the reverse
        // of onPhotoRemoved, and each is posted separately.
        @Override
        public void onPhotosRemoved(long albumId, List<Long> photoIds) {
            if (albumId == CameraAlbumManager.this.albumId && !FP.empty(album.photoList)) {
                for (long photoId : photoIds) {
                    album.photoList.removeById(photoId);
                }

                if (shadowPhoto != null && photoIds.contains(shadowPhoto.getId())) {
                    refreshShadowPhoto();
                    postShadowChanged();
                }

                if (thumbPhoto != null && photoIds.contains(thumbPhoto.getId())) {
                    refreshThumbPhoto();
                    postThumbChanged();
                }

                for (CaptureComponentListener listener : listeners) {
                    listener.onPhotosDeleted(albumId, photoIds);
                }

                MLog.info("CameraAlbumDBManager", "onDeletePhotos");
            }
        }

        // Clears the local photo list but keeps album and albumId, so both refreshes yield null
        // and the null cover and thumbnail are posted to listeners; albumEmpty is left unchanged.
        @Override
        public void onAlbumDeleted(long albumId) {
            if (albumId == CameraAlbumManager.this.albumId) {
                album.photoList.clear();

                refreshShadowPhoto();
                postShadowChanged();

                refreshThumbPhoto();
                postThumbChanged();

                for (CaptureComponentListener listener : listeners) {
                    listener.onAlbumDeleted(albumId);
                }

                MLog.info("CameraAlbumDBManager", "onDeleteAlbum");
            }
        }

    };

    /**
     * The listener is registered before loadDefaultAlbum runs, so it is already attached while
     * that load is in progress.
     */
    public CameraAlbumManager() {
        AlbumModel.getInstance().addListener(albumListener);
        onEventBind();
        AlbumSampleInitializer.loadDefaultAlbum();
        MLog.info("CameraAlbumDBManager", "CameraAlbumDBManager create:");
    }

    /**
     * Notifications still queued on the main thread run after this against the cleared listener
     * list and reach nobody; album and the getters keep their last state.
     */
    public void release() {
        listeners.clear();
        AlbumModel.getInstance().removeListener(albumListener);
        onEventUnBind();
    }

    /**
     * 添加监听器
     *
     * @param listener
     */
    public void addListener(CaptureComponentListener listener) {
        // Duplicates are skipped by equals, so a listener added twice still gets each callback
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Must be called only after onAlbumChanged has set album, because the log line dereferences
     * it.
     */
    public AlbumEntity getAlbumEntity() {
        MLog.info("CameraAlbumDBManager", "getmAlbumEntity album id =" + album.getId() + "; album Size =" + album.photoList.size());
        return album;
    }

    /**
     * 是否自动封面
     *
     * @return
     */
    public boolean isAutoCover() {
        // True when no cover is resolved or the shadow id is not positive; after a chosen cover is
        // deleted, refreshShadowPhoto sets the id to -1, so this returns true.
        return shadowPhoto == null || album.getShadowId() <= 0;
    }

    /**
     * 获取封面/阴影照片路径
     *
     * @return
     */
    public String getShadowPhotoPath() {
        // Null when there is no cover, for example after the album is deleted or emptied.
        return shadowPhoto == null ? null : shadowPhoto.getFilePath();
    }

    /**
     * 是否为空相册
     *
     * @return
     */
    public boolean isEmpty() {
        return albumEmpty;
    }

    /**
     * 获取相册最后一张照片
     *
     * @return
     */
    public PhotoEntity getLastPhoto() {
        // Reads through getPhotoList rather than the photoList field used by the callbacks, and
        // returns the last entry, the same position refreshThumbPhoto picks.
        if (album == null) {
            return null;
        }

        List<PhotoEntity> list = album.getPhotoList();
        if (FP.empty(list)) {
            return null;
        }

        return list.get(list.size() - 1);
    }

    /**
     * 获取缩略图
     *
     * @return
     */
    public PhotoEntity getThumbPhoto() {
        return thumbPhoto;
    }

    /*****
     * 封装接口，获取滤镜配置数据
     *****/

    /**
     * 阴影是否可用
     *
     * @return
     */
    public boolean isShadowOpen() {
        // openShadow stores 0 for open and 1 for closed, as setShadowEnabled and setShadowStrength
        // write it; any missing album, config or target gives false.
        return album != null && album.filterConfig != null && album.filterConfig.getTarget() != null && album.filterConfig.getTarget().getOpenShadow() == 0;
    }

    /**
     * 阴影浓度值
     *
     * @return
     */
    public int getShadowValue() {

        // Falls back to 0 when album, filter config or target is missing.
        return album != null && album.filterConfig != null && album.filterConfig.getTarget() != null ? album.filterConfig.getTarget().getShadowValue() : 0;
    }

    /**
     * 设置磨皮
     */
    public void setBeauty(int beauty) {
        // Changes only the in-memory config and does not call saveAlbum, unlike setShadowStrength;
        // setFilter below behaves the same way.
        if (album != null && album.getFilterConfig().getTarget() != null) {
            FilterConfigEntity entity = album.getFilterConfig().getTarget();
            entity.setBeauty(beauty);
            album.filterConfig.setTarget(entity);
        }
    }

    /**
     * 滤镜
     *
     * @param filterName
     * @param filterId
     */
    public void setFilter(String filterName, String filterId) {
        if (album != null && album.getFilterConfig().getTarget() != null) {
            FilterConfigEntity entity = album.getFilterConfig().getTarget();
            entity.setFilter(filterName);
            entity.setFilterId(filterId);
            album.filterConfig.setTarget(entity);
        }
    }

    /**
     * 记录当前选中的封面比例
     *
     * @param originIndex
     */
    public void setCoverIndex(int originIndex) {
        // Persists at once through saveAlbum, whereas setAlbumIndex below changes memory only.
        if (album != null) {
            album.setAspectRatio(originIndex);
            saveAlbum();
        }
    }

    /**
     * 记录当前选中的相机类型
     *
     * @param originIndex
     */
    public void setAlbumIndex(int originIndex) {
        if (album != null) {
            album.setCameraType(originIndex);
        }
    }

    /**
     * 设置阴影浓度
     * 设置是否打开阴影
     */

    public void setShadowStrength(int strength) {
        // An unchanged strength does nothing, so repeated equal values cause no save.
        if (album != null && album.getFilterConfig().getTarget() != null) {
            FilterConfigEntity entity = album.getFilterConfig().getTarget();
            if (entity.getShadowValue() != strength) {
                entity.setShadowValue(strength);
                // Worked case: strength 0 stores openShadow 1 (closed), while any other value such
                // as 40 stores 0 (open), so raising the strength from 0 reopens the shadow.
                entity.setOpenShadow(strength == 0 ? 1 : 0); // 手动拉到0也表示隐藏阴影
                album.filterConfig.setTarget(entity);
                saveAlbum();
            }
        }
    }

    /**
     * 保存九宫格引导线状态
     *
     * @param listValue
     */
    public void setStringList(List<String> listValue) {
        // A new ListStringJsonObj wraps the given list each time; a null list is stored as a null
        // listValue.
        if (album != null) {
            ListStringJsonObj obj = new ListStringJsonObj();
            obj.listValue = listValue;
            album.setLinesMatrix(obj);
            saveAlbum();
        }
    }

    /**
     * 设置阴影开启或者关闭状态
     *
     * @param enabled
     */
    public void setShadowEnabled(boolean enabled) {
        // Maps true to openShadow 0 and false to 1, matching isShadowOpen, and leaves the strength
        // as it is, so enabling again shows the previous strength. It relies on onAlbumChanged
        // having created a target, since it does not check for one.
        if (album != null) {
            FilterConfigEntity entity = album.getFilterConfig().getTarget();
            entity.setOpenShadow(enabled ? 0 : 1);
            album.filterConfig.setTarget(entity);
            saveAlbum();
        }
    }

    /**
     * 接收事件，记录速度档位
     */
    @BusEvent
    public void onVideoEvent(PhotoEvent event) {
        // Called by RxEventBinder for each PhotoEvent; the value is stored as the speed index
        // without saving, and album must already be set.
        album.setSpeedIndex(event.getValue());
    }

    /**
     * 保存相册数据，同时保存滤镜配置
     */
    public void saveAlbum() {
        // Saves the album first, then the config only if it already has a positive id, so a config
        // created fresh by onAlbumChanged stays unsaved by this method.
        if (album != null) {
            EntityRepository.getInstance().saveAlbum(album);

            FilterConfigEntity entity = album.getFilterConfig().getTarget();
            if (entity != null && entity.getId() > 0) {
                // 仅保存已有有效Id的配置
                EntityRepository.getInstance().saveFilterConfig(entity);
            }
        }
    }

    /*******
     * 私有，处理缩略图、封面更新，并发送更新通知
     *********/

    /**
     * 调整封面对应的照片
     */
    private void refreshShadowPhoto() {
        // A shadow id of 0 or more is looked up as a chosen cover; a negative id picks the last
        // photo. Example: photos [5, 8, 9] with shadow id 8, after 8 is removed, leave [5, 9]; the
        // lookup fails, the cover becomes 9 and the id -1, so later calls take the automatic
        // branch. An empty list clears the cover but keeps the id.
        if (album != null && !FP.empty(album.photoList)) {
            if (album.getShadowId() >= 0) {
                shadowPhoto = album.photoList.getById(album.getShadowId());
                if (shadowPhoto == null) {
                    // 阴影图被删除后，使用最后一张替换
                    shadowPhoto = album.photoList.get(album.photoList.size() - 1);
                    album.setShadowId(-1);
                }
            } else {
                shadowPhoto = album.photoList.get(album.photoList.size() - 1);
            }
        } else {
            shadowPhoto = null;
        }
    }

    /**
     * The thumbnail is the last photo of the list, or null when the list is empty or there is no
     * album.
     */
    private void refreshThumbPhoto() {
        if (album != null && !FP.empty(album.photoList)) {
            thumbPhoto = album.photoList.get(album.photoList.size() - 1);
        } else {
            thumbPhoto = null;
        }
    }

    /**
     * 刷新封面
     */
    private void postShadowChanged() {
        //　避免在子线程中操作，切换到主线程执行
        handler.post(() -> notifyShadowChanged());
    }

    /**
     * Reads shadowPhoto when the message runs, not when it was posted, so two quick posts both
     * deliver the latest cover.
     */
    private void notifyShadowChanged() {
        for (CaptureComponentListener l : listeners) {
            l.onUpdateShadow(shadowPhoto);
        }
    }

    /**
     * 刷新缩略图
     */
    private void postThumbChanged() {
        //　避免在子线程中操作，切换到主线程执行
        handler.post(() -> notifyThumbChanged());
    }

    /**
     * As with the cover, the thumbnail sent is the one current when the message runs.
     */
    private void notifyThumbChanged() {
        for (CaptureComponentListener l : listeners) {
            l.onUpdateThumb(thumbPhoto);
        }
    }

    /**
     * One binder is reused across binds, and RxEventBinder ignores a bind while it is already
     * bound.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new RxEventBinder<>();
        }

        eventBinder.bindEvent(this);
    }

    /**
     * The binder stays allocated after unbinding, so a later onEventBind can subscribe with it
     * again.
     */
    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
