/*
 * The view contract, extending MvpView, for the slide-album screen: scaling, album list updates
 * tagged with an UpdataAction, duration and countdown values, panel visibility, selection
 * clearing, and album name and option display.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.basesdk.mvp.view.MvpView;

import java.util.List;

public interface SliderAlbumView extends MvpView {
   void setScale(float scale);

   void showAlbumOptions(int position, AlbumSnapshot snapshot);

   void updateAlbumName(int position, AlbumItem item, String name);

   void setDuration(long duration);

   void updateAlbumList(List<AlbumItem> items, SliderAlbumPresenter.UpdataAction action);

   void setCountdown(long countdown);

   void hideAlbumPanel();

   void showAlbumPanel();

   void clearSelection();

   String getAlbumTitle();

   void refreshView();
}
