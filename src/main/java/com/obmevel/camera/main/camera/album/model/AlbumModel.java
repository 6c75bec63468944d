/*
 * Lazily created singleton that sits between album UI code and the entity repository. It creates,
 * switches, renames and deletes albums, adds and removes photos, and builds the album list and the
 * flat photo list that fill the two tabs. It keeps the current album id, starting from the
 * repository's default album, and many mutating calls end by notifying every registered Listener
 * in registration order. Photo order inside an album comes from the album's comma-separated order
 * list, with photos it does not name appended in stored order.
 */
package com.obmevel.camera.main.camera.album.model;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.AlbumItem;
import com.obmevel.camera.main.camera.album.data.AlbumSelection;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.media.AlbumFileManager;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlbumModel {

  /**
   * Factory handed to the LazySingleton holder; getInstance returns the instance that holder
   * keeps.
   */
  private static LazySingleton<AlbumModel> instanceHolder = new LazySingleton<AlbumModel>() {
    @Override
    protected AlbumModel newInstance() {
      return new AlbumModel();
    }
  };

  /**
   * Observers are notified in insertion order; duplicates are kept, so a listener added twice is
   * called twice, and remove drops only one copy.
   */
  private List<AlbumModel.Listener> listeners = new ArrayList<>();
  private EntityRepository albumStore = EntityRepository.getInstance();
  /**
   * Read from the repository's default album when the model is built; createAlbum and switchAlbum
   * replace it.
   */
  private long currentAlbumId = albumStore.getDefaultAlbumId();

  public void addListener(AlbumModel.Listener listener) {
    this.listeners.add(listener);
  }

  public void removeListener(AlbumModel.Listener listener) {
    this.listeners.remove(listener);
  }

  public static AlbumModel getInstance() {
    return instanceHolder.get();
  }

  public List<AlbumSelection> getTabs() {
    return buildTabs();
  }

  /**
   * Makes the new album current but, unlike switchAlbum, does not store it in shared preferences;
   * listeners get the entity as read back from the repository.
   */
  public long createAlbum(String albumName, int type) {
    currentAlbumId = albumStore.createAlbum(albumName, type);

    AlbumEntity ae = getAlbum(currentAlbumId);
    notifyAlbumChanged(currentAlbumId, ae);
    return currentAlbumId;
  }

  public long getCurrentAlbumId() {
    return currentAlbumId;
  }

  public AlbumEntity switchAlbum(long albumId) {
    MLog.info("AlbumModel", "Current Album Id = " + albumId);
    // The id is not checked before it becomes current, so listeners and the caller get whatever
    // getAlbum returns for it.
    this.currentAlbumId = albumId;
    AlbumEntity ae = getAlbum(currentAlbumId);
    notifyAlbumChanged(currentAlbumId, ae);

    // Stored only after listeners have been notified.
    SharedPrefs.getInstance().putLong("camera_last_album_id", albumId);

    return ae;
  }

  public AlbumEntity getAlbum(long albumId) {
    return this.albumStore.getAlbum(albumId);
  }

  public void deleteAlbum(long albumId) {
    MLog.info("AlbumModel", "removeAlbum id:" + albumId);
    this.albumStore.deleteAlbum(albumId);
  }

  public void removeAlbumWithPhotos(long albumId, List<PhotoEntity> photos) {
    // The current album's record is kept; only other albums are deleted, yet listeners hear
    // onAlbumDeleted in both cases.
    if (currentAlbumId != albumId) deleteAlbum(albumId);

    // Subscribed with no handlers, so this call returns without waiting for the import.
    AlbumFileManager.importPhotos(photos).subscribe();
    notifyAlbumDeleted(albumId);
  }

  public void addPhoto(PhotoEntity photoEntity) {
    addPhotoToAlbum(photoEntity, currentAlbumId);
  }

  /**
   * Result order is all, other, then albums with photos by descending last photo id; both branches
   * give that order, because the two entries are either appended to an empty list or inserted at
   * the front, other first and all ahead of it.
   */
  public List<AlbumItem> getAlbumItems() {
    List<AlbumEntity> list = this.albumStore.getAllAlbums();
    List<AlbumItem> allList = wrapAlbums(list);

    Collections.sort(allList, (AlbumItem a1, AlbumItem a2) -> compareAlbums(a1, a2));

    if (FP.empty(list)) {
      allList.add(getAllAlbumItem());
      allList.add(getOtherAlbumItem());
    } else {
      allList.add(0, getOtherAlbumItem());
      allList.add(0, getAllAlbumItem());
    }

    return allList;
  }

  /**
   * Descending by lastPhotoId: for ids 9 and 4 the difference is positive, so 9 sorts ahead of 4.
   */
  private static int compareAlbums(AlbumItem a1, AlbumItem a2) {
    if (a1.lastPhotoId - a2.lastPhotoId < 0) return 1;
    else if (a1.lastPhotoId - a2.lastPhotoId > 0) return -1;
    else return 0;
  }

  public AlbumItem getAllAlbumItem() {
    AlbumEntity album = this.albumStore.getDefaultAlbum();
    return new AlbumItem(album);
  }

  public AlbumItem getOtherAlbumItem() {
    AlbumEntity album = this.albumStore.getSpecialAlbum();
    return new AlbumItem(album);
  }

  /**
   * Negative ids, empty names, unknown albums and unchanged names are only logged; a successful
   * rename is saved but notifies no listener.
   */
  public void renameAlbum(long albumId, String albumName) {
    if (albumId < 0) {
      MLog.warn("AlbumModel", "updateName invalid id:" + albumId);
      return;
    }

    if (FP.empty(albumName)) {
      MLog.warn("AlbumModel", "updateName empty name:" + albumName);
      return;
    }

    AlbumEntity album = albumStore.getAlbum(albumId);
    if (album == null) {
      MLog.warn("AlbumModel", "updateName empty entity");
      return;
    }

    if (TextUtils.equals(album.getName(), albumName)) {
      MLog.warn("AlbumModel",
          "updateName not need to update name:" + albumName + " entityName:" + album.getName());
      return;
    }

    album.setName(albumName);
    this.albumStore.saveAlbum(album);
  }

  /**
   * Returns the new modify time in milliseconds, or 0 when photoId is not positive or no photo is
   * found, in which case nothing is saved or notified.
   */
  public long touchPhoto(long albumId, long photoId) {
    if (photoId > 0) {
      PhotoEntity pe = EntityRepository.getInstance().getPhoto(photoId);
      if (pe != null) {
        long newTime = System.currentTimeMillis();
        pe.setModifyTimestamp(newTime);

        EntityRepository.getInstance().savePhoto(pe);
        notifyPhotoUpdated(albumId, pe);

        return newTime;
      }
    }

    return 0;
  }

  public void updateAlbum(AlbumEntity album) {
    // Albums with ids of zero or below, like null albums, are only logged and never saved.
    if (album != null && album.getId() > 0) {
      this.albumStore.saveAlbum(album);
      if (!FP.empty(listeners)) {
        for (Listener listener : listeners) {
          listener.onAlbumUpdated(album);
        }
      }
    } else {
      MLog.warn("AlbumModel", "updateAlbum invalid id:" + album);
    }
  }

  public void removePhoto(PhotoEntity photoEntity) {
    // The row and files are removed first; listeners hear of it only when the photo still links to
    // an album, using that link's target id.
    deletePhotoFiles(photoEntity);
    if (photoEntity.getAlbum() != null) {
      notifyPhotoRemoved(photoEntity.getAlbum().getTargetId(), photoEntity.getId());
    }
  }

  public Observable<AlbumFileManager.ProgressState> deletePhotos(long albumId, List<PhotoEntity> albumItemList) {
    // Listeners are told before the caller receives the import Observable, which this method does
    // not subscribe to, unlike removeAlbumWithPhotos.
    notifyPhotosRemoved(albumId, albumItemList);
    return AlbumFileManager.importPhotos(albumItemList);
  }

  public void deletePhotoFiles(PhotoEntity photoEntity) {
    if (photoEntity == null) return;

    // The repository row goes first, then deletion of all five file variants is queued without
    // waiting.
    this.albumStore.deletePhoto(photoEntity.getId());

    // delete related files
    AlbumFileManager.deleteFileAsync(photoEntity.getThumbnailPath());
    AlbumFileManager.deleteFileAsync(photoEntity.getSrcFilePath());
    AlbumFileManager.deleteFileAsync(photoEntity.getFilePath());
    AlbumFileManager.deleteFileAsync(photoEntity.getCopyFilePath());
    AlbumFileManager.deleteFileAsync(photoEntity.getCopyThumbnailPath());
  }

  public void deleteVideo(VideoEntity videoEntity) {
    if (videoEntity == null) return;

    // Removes the row, then queues deletion of the cover and the video file.
    this.albumStore.deleteVideo(videoEntity.getId());

    // delete related files
    AlbumFileManager.deleteFileAsync(videoEntity.getCoverPath());
    AlbumFileManager.deleteFileAsync(videoEntity.getFilePath());
  }

  @NonNull
  private List<AlbumItem> wrapAlbums(List<AlbumEntity> albumList) {
    List<AlbumItem> result = new ArrayList<>();
    for (int i = 0; i < albumList.size(); ++i) {
      AlbumEntity album = albumList.get(i);

      // Null albums and albums with no photos are skipped, so empty albums never reach
      // getAlbumItems.
      if ((album == null) || (FP.empty(album.photoList))) continue;

      AlbumItem ai = new AlbumItem(album);
      result.add(ai);
    }

    return result;
  }

  public List<PhotoItem> buildPhotoItems(AlbumEntity album) {
    List<PhotoItem> items = new ArrayList<>();

    // Reorders the given entity's photoList in place, so the caller's album changes too; item
    // positions are indexes in that merged order.
    mergePhotoOrder(album);

    for (int i = 0; i < album.photoList.size(); ++i) {
      PhotoEntity pe = album.photoList.get(i);

      // album type 3 is editable
      PhotoItem item = new PhotoItem(pe, i, album.getType() == 3);
      item.albumId = album.getId();

      items.add(item);
    }

    return items;
  }

  // reorders the album's photos by its saved order list; unlisted photos follow
  public void mergePhotoOrder(AlbumEntity album) {
    List<PhotoEntity> photos = album.photoList;
    List<PhotoEntity> sortedPhotos = new ArrayList<>();
    if (!FP.empty(album.getOrderList())) {
      List<String> orderList = new ArrayList<>(Arrays.asList(album.getOrderList().split(",")));
      for (String id : orderList) {
        // Ids with no matching photo are dropped: order "7,99,3" with photos 3,5,7 gives 7,3, and
        // 5 is appended later, ending as 7,3,5.
        PhotoEntity sortPhoto = album.photoList.getById(StringUtils.safeParseInt(id));
        if (sortPhoto != null) sortedPhotos.add(sortPhoto);
      }
    }

    // With no order list or no matching id, photoList is left as stored.
    if (FP.empty(sortedPhotos)) {
      return;
    }

    for (PhotoEntity e : photos) {
      // The membership test relies on PhotoEntity equality.
      if (!sortedPhotos.contains(e)) {
        sortedPhotos.add(e);
      }
    }

    // Clear and addAll refill the same list object, so anyone holding album.photoList sees the new
    // order.
    album.photoList.clear();
    album.photoList.addAll(sortedPhotos);
  }

  public List<PhotoItem> getPhotoItems() {
    // Every stored photo becomes a non-editable item with no album id set, positioned by
    // repository order.
    List<PhotoEntity> list = this.albumStore.getAllPhotos();
    List<PhotoItem> items = new ArrayList<>();

    for (int i = 0; i < list.size(); ++i) {
      PhotoEntity pe = list.get(i);

      PhotoItem item = new PhotoItem(pe, i, false);
      items.add(item);
    }

    return items;
  }

  /**
   * Each call queries the repository again; currentIndex gets the tab type and position gets the
   * tab's string resource id.
   */
  private List<AlbumSelection> buildTabs() {

    List<AlbumSelection> tabs = new ArrayList<>();
    AlbumSelection album = new AlbumSelection();

    album.currentIndex = AlbumSelection.TYPE_PHOTO;
    album.position = R.string.tab_albums;
    album.albums = getAlbumItems();
    tabs.add(album);

    album = new AlbumSelection();
    album.currentIndex = AlbumSelection.TYPE_VIDEO;
    album.position = R.string.tab_photos;
    album.photos = getPhotoItems();
    tabs.add(album);

    return tabs;
  }

  public PhotoEntity addPhotoToAlbum(PhotoEntity entity, long albumId) {
    // Listeners receive the entity read back by the id insertPhoto returns, not the one passed in.
    long id = albumStore.insertPhoto(entity, albumId);
    PhotoEntity pe = albumStore.getPhoto(id);

    notifyPhotoAdded(albumId, pe);
    return pe;
  }

  private void notifyAlbumChanged(long albumId, AlbumEntity ae) {
    for (AlbumModel.Listener listener : listeners) {
      listener.onAlbumChanged(albumId, ae);
    }
  }

  private void notifyAlbumDeleted(long albumId) {
    for (AlbumModel.Listener listener : listeners) {
      listener.onAlbumDeleted(albumId);
    }
  }

  private void notifyPhotoAdded(long albumId, PhotoEntity pe) {
    MLog.info("AlbumModel", "onPhotoAdded");
    for (AlbumModel.Listener listener : listeners) {
      listener.onPhotoAdded(albumId, pe);
    }
  }

  private void notifyPhotoRemoved(long albumId, long photoId) {
    for (AlbumModel.Listener listener : listeners) {
      listener.onPhotoRemoved(albumId, photoId);
    }
  }

  private void notifyPhotosRemoved(long albumId, List<PhotoEntity> albumItemList) {
    // Ids are collected once in list order, and every listener gets that same list.
    List<Long> ids = new ArrayList<>();
    for (PhotoEntity item : albumItemList) ids.add(item.getId());
    for (AlbumModel.Listener listener : listeners) listener.onPhotosRemoved(albumId, ids);
  }

  public interface Listener {

    void onAlbumChanged(long albumId, AlbumEntity ae);

    void onAlbumDeleted(long albumId);

    void onPhotoAdded(long albumId, PhotoEntity photoEntity);

    void onPhotoUpdated(long albumId, PhotoEntity photoEntity);

    void onPhotoRemoved(long albumId, long photoId);

    void onPhotosRemoved(long albumId, List<Long> photoId);

    void onAlbumUpdated(AlbumEntity entity);
  }

  /**
   * Public so callers can notify of changes made outside this class; touchPhoto uses it as well.
   */
  public void notifyPhotoUpdated(long albumId, PhotoEntity pe) {
    for (AlbumModel.Listener listener : listeners) listener.onPhotoUpdated(albumId, pe);
  }
}
