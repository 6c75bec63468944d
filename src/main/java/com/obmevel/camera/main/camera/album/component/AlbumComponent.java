package com.obmevel.camera.main.camera.album.component;

import com.obmevel.camera.main.camera.album.api.AlbumApi;

/**
 * 相册组件接口
 */

public interface AlbumComponent extends AlbumApi{
}
