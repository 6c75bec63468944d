/*
 * Singleton that holds the photo list for one album, or for all photos, and turns it into brick
 * rows for the list UI. setListMode and setAlbumId choose the source, and loadPhotos rebuilds
 * photoItems from the album model. observePhotos watches the repository through an EntityLoader:
 * an album id of -1 watches all photos, while any other id watches that album's photos and its
 * sub-albums, and a sub-album result triggers a full reload. Photo results prune and refresh the
 * existing items before the callback fires. The album entity read by loadPhotos drives editability
 * and the shadow checks.
 */
package com.obmevel.camera.main.camera.album.model;

import android.util.ArrayMap;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.camera.data.EntityLoader;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.media.AlbumFileManager;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import yang.brickfw.BrickInfo;

public class PhotoModel {

    public interface Callback {
        void onPhotosApplied();
    }

    private static LazySingleton<PhotoModel> instanceHolder = new LazySingleton<PhotoModel>() {
        @Override
        protected PhotoModel newInstance() {
            return new PhotoModel();
        }
    };

    // 200: album list mode, 202: tab mode listing all photos
    private int listMode = 200;
    /**
     * An id of -1 selects every photo; the field starts at 0.
     */
    private long albumId;

    /**
     * Set only by loadPhotos in album mode; mode 202 leaves it unchanged.
     */
    private AlbumEntity currentAlbum;
    private List<PhotoItem> photoItems;
    private List<PhotoEntity> selectedPhotos = new ArrayList<>();

    private AlbumModel albumModel;
    private EntityLoader photoRepo;

    private PhotoModel() {
        albumModel = AlbumModel.getInstance();
        photoRepo = new EntityLoader();
    }

    public static PhotoModel getInstance() {
        return instanceHolder.get();
    }

    public void observePhotos(Callback callback) {
        MLog.info("PhotoModel", "observeCurAlbumPhotoChange albumId:" + albumId);
        // Calls cancel on the loader before starting new loads.
        photoRepo.cancel();

        if (albumId == -1) {
            photoRepo.loadPhotos((photoEntities) -> {
                applyPhotoEntities(photoEntities, callback);
                return Unit.INSTANCE;
            }, true);
        } else {
            photoRepo.loadPhotosInAlbum(albumId, (photoEntities) -> {
                MLog.info("PhotoModel", "photoEntities size:" + photoEntities.size());
                applyPhotoEntities(photoEntities, callback);
                return Unit.INSTANCE;
            }, true);

            // The sub-album entities are not used; the whole list is rebuilt from the album model
            // and the callback fires.
            photoRepo.loadSubAlbums(albumId, (albumEntities) -> {
                loadPhotos();
                callback.onPhotosApplied();

                return Unit.INSTANCE;
            }, true);
        }
    }

    /**
     * Never adds items, only prunes and refreshes: items 4,7,9 with results {4,9} become 4 at
     * position 0 and 9 at position 1, each holding the fresh entity. If photoItems is null or
     * empty, a non-empty result changes nothing, but the callback still fires.
     */
    private void applyPhotoEntities(List<? extends PhotoEntity> photoEntities, Callback callback) {
        if (photoEntities.size() > 0) {
            ArrayMap<Long, PhotoEntity> map = new ArrayMap<>();
            for (int i = 0; i < photoEntities.size(); ++i) {
                PhotoEntity pe = photoEntities.get(i);
                map.put(pe.getId(), pe);
            }

            if (!FP.empty(photoItems)) {
                Iterator<PhotoItem> iterator = photoItems.iterator();
                int newPosition = 0;
                while (iterator.hasNext()) {
                    PhotoItem photoItem = iterator.next();
                    long photoId = photoItem.getPhotoId();
                    if (!map.containsKey(photoId)) {
                        MLog.info("PhotoModel", "delete photoItem id:" + photoItem.getPhotoId());
                        iterator.remove();
                    } else {
                        photoItem.setPhotoEntity(map.get(photoId));
                        photoItem.position = newPosition;
                        newPosition++;
                    }
                }
            }
        } else {
            // An empty result clears the list, if loadPhotos has already created it.
            if (photoItems != null) {
                photoItems.clear();
            }
        }

        if (callback != null) {
            callback.onPhotosApplied();
        }
    }

    public void stopObserving() {
        photoRepo.cancel();
    }

    public List<BrickInfo> buildBrickList() {
        List<BrickInfo> bricks = new ArrayList<>();

        if (photoItems != null) {
            for (int i = 0; i < photoItems.size(); ++i) {
                PhotoItem photoItem = photoItems.get(i);
                // Flags a photo whose own id equals the album's shadow id; only editable albums
                // can flag one.
                photoItem.isShadow = isSameAlbum(photoItem.getPhotoEntity().getId());
                bricks.add(new BrickInfo("PHOTO_LIST_ITEM_TYPE", photoItem, 4));
            }

            if (listMode == 200) {
                // trailing extra item appended in album list mode
                PhotoItem addItem = new PhotoItem(PhotoItem.TYPE_ADD_ITEM, isEditableAlbum());
                // The trailing item carries the album id and the album's editable flag.
                addItem.albumId = albumId;
                bricks.add(new BrickInfo("PHOTO_LIST_ITEM_TYPE", addItem, 4));
            }
        }

        return bricks;
    }

    public List<PhotoItem> getPhotoItems() {
        return photoItems;
    }

    public void setListMode(int mode) {
        listMode = mode;
    }

    public void setAlbumId(long id) {
        albumId = id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        if (currentAlbum != null) {
            return currentAlbum.getName();
        }

        return "";
    }

    /**
     * Returns the current album's shadow id, or 0 before any album has been loaded.
     */
    public long getAlbumSize() {
        if (currentAlbum != null) {
            return currentAlbum.getShadowId();
        }

        return 0;
    }

    /**
     * Requires loadPhotos to have set currentAlbum; stores size as its shadow id and saves the
     * album.
     */
    public void removeAlbumPhoto(long size) {
        currentAlbum.setShadowId(size);
        EntityRepository.getInstance().saveAlbum(currentAlbum);
    }

    public void loadPhotos() {
        // A new list each call, so a list taken earlier from getPhotoItems no longer tracks this
        // model; with albumId -1 outside mode 202 it stays empty.
        photoItems = new ArrayList<>();

        if (listMode == 202) {
            photoItems = albumModel.getPhotoItems();

        } else if (albumId != -1) {
            // The id must name an existing album, as its photo list is read at once.
            currentAlbum = albumModel.getAlbum(albumId);
            List<PhotoEntity> allPhotos = currentAlbum.getPhotoList();
            List<PhotoEntity> sortResult = new ArrayList<>();

            // Unlike mergePhotoOrder, only null is checked, and every photo is scanned for each
            // id: order "7,3" with photos 3,5,7 gives 7,3, then 5 is appended.
            if (currentAlbum.getOrderList() != null) {
                List<String> orderList = new ArrayList<>(Arrays.asList(currentAlbum.getOrderList().split(",")));
                for (String id : orderList) {
                    for (PhotoEntity entity : allPhotos) {
                        if (entity.getId() == StringUtils.safeParseInt(id)) {
                            sortResult.add(entity);
                        }
                    }
                }
            }

            // When no id matched, the stored order is used unchanged.
            if (sortResult.size() <= 0) {
                sortResult.addAll(allPhotos);
            } else {
                for (PhotoEntity entity : allPhotos) {
                    if (!sortResult.contains(entity)) {
                        sortResult.add(entity);
                    }
                }
            }

            for (int i = 0; i < sortResult.size(); ++i) {
                PhotoEntity p = sortResult.get(i);
                PhotoItem photoItem = new PhotoItem(p, i, isEditableAlbum());
                photoItem.albumId = albumId;
                photoItems.add(photoItem);
            }
        }
    }

    public boolean isEditableAlbum() {
        // album type 3 is editable
        return listMode != 202 && currentAlbum != null && currentAlbum.getType() == 3;
    }

    public boolean isSameAlbum(long shadowId) {
        return isEditableAlbum() && currentAlbum.getShadowId() == shadowId;
    }

    public Observable<Boolean> deletePhotoItems(List<PhotoItem> entities) {
        // Returns the exportPhotos Observable without subscribing to it.
        return AlbumFileManager.exportPhotos(entities);
    }

    public void clearSelection() {
        selectedPhotos.clear();
    }
}
