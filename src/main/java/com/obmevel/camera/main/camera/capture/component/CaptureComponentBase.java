/*
 * Base class for the camera screen's capture components. Each hook method here is an empty
 * default, so a subclass overrides only the events it needs. The manager's addComponent injects
 * the shared objects through the setters and then calls initView, so those fields are null until a
 * component has been added. Afterwards the manager fans every lifecycle, capture, UI-state and
 * album event out to the same-named hook. A component can expose an api object that other
 * components fetch by key through the manager.
 */
package com.obmevel.camera.main.camera.capture.component;

import android.view.View;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.capture.CameraAlbumManager;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraPresenter;

import java.util.List;

/**
 * 只能由CaptureComponentManager add进manager
 * 因为需要使用manager里定义的一些接口
 */
public abstract class CaptureComponentBase<T extends ComponentApi> implements CaptureComponent, CaptureComponentListener {

    /**
     * 用于两个及以上的交互
     */
    public CaptureComponentManager componentManager;

    /**
     * 操作camera和capture的接口
     */
    public CameraModel cameraModel;

    public CameraPresenter presenter;

    public View rootView;

    public BaseActivity context;

    public CameraAlbumManager albumDBManager;

    /**
     * onApiRegister runs during the base constructor, before the subclass's own field initializers
     * and constructor body, so an override must not read subclass fields. The result is stored
     * once and api() returns that same object every time, or null with the default.
     */
    private T api = onApiRegister();

    public T api() {
        return api;
    }

    public void setManager(CaptureComponentManager manager) {
        this.componentManager = manager;
    }

    public void setCameraModel(CameraModel cameraModel) {
        this.cameraModel = cameraModel;
    }

    public void setPresenter(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    public void setAlbumDBManager(CameraAlbumManager manager) {
        this.albumDBManager = manager;
    }

    /**
     * addComponent calls this after every setter, so the injected fields are already set here.
     */
    public void initView(View rootView) {

    }

    /**
     * The returned string is the component's key in the manager's map. Two components with the
     * same key replace each other, and other components look this one up by exactly this string.
     */
    public abstract String getHashCode();

    public void beforeCapture() {

    }

    public void onCapture() {

    }

    public void changeCaptureMode(CameraModel.CaptureMode oldMode, CameraModel.CaptureMode newMode) {

    }

    public void onDestroy() {

    }

    public void onCameraSwitch() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * notifyComponentsReady calls this once all components are added. It is the place to fetch
     * other components by key and hook into their api.
     */
    public void onComponentsReady() {

    }

    /**
     * This is a separate pass run by notifyAfterComponentsReady, so the work done in every
     * component's onComponentsReady is visible here.
     */
    public void afterComponentsReady() {

    }

    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {

    }

    /**
     * The manager broadcasts this to every component, so an implementation can use it to lock or
     * unlock its own controls.
     */
    public void setOthersEnabled(boolean isEnabled) {

    }

    public void volumeKeyClick(boolean longFirst, boolean longClick) {

    }

    public void onThumbnailClickToVideoCompose() {

    }

    @Override
    public void onPhotoAdd(long albumId, PhotoEntity photo) {

    }

    @Override
    public void onPhotoDeleted(long photoId, long albumId) {

    }

    @Override
    public void onPhotosDeleted(long photoId, List<Long> listPhotoName) {

    }

    @Override
    public void onPhotoChanged(long photoId, PhotoEntity photo) {

    }

    @Override
    public void onAlbumChanged(long albumId, AlbumEntity albumEntity) {

    }

    @Override
    public void onAlbumDeleted(long albumId) {

    }

    @Override
    public void onUpdateShadow(PhotoEntity photo) {

    }

    @Override
    public void onUpdateThumb(PhotoEntity photo) {

    }

    /**
     * Subclasses return their own api here. The default null means api() yields null for
     * components that do not override it.
     */
    protected T onApiRegister() {
        return null;
    }
}
