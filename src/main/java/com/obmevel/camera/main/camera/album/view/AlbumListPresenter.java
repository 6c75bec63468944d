/*
 * Drives the album screen inside an AlbumListComponent. It owns the pull-down container, the
 * top-bar buttons and an AlbumPresenter, and it swaps the album page, photo list or video list
 * into the container as a child fragment. The constructor subscribes to bus events at once.
 * attachView then finds the views and starts loading, detachView drops the layout, and release
 * unsubscribes. Pulling the container down slides it, scales the camera button and dismisses the
 * component.
 */
package com.obmevel.camera.main.camera.album.view;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.baseui.widget.PullDownConstraintLayout;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.FlagHolder;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.obmevel.camera.main.camera.album.component2.AlbumListComponent;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.media.AlbumTopBarController;
import com.obmevel.camera.main.camera.album.presenter.AlbumPresenter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.ResolutionUtils;

import java.util.List;

public class AlbumListPresenter implements AlbumListView, EventCompat {

    private AlbumListComponent component;
    private PullDownConstraintLayout pullDownLayout;
    private ImageView backButton;
    private ImageView cameraButton;
    private FontTextView editButton;
    private FontTextView completeButton;

    private AlbumTopBarController buttonController;
    private EventBinder eventBinder;

    private AlbumPresenter albumController;

    private float cameraScale = 1.0f;
    private boolean showAlbumList = true;
    private boolean inVideoMode = false;

    public AlbumListPresenter(AlbumListComponent component) {
        this.component = component;
        this.albumController = new AlbumPresenter();
        // Binding here lets bus events call showAlbumPage before attachView; that path needs only
        // the component and albumController, and both are already set.
        this.onEventBind();
    }

    public void attachView(View view) {
        pullDownLayout = (PullDownConstraintLayout) view;
        bindViews();
        albumController.attachView(this);
        albumController.loadAlbum();
    }

    private void bindViews() {
        backButton = pullDownLayout.findViewById(R.id.img_back);
        backButton.setOnClickListener(v -> onBackClick(v));
        editButton = pullDownLayout.findViewById(R.id.tv_edit);
        editButton.setOnClickListener(v -> onEditClick(v));
        completeButton = pullDownLayout.findViewById(R.id.tv_edit_complete);
        completeButton.setOnClickListener(v -> onCompleteClick(v));
        cameraButton = pullDownLayout.findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(v -> onCameraClick(v));

        // The two pixel sizes are ints, so their sum is halved with integer division. For example,
        // with screen height 2000, sizes 300 and 100, and 40dp as 120 px: 2000 - 200 - 120 = 1680.
        float marginTop = (ResolutionUtils.getScreenHeight(pullDownLayout.getContext()) - (pullDownLayout.getResources().getDimensionPixelSize(R.dimen.common_camera_size)
                + pullDownLayout.getResources().getDimensionPixelSize(R.dimen.album_camera_size)) / 2) - DimensUtils.dip2pixel(pullDownLayout.getContext(), 40);
        // The size ratio times the screen-to-margin ratio. With the numbers above, 300/100 *
        // 2000/1680 gives about 3.57, the scale the camera button reaches at a full pull.
        cameraScale = (float) pullDownLayout.getResources().getDimensionPixelSize(R.dimen.common_camera_size) / pullDownLayout.getResources().getDimensionPixelSize(R.dimen.album_camera_size)
                * ((float) ResolutionUtils.getScreenHeight(pullDownLayout.getContext()) / marginTop);
        pullDownLayout.setOnPullDownloadListener((f) -> onPullDown(f));

        // The controller exists only after attachView, which is why the mode methods below check
        // it for null.
        buttonController = new AlbumTopBarController(cameraButton, backButton, editButton, completeButton);
    }

    private void onBackClick(View view) {
        showAlbumPage();
    }

    private void onEditClick(View view) {
        albumController.expand();
    }

    private void onCompleteClick(View view) {
        albumController.collapse();
    }

    private void onCameraClick(View view) {
        closeAlbum();
    }

    /**
     * f is the pull fraction. The container moves down by f times its height, and the button scale
     * runs linearly from 1 at f = 0 to cameraScale at f = 1; for example, cameraScale 3 and f 0.5
     * give a scale of 2.
     */
    private void onPullDown(float f) {
        if (pullDownLayout == null) {
            return;
        }
        pullDownLayout.setTranslationY(pullDownLayout.getMeasuredHeight() * f);
        cameraButton.setScaleX((cameraScale - 1.0f) * f + 1.0f);
        cameraButton.setScaleY((cameraScale - 1.0f) * f + 1.0f);
        // fully pulled down: close the album
        if (f > 0.999f) {
            component.dismiss();
        }
    }

    @Override
    public void showAlbumPage() {
        replaceWithAlbumPage();
        resetButtons();
    }

    public void detachView() {
        albumController.detachView();
        pullDownLayout = null;
    }

    public void release() {
        // Unbinding first stops bus events from reaching handlers that use component before
        // component is cleared.
        onEventUnBind();
        component = null;
    }

    @Override
    public void enterEditMode() {
        if (buttonController != null) {
            buttonController.showNormalMode();
        }
    }

    @Override
    public void exitEditMode() {
        if (buttonController != null) {
            buttonController.showYellowMode();
        }
    }

    public void resetButtons() {
        if (buttonController != null) {
            buttonController.showPreviewMode();
        }
    }

    @Override
    public void hideButtons() {
        if (buttonController != null) {
            buttonController.showSpecialMode();
        }
    }

    /**
     * Both missing arguments and a missing key give false.
     */
    @Override
    public boolean isPhotoListShown() {
        Bundle args = component.getArguments();
        if (args == null){
            return false;
        }
        return args.getBoolean("arg_key_show_photo_list", false);
    }

    /**
     * Returns -1 when there are no arguments or no album id key.
     */
    @Override
    public long getAlbumId() {
        Bundle args = component.getArguments();
        if (args == null){
            return -1;
        }
        return args.getLong("arg_key_album_id", -1);
    }

    /**
     * Replaces whatever fragment is in the container. commitAllowingStateLoss lets the commit run
     * after the host's state is saved, but the change is lost if that state is later restored.
     */
    @Override
    public void showPhotoList(List<PhotoItem> photoEntities, int index, long albumId) {
        FragmentManager fragmentManager = component.getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        PhotoListFragment fragment = PhotoListFragment.newInstance(index, albumId);
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showVideoList() {
        FragmentManager fragmentManager = component.getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        VideoListFragment fragment = VideoListFragment.newInstance();
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();
    }

    public void replaceWithAlbumPage() {
        FragmentManager fragmentManager = component.getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        AlbumPageFragment fragment = AlbumPageFragment.newInstance();
        // The page gets the presenter's current photo list before the commit, so it already has
        // data when it attaches.
        fragment.setAlbums(albumController.getPhotoList());
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();
    }

    @BusEvent
    public void onShowAlbumEvent(FlagHolder flagHolder) {
        showAlbumPage();
        showAlbumList = flagHolder.flag;
    }

    @BusEvent
    public void onPhotoSelectEvent(PairHolder pairHolder) {
        // inVideoMode is true only when size is 100 or 102; any other size clears it.
        inVideoMode = 100 == pairHolder.size ||
                102 == pairHolder.size;
    }

    private void closeAlbum() {
        component.dismiss();
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            // The binder is created once and reused; a second onEventBind while still bound is
            // ignored by the binder's flag.
            eventBinder = new PresenterEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
