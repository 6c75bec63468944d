package com.obmevel.camera.main.camera.album.holder;

import com.obmevel.camera.main.camera.album.data.VideoItem;

/**
 * Refer a Video inside a Video List
 */

public class VideoItemHolder {

  public VideoItem videoItem;

  /**
   * Keeps the given video item reference unchanged, null included.
   */
  public VideoItemHolder(VideoItem videoItem) {
    this.videoItem = videoItem;
  }
}
