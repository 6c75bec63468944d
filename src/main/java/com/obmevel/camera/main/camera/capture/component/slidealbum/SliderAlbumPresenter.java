/*
 * Keeps the panel's list of AlbumItem entries in step with AlbumModel and tells the view which
 * change occurred. The constructor builds the model listener and reads the sample album and create
 * type from SharedPrefs. attachView registers the listener and detachView removes it, while
 * loadData must be called to fill the list. Each listener path finds the item by albumId, edits
 * its album, recomputes its cover through refreshAlbumCover, in most paths re-sorts by updatedAt,
 * and hands the same list object, tagged with an UpdataAction, to the view.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.capture.component.slidealbum.event.TimeHolder;
import com.obmevel.camera.main.camera.capture.filter.CaptureData;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.utils.JsonUtil;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the sliding album panel's item list and mirrors AlbumModel changes into it on the main
 * thread, loading the initial list on a background thread, then pushes the whole list to the view.
 */
public class SliderAlbumPresenter extends BasePresenter<SliderAlbumView> {

    private static final String TAG = "SliderAlbumPresenter";

    /**
     * Static, so every instance shares the value last read from SharedPrefs; refreshAlbumCover
     * gives the album with this id a placeholder cover instead of choosing from its photos.
     */
    public static long sampleAlbumId;

    /**
     * Path used for the thumbnail, source and file paths of the placeholder photo built by
     * createDefaultPhoto.
     */
    public static String sampleAlbumCover;

    /**
     * Passed by reference to the view and returned by getAlbumList, so every change here is
     * visible to whoever holds it.
     */
    private List<AlbumItem> albumList = new ArrayList<>();

    private AlbumModel albumManager;

    private AlbumModel.Listener albumListener;

    private boolean editing;

    private boolean scrolling;

    /**
     * 0 while the panel is shown, and 1 after toggleExpand has hidden it.
     */
    private int expandState;

    /**
     * Create type, toggled between 11 and 34
     */
    private int radioType = 34;

    /**
     * Passed with each updateAlbumList call so the view can tell which change produced the list;
     * both the single and the multi photo delete paths send DELETE_PHOTO.
     */
    public enum UpdataAction{
        GET_ALL_DATA,          //获取相册列表
        EDIT_COMPLETE,         //编辑相册完成
        DELETE_ALBUM,          //删除相册标记
        UPDATE_ALBUM,          //更新相册
        ADD_PHOTO,             //添加照片
        UPDATE_PHOTO,          //更新照片
        DELETE_PHOTO,          //删除照片
    }

    public SliderAlbumPresenter() {
        albumListener = new AlbumModel.Listener() {
            // Ignored: only the other callbacks change the list.
            @Override
            public void onAlbumChanged(long hd, AlbumEntity event) {
            }

            @Override
            public void onPhotoAdded(long albumId, PhotoEntity photoEntity) {
                addPhotoAsync(albumId, photoEntity);
            }

            @Override
            public void onAlbumUpdated(AlbumEntity album) {
                refreshAlbum(album);
            }

            @Override
            public void onPhotoUpdated(long hd, PhotoEntity photoEntity) {
                updatePhotoAsync(hd, photoEntity);
            }

            @Override
            public void onPhotoRemoved(long hd, long photoEntityId) {
                deletePhotoAsync(hd, photoEntityId);
            }

            @Override
            public void onPhotosRemoved(long albumId, List<Long> result) {
                deletePhotosAsync(albumId, result);
            }

            @Override
            public void onAlbumDeleted(long hd) {
                deleteAlbumAsync(hd);
            }
        };
        // The listener is not registered yet; attachView adds it to AlbumModel.
        albumManager = AlbumModel.getInstance();
        sampleAlbumId = SharedPrefs.getInstance().getLong("CREATE_SAMPLE_ALBUM_ID", 0L);
        sampleAlbumCover = SharedPrefs.getInstance().getString("CREATE_SAMPLE_ALBUM_COVER", "");
        // A stored value other than 11 behaves like 34, both in toggleRadioType and in
        // createAlbum.
        radioType = SharedPrefs.getInstance().getInt("SLIDER_ALBUM_CREATE_RADIO", radioType);
    }

    public void loadData() {
        loadAlbumList();
        initHook();
    }

    @Override
    public void attachView(SliderAlbumView view) {
        super.attachView(view);
        AlbumModel.getInstance().addListener(albumListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        // While detached, model changes are not mirrored, so the list can be out of date until
        // loadData runs again.
        AlbumModel.getInstance().removeListener(albumListener);
    }

    public List<AlbumItem> getAlbumList() {
        return albumList;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public int getExpandState() {
        return expandState;
    }

    public void toggleExpand() {
        if (view != null) {
            // Without a view neither the panel nor expandState changes; 0 hides the panel and
            // becomes 1, and any other value shows it and becomes 0.
            if (expandState == 0) {
                view.hideAlbumPanel();
                expandState = 1;
            } else {
                view.showAlbumPanel();
                expandState = 0;
            }
        }
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public int getRadioType() {
        return radioType;
    }

    public void toggleRadioType() {
        if (radioType == 11) {
            radioType = 34;
        } else {
            radioType = 11;
        }
        // Persisted right away, so the next presenter's constructor reads the toggled value.
        SharedPrefs.getInstance().putInt("SLIDER_ALBUM_CREATE_RADIO", radioType);
    }

    public void setEditing(boolean editing) {
        // Nothing happens when the flag already has this value; otherwise every item's isDefault
        // follows the flag before the view redraws.
        if (isEditing() != editing) {
            this.editing = editing;
            for(AlbumItem item:albumList){
                item.isDefault = editing;
            }

            if (view!=null){
                view.refreshView();
            }
        }
    }

    public void notifyItemUpdated(int photoId, AlbumItem albumItem, String albumName) {
        if(view != null) {
            view.updateAlbumName(photoId, albumItem, albumName);
        }
    }

    public void completeEdit() {
        // The flag is set directly rather than through setEditing, so isDefault is reset by
        // saveAlbumEdits and the view gets an EDIT_COMPLETE list instead of refreshView.
        editing = false;
        saveAlbumEdits();
        if (view != null) {
            view.updateAlbumList(albumList, UpdataAction.EDIT_COMPLETE);
        }
    }

    public void addPhotos(long photoId, List<PhotoEntity> currentPhotos) {
        albumManager.removeAlbumWithPhotos(photoId, currentPhotos);
        CaptureReporter.reportTimerEnd();
    }

    public void applyAlbumEdit(AlbumSnapshot alarm, int photoId) {
        view.showAlbumOptions(photoId, alarm);
        // The snapshot's albumId picks the entity, and applyTo writes its eight values into that
        // same entity before it is passed to updateAlbum.
        AlbumEntity albumEntity = AlbumModel.getInstance().getAlbum(alarm.albumId);
        AlbumModel.getInstance().updateAlbum(alarm.applyTo(albumEntity));
    }

    private void loadAlbumList(){
        Observable.create((ObservableEmitter<List<AlbumItem>> op) -> {
            List<AlbumEntity> albums =  EntityRepository.getInstance().getAllAlbums();
            List<AlbumItem> newAlbumList = new ArrayList<>();
            if(albums != null) {
                for (int i = 0; i < albums.size(); i++) {
                    AlbumEntity album = albums.get(i);
                    AlbumItem item = new AlbumItem();
                    item.albumId = album.getId();
                    item.albumName = album.getName();
                    item.album = album;
                    AlbumSnapshot alarm = new AlbumSnapshot();
                    alarm.copyFrom(album);
                    item.alarm = alarm;
                    // Photo order is merged before the cover is picked, so the cover comes from
                    // the last photo in the merged order.
                    AlbumModel.getInstance().mergePhotoOrder(item.album);
                    //更新相册封面
                    refreshAlbumCover(item);
                    // Albums that end up with no cover are left out: an empty non-sample album
                    // keeps photo null, while the sample album always gets at least the
                    // placeholder.
                    if (item.photo != null) {
                        newAlbumList.add(item);
                    }
                }
            }
            // albumList is only changed on the main thread, where the view reads it, so the new
            // contents are handed over there.
            op.onNext(newAlbumList);
            op.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Clearing and refilling keeps the same list object that the view already
                    // holds.
                    albumList.clear();
                    albumList.addAll(items);
                    sortAlbums();
                }, throwable -> {
                    // An exception thrown in the create block arrives here and is only logged;
                    // onComplete then never runs, so the view receives no list.
                    MLog.debug(TAG,
                            "getAlbumList error=" + throwable.toString());
                }, () -> {
                    if (view != null) {
                        view.updateAlbumList(albumList,UpdataAction.GET_ALL_DATA);
                    }
                });
    }

    /**
     * refresh album
     */
    private void refreshAlbum(AlbumEntity album) {
        // Runs on the main thread, like every other change to albumList after loading, so the
        // updates never interleave.
        Observable.create(op -> {
            for (AlbumItem item : albumList) {
                if (item.albumId == album.getId()) {
                    // Only one change is applied per call: a new shadowId wins, and an order
                    // change is applied only when the shadowId is unchanged and the new order list
                    // is non-null and different.
                    if (album.getShadowId() != item.album.getShadowId()) {
                        item.album.setShadowId(album.getShadowId());
                        refreshAlbumCover(item);
                    } else if (album.getOrderList() != null && !album.getOrderList().equals(item.album.getOrderList())) {
                        item.album.setOrderList(album.getOrderList());
                        AlbumModel.getInstance().mergePhotoOrder(item.album);
                        refreshAlbumCover(item);
                    }
                    break;
                }
            }
            op.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                }, throwable -> {
                    MLog.debug(TAG, "updateAlbum error=" + throwable.toString());
                }, () -> {
                    if (view != null) {
                        // UPDATE_ALBUM is sent even when no item matched or nothing changed, and
                        // this path does not re-sort.
                        view.updateAlbumList(albumList, UpdataAction.UPDATE_ALBUM);
                    }
                });
    }

    /**
     * add photo to album
     */
    private void addPhotoAsync(long albumId,final PhotoEntity photoEntity) {
        Observable.create((ObservableEmitter<Integer> op) -> {
            boolean needRefresh = true;
            for(AlbumItem item : albumList) {
                if (item.albumId == albumId) {
                    // An album already in the list gains the photo at the end of its photo list,
                    // which makes it the new cover candidate.
                    item.album.getPhotoList().add(photoEntity);
                    refreshAlbumCover(item);
                    needRefresh = false;
                    break;
                }
            }
            if (needRefresh){
                // Otherwise the album is fetched from AlbumModel and added as a new item, and the
                // sort below gives it its place.
                AlbumEntity albumEntity = albumManager.getAlbum(albumId);
                AlbumItem item = new AlbumItem();
                item.albumId = albumEntity.getId();
                item.albumName = albumEntity.getName();
                item.album = albumEntity;
                refreshAlbumCover(item);
                albumList.add(item);
            }
            // Sorting after the change moves the album whose last photo has the highest id to the
            // end.
            sortAlbums();
            op.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {}, throwable -> {
                    MLog.debug(TAG, "addPhoto error=" + throwable.toString());
                }, () -> {
                    if (view != null) {
                        view.updateAlbumList(albumList, UpdataAction.ADD_PHOTO);
                    }
                });
    }

    /**
     * delete photo from album
     */
    private void deletePhotoAsync(long albumId,final long photoId){
        Observable.create((ObservableEmitter<Integer> op) -> {
            for(AlbumItem item : albumList) {
                if (item.albumId == albumId) {
                    item.album.photoList.removeById(photoId);
                    // remove the album if its photo list becomes empty
                    if(FP.empty(item.album.getPhotoList())) {
                        // The break after this removal ends the for-each loop at once, so it never
                        // steps on after the list changed, which would throw
                        // ConcurrentModificationException.
                        albumList.remove(item);
                        if(albumId ==  AlbumModel.getInstance().getCurrentAlbumId() &&
                                !FP.empty(albumList)){
                            // When the emptied album was the current one, the id of the last
                            // remaining item is saved, taken before this call re-sorts the list.
                            SharedPrefs.getInstance().putLong("camera_last_album_id", albumList.get(albumList.size() - 1).albumId);
                            MLog.debug(TAG,"deletePhoto last albumid="+albumList.get(albumList.size() - 1).albumId);
                        }
                    } else {
                        refreshAlbumCover(item);
                    }
                    break;
                }
            }

            sortAlbums();
            op.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {}, throwable -> {
                    MLog.debug(TAG,
                            "deletePhoto error=" + throwable.toString());
                }, () -> {
                    if (view != null) {
                        view.updateAlbumList(albumList, UpdataAction.DELETE_PHOTO);
                    }
                });
    }

    /**
     * delete photos from album
     */
    private void deletePhotosAsync(long albumId, final List<Long> photoIds) {
        Observable.create((ObservableEmitter<Integer> op) -> {
            for (AlbumItem item : albumList) {
                if (item.albumId == albumId) {
                    for (Object photoId : photoIds) {
                        item.album.photoList.removeById((Long) photoId);
                    }
                    if (FP.empty(item.album.getPhotoList())) {
                        albumList.remove(item);
                        if (albumId == AlbumModel.getInstance().getCurrentAlbumId() &&
                                !FP.empty(albumList)) {
                            // Unlike the single-photo path, the replacement album id is posted as
                            // a TimeHolder event on RxBus instead of being written to SharedPrefs.
                            RxBus.getDefault().post(new TimeHolder(albumList.get(albumList.size() - 1).albumId));
                        }
                    } else {
                        refreshAlbumCover(item);
                    }
                    break;
                }
            }
            sortAlbums();
            op.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {}, throwable -> {
                    MLog.debug(TAG, "deletePhoto error=" + throwable.toString());
                }, () -> {
                    if (view != null) {
                        view.updateAlbumList(albumList, UpdataAction.DELETE_PHOTO);
                    }
                });
    }

    /**
     * delete album
     */
    private void deleteAlbumAsync(long albumId){
        Observable.create((ObservableEmitter<Integer> op) -> {

            for(AlbumItem item : albumList) {
                if (item.albumId == albumId) {
                    // No cover refresh or sort follows, since removal leaves the order of the
                    // remaining items unchanged.
                    albumList.remove(item);
                    if(albumId ==  AlbumModel.getInstance().getCurrentAlbumId() &&
                            !FP.empty(albumList)){
                        // Same rule as for an emptied album: the last remaining item's id is saved
                        // when the current album was removed.
                        SharedPrefs.getInstance().putLong("camera_last_album_id", albumList.get(albumList.size() - 1).albumId);
                        MLog.debug(TAG,"deleteAlbum last albumid="+albumList.get(albumList.size() - 1).albumId);
                    }
                    break;
                }
            }

            op.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {}, throwable -> {
                    MLog.debug(TAG, "deleteAlbum error=" + throwable.toString());
                }, () -> {
                    if (view != null) {
                        view.updateAlbumList(albumList, UpdataAction.DELETE_ALBUM);
                    }
                });
    }

    /**
     * update photo in album
     */
    private void updatePhotoAsync(long albumId,final PhotoEntity newPhotoEntity){
        Observable.create((ObservableEmitter<Integer> op) -> {
            for (AlbumItem item : albumList) {
                if (item.albumId == albumId) {
                    // Only an existing photo is updated in place; its modify time becomes the
                    // current time rather than any value from the new entity, and an unknown id
                    // leaves the item unchanged.
                    PhotoEntity photoEntity = item.album.photoList.getById(newPhotoEntity.getId());
                    if (photoEntity != null) {
                        photoEntity.setModifyTimestamp(System.currentTimeMillis());//picture modified.
                        photoEntity.setFilePath(newPhotoEntity.getFilePath());
                        photoEntity.setThumbnailPath(newPhotoEntity.getThumbnailPath());
                        refreshAlbumCover(item);
                    }
                    break;
                }
            }
            op.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {}, throwable -> {
                    MLog.debug(TAG, "deleteAlbum error=" + throwable.toString());
                }, () -> {
                    if (view != null) {
                        // The view gets an UPDATE_PHOTO list even when nothing matched.
                        view.updateAlbumList(albumList, UpdataAction.UPDATE_PHOTO);
                    }
                });
    }

    /**
     * 更新相册封面
     */
    private void refreshAlbumCover(AlbumItem item) {
        List<PhotoEntity> photoList = item.album.getPhotoList();
        // With an empty list, updatedAt, photoCount and photo keep their old values, except that
        // the sample album gets a placeholder cover when it has none.
        if (FP.empty(photoList)) {
            if (item.albumId == sampleAlbumId && null == item.photo) {
                item.photo = createDefaultPhoto();
            }
            return;
        }
        // Example: photos with ids 3, 7 and 12 and shadowId 7 give photo 7, updatedAt 12 and
        // photoCount 3; with shadowId 20, which is not in the list, photo becomes 12 and shadowId
        // is reset to -1.
        PhotoEntity cover = photoList.get(photoList.size() - 1);
        item.updatedAt = cover.getId();
        item.photoCount = photoList.size();
        // For the sample album the shadowId is ignored: an existing photo is kept and only a
        // missing one becomes the placeholder, even when real photos exist.
        if (item.albumId != sampleAlbumId) {
            if (item.album.getShadowId() > 0) {
                item.photo = item.album.photoList.getById(item.album.getShadowId());
                if (item.photo == null) {
                    item.photo = cover;
                    item.album.setShadowId(-1L);
                }
            } else {
                item.photo = cover;
            }
        } else if (null == item.photo) {
            item.photo = createDefaultPhoto();
        }
    }

    private void sortAlbums() {
        //sort the albumlist orders
        Collections.sort(albumList, (lhs, rhs) -> compareAlbums(lhs, rhs));
    }

    private static int compareAlbums(AlbumItem lhs, AlbumItem rhs) {
        // Orders ascending by updatedAt: for 5 and 9 the difference is -4, so 5 comes first, and
        // equal values return 0, which Collections.sort keeps in their current order.
        if ((lhs.updatedAt - rhs.updatedAt) < 0) {
            return -1;
        } else if ((lhs.updatedAt - rhs.updatedAt) > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    private PhotoEntity createDefaultPhoto() {
        // The placeholder takes its name from the view's title when a view is attached, and
        // carries the current time and a JSON form of a new CaptureData.
        return new PhotoEntityBuilder().withName(view == null ? "" :
                view.getAlbumTitle()).withThumbnailPath(sampleAlbumCover)
                .withSrcFilePath(sampleAlbumCover).withFilePath(sampleAlbumCover).withShotTime(System.currentTimeMillis())
                .withDateInfo(DateUtils.getNow())
                .withFilterConfig(JsonUtil.toJson(new CaptureData())).build();
    }

    public void createAlbum(String name) {
        // The stored create type selects the value passed to createAlbum: 11 gives 3 and any other
        // value gives 2; the returned id goes to the view's setDuration.
        long albumId = albumManager.createAlbum(name,
                radioType == 11 ? 3 : 2);
        if (view != null) {
            view.setDuration(albumId);
        }
        MLog.info(TAG, "createAlbum albumId = " + albumId);
    }

    public void deleteAlbum(long albumId) {
        // Switches AlbumModel to the given album and passes the id to the view's setCountdown;
        // nothing is removed from albumList here.
        albumManager.switchAlbum(albumId);
        if (view != null) {
            view.setCountdown(albumId);
        }
    }

    public void saveAlbumEdits() {
        // Also clears every isDefault flag; a blank name is reset to the entity's name, and only a
        // changed non-empty name is written to the entity and to AlbumModel.
        for (AlbumItem item : albumList) {
            item.isDefault = false;
            if(FP.empty(item.albumName)){
                item.albumName = item.album.getName();
            } else {
                if (!item.albumName.equals(item.album.getName())){
                    item.album.setName(item.albumName);
                    albumManager.renameAlbum(item.albumId, item.albumName);
                }
            }
        }
    }

    public void onSlide(float ratio) {
        if (view != null) {
            view.setScale(ratio);
        }
    }

    private void initHook(){}

    public void onPanelHidden() {
        if (view != null) {
            view.clearSelection();
        }
    }
}
