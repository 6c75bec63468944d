/*
 * Singleton that shows the videos of the other album as brick rows and keeps them in step with the
 * repository. loadVideos takes videoItems straight from a fresh AlbumItem, so the list is that
 * item's own list object. observeVideos watches the same album through an EntityLoader, removes
 * videos no longer present and renumbers positions, then fires the callback. Export and path work
 * go to AlbumFileManager.
 */
package com.obmevel.camera.main.camera.album.model;

import android.util.ArrayMap;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.camera.data.EntityLoader;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.main.camera.album.data.AlbumItem;
import com.obmevel.camera.main.camera.album.data.VideoItem;
import com.obmevel.camera.main.camera.album.media.AlbumFileManager;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import yang.brickfw.BrickInfo;

public class VideoModel {

  private static LazySingleton<VideoModel> instanceHolder = new LazySingleton<VideoModel>() {
    @Override
    protected VideoModel newInstance() {
      return new VideoModel();
    }
  };
  private AlbumItem currentAlbum;
  private List<VideoItem> videoItems;

  private AlbumModel albumModel;
  private EntityLoader videoRepo;

  private VideoModel() {
    albumModel = AlbumModel.getInstance();
    videoRepo = new EntityLoader();
  }

  public static VideoModel getInstance() {
    return instanceHolder.get();
  }

  public void loadVideos() {
    // Rebuilds the album item on each call, replacing the earlier list reference.
    currentAlbum = albumModel.getOtherAlbumItem();
    videoItems = currentAlbum.videoList;
  }

  /**
   * Rows use one item type and the constant 4; before loadVideos the result is empty.
   */
  public List<BrickInfo> buildBrickList() {
    List<BrickInfo> bricks = new ArrayList<>();

    if (videoItems != null) {
      for (int i = 0; i < videoItems.size(); ++i) {
        VideoItem videoItem = videoItems.get(i);
        bricks.add(new BrickInfo("VIDEO_LIST_ITEM_TYPE", videoItem, 4));
      }
    }

    return bricks;
  }

  public List<VideoItem> getVideoItems() {
    return videoItems;
  }

  public Observable<String> getVideoPaths(List<VideoItem> videoItems) {
    return AlbumFileManager.exportVideos(videoItems);
  }

  public Observable<AlbumFileManager.ProgressState> exportVideos(List<VideoItem> videoItems) {
    return AlbumFileManager.importVideos(videoItems);
  }

  public void observeVideos(VideoModel.Callback callback) {
    videoRepo.cancel();

    VideoModel model = this;
    // The album id is read once, at subscription time; results are routed through onVideosLoaded.
    videoRepo.loadVideosInAlbum(albumModel.getOtherAlbumItem().albumId, (videoEntities) -> {
      return model.onVideosLoaded(callback, videoEntities);
    }, true);
  }

  /**
   * The loader passes a raw List; applyVideoEntities treats its elements as VideoEntity.
   */
  private Unit onVideosLoaded(Callback callback, List videoEntities) {
    applyVideoEntities(videoEntities, callback);
    return Unit.INSTANCE;
  }

  public void stopObserving() {
    videoRepo.cancel();
  }

  /**
   * Only removes and renumbers: items 2,5,8 with results {5} leave 5 at position 0. Unlike the
   * photo path, surviving items keep their old entity.
   */
  private void applyVideoEntities(List<? extends VideoEntity> videoEntities, VideoModel.Callback callback) {
    if (videoEntities.size() > 0) {
      ArrayMap<Long, VideoEntity> map = new ArrayMap<>();
      for (int i = 0; i < videoEntities.size(); ++i) {
        VideoEntity entity = videoEntities.get(i);
        map.put(entity.getId(), entity);
      }

      if (!FP.empty(videoItems)) {
        Iterator<VideoItem> iterator = videoItems.iterator();
        int newPosition = 0;
        while (iterator.hasNext()) {
          VideoItem videoItem = iterator.next();
          // Every item must carry a video entity, since its id is read directly.
          long videoId = videoItem.getVideoEntity().getId();
          if (!map.containsKey(videoId)) {
            MLog.info("PhotoModel", "delete videoItem id:" + videoId);
            iterator.remove();
          } else {
            videoItem.position = newPosition;
            newPosition++;
          }
        }
      }
    } else {
      // Empty results clear the shared list, which also empties the AlbumItem's videoList; a null
      // list is skipped if loadVideos has not run.
      if (videoItems != null) {
        videoItems.clear();
      }
    }

    if (callback != null) {
      callback.onVideosApplied();
    }
  }

  public interface Callback {
    void onVideosApplied();
  }
}
