/*
 * Empty class implementing the album component interface, with a no-argument constructor.
 */
package com.obmevel.camera.main.camera.album.component;

/**
 * 相册组件
 */

public class AlbumComponentImpl implements AlbumComponent {

  public AlbumComponentImpl() {

  }
}
