package com.obmevel.camera.main.camera.album.holder;

import com.obmevel.camera.main.camera.album.data.AlbumItem;

/**
 * Refer Object to an Album data
 */

public class AlbumRef {

  public AlbumItem album;

  /**
   * Holds the reference as given, so a null album is kept as null.
   */
  public AlbumRef(AlbumItem albumItem) {
    this.album = albumItem;
  }
}
