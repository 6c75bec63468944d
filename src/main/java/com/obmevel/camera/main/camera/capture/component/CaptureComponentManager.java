/*
 * Owns the set of capture components and relays events to them, keyed by each component's
 * getHashCode. The constructor registers the manager as a listener on the album manager, so album
 * and photo changes reach every component through it. The expected order is addComponent for each
 * component, then notifyComponentsReady, then notifyAfterComponentsReady, then the capture, state
 * and lifecycle notifications. notifyDestroy ends the cycle by emptying the map. Iteration follows
 * HashMap order, which is unspecified, so no component can rely on being called before another.
 */
package com.obmevel.camera.main.camera.capture.component;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.capture.CameraAlbumManager;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 1. 发出component切换事件
 * 2. 申请component中的变量，并在外面进行方法调用
 * 3. 各个component的申请等
 */
public class CaptureComponentManager implements CaptureComponent, CaptureComponentListener {

    /**
     * Key is the component's getHashCode. Adding a second component under an existing key replaces
     * the first one.
     */
    private HashMap<String, CaptureComponentBase> components = new HashMap<>();

    /**
     * Becomes true only after every component's onComponentsReady has returned.
     */
    public boolean componentsReady = false;

    private CameraModel cameraModel;

    private CameraPresenter presenter;

    private View rootView;

    private CameraAlbumManager albumDBManager;

    private BaseActivity context;

    public CaptureComponentManager(CameraModel model, CameraPresenter presenter, CameraAlbumManager albumDBManager, View rootView, BaseActivity context) {
        this.cameraModel = model;
        this.presenter = presenter;
        this.rootView = rootView;
        this.context = context;
        this.albumDBManager = albumDBManager;
        albumDBManager.addListener(this);
    }

    /**
     * 方法里面会注入各个对象
     */
    public void addComponent(CaptureComponentBase component) {
        // The component is stored before injection, so initView can already find itself through
        // the manager. Components added later are not yet in the map at that point.
        components.put(component.getHashCode(), component);
        component.setManager(this);
        component.setCameraModel(cameraModel);
        component.setPresenter(presenter);
        component.setAlbumDBManager(albumDBManager);
        component.setContext(context);
        component.setRootView(rootView);
        component.initView(rootView);
    }

    public int getComponentCount() {
        return components.size();
    }

    /**
     * 计算出capture控件的ratio比例后的显示区域
     */
    public Rect computeCaptureRect() {
        // The preview rectangle is mirrored vertically against the full screen height, then
        // shifted by getCounterT and a notch offset. Example with real height 2000, preview top
        // 100 and bottom 1100, counterT 0 and no notch: the result spans 900 to 1900. A notch with
        // an 80 px status bar shifts it to 820 to 1820, unless the manufacturer is OPPO, where the
        // offset is reset to 0.
        Rect captureRect = presenter.getRecorder().getPreviewRect(cameraModel.getAspectRatio());
        int topNotchOffset = 0;
        if (ScreenUtils.hasNotch(context)) {
            topNotchOffset -= ScreenUtils.getStatusBarHeight(context);
            if ("OPPO".equals(Build.MANUFACTURER)) {
               topNotchOffset = 0;
            }
        }

        return new Rect(captureRect.left, ScreenUtils.getRealHeight(context) - captureRect.bottom - cameraModel.getCounterT() + topNotchOffset, captureRect.right, ScreenUtils.getRealHeight(context) - captureRect.top - cameraModel.getCounterT() + topNotchOffset);
    }

    public CaptureComponentBase getComponent(String key) {
        return components.get(key);
    }

    private void clearComponents() {
        components.clear();
    }

    public void notifyBeforeCapture() {
        for (CaptureComponentBase component : components.values()) {
            component.beforeCapture();
        }
    }

    public void notifyCapture() {
        for (CaptureComponentBase component : components.values()) {
            component.onCapture();
        }
    }

    public void switchCaptureMode(CameraModel.CaptureMode oldMode, CameraModel.CaptureMode newMode) {
        // Mode changes are ignored entirely while isFlagW is true, and also when the model is
        // already in newMode, so components never see a no-op change.
        if (cameraModel.isFlagW()) {
            return;
        }
        if (cameraModel.getCaptureMode() == newMode) {
            return;
        }
        // The model is updated before the loop, so components that read cameraModel inside
        // changeCaptureMode already see the new mode. oldMode is taken from the caller, not from
        // the model.
        cameraModel.setCaptureMode(newMode);
        for (CaptureComponentBase component : components.values()) {
            component.changeCaptureMode(oldMode, newMode);
        }
    }

    public void switchUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
        // While isFlagW is true, a change is allowed only when leaving BEAUTY or when moving to
        // BREATHINGLIGHT or NORMAL. Every other change is dropped before the model is touched.
        if (cameraModel.isFlagW() && (oldState != CameraModel.CaptureUIState.BEAUTY && newState != CameraModel.CaptureUIState.BREATHINGLIGHT && newState != CameraModel.CaptureUIState.NORMAL)) {
            return;
        }
        // The last and current states are written before notifying, so components can read either
        // one from the model during changeUIState.
        cameraModel.setLastUiState(oldState);
        cameraModel.setUiState(newState);
        for (CaptureComponentBase component : components.values()) {
            component.changeUIState(oldState, newState);
        }
    }

    public void notifyOthersEnabled(boolean isEnabled) {
        for (CaptureComponentBase component : components.values()) {
            component.setOthersEnabled(isEnabled);
        }
    }

    public void notifyVolumeKeyClick(boolean longFirst, boolean longClick) {
        for (CaptureComponentBase component : components.values()) {
            component.volumeKeyClick(longFirst, longClick);
        }
    }

    public void notifyThumbnailClickToVideoCompose() {
        for (CaptureComponentBase component : components.values()) {
            component.onThumbnailClickToVideoCompose();
        }
    }

    @Override
    public void onPhotoAdd(long albumId, PhotoEntity photo) {
        for (CaptureComponentBase component : components.values()) {
            component.onPhotoAdd(albumId, photo);
        }
    }

    @Override
    public void onPhotoDeleted(long photoId, long albumId) {
        for (CaptureComponentBase component : components.values()) {
            component.onPhotoDeleted(photoId, albumId);
        }
    }

    @Override
    public void onPhotosDeleted(long albumId, List<Long> listPhoneName) {
        for (CaptureComponentBase component : components.values()) {
            component.onPhotosDeleted(albumId, listPhoneName);
        }
    }

    @Override
    public void onPhotoChanged(long albumId, PhotoEntity photo) {
        for (CaptureComponentBase component : components.values()) {
            component.onPhotoChanged(albumId, photo);
        }
    }

    @Override
    public void onAlbumChanged(long albumId, AlbumEntity albumEntity) {
        for (CaptureComponentBase component : components.values()) {
            component.onAlbumChanged(albumId, albumEntity);
        }
    }

    @Override
    public void onAlbumDeleted(long albumId) {
        for (CaptureComponentBase component : components.values()) {
            component.onAlbumDeleted(albumId);
        }
    }

    @Override
    public void onUpdateShadow(PhotoEntity photo) {
        for (CaptureComponentBase component : components.values()) {
            component.onUpdateShadow(photo);
        }
    }

    @Override
    public void onUpdateThumb(PhotoEntity photo) {
        for (CaptureComponentBase component : components.values()) {
            component.onUpdateThumb(photo);
        };
    }

    public void resetAssistState() {
        // Leaving ASSIST always targets NORMAL, which the isFlagW check in switchUIState lets
        // through.
        if (cameraModel.getUiState() == CameraModel.CaptureUIState.ASSIST) {
            switchUIState(cameraModel.getUiState(), CameraModel.CaptureUIState.NORMAL);
        }
    }

    public void notifyCameraSwitch() {
        // Iterating a copy lets onCameraSwitch handlers add or remove components without
        // disturbing this loop.
        List<CaptureComponentBase> temp = new ArrayList<>();
        temp.addAll(components.values());
        for (CaptureComponentBase component : temp) {
            component.onCameraSwitch();
        }
    }

    public void notifyResume() {
        for (CaptureComponentBase component : components.values()) {
            component.onResume();
        }
    }

    public void notifyPause() {
        for (CaptureComponentBase component : components.values()) {
            component.onPause();
        }
    }

    public void notifyComponentsReady() {
        for (CaptureComponentBase component : components.values()) {
            component.onComponentsReady();
        }
        // The flag is set after the loop, so it stays false while components are still wiring
        // themselves to each other.
        componentsReady = true;
    }

    public void notifyAfterComponentsReady() {
        for (CaptureComponentBase component : components.values()) {
            component.afterComponentsReady();
        }
    }

    public void notifyDestroy() {
        for (CaptureComponentBase component : components.values()) {
            component.onDestroy();
        }
        // After this the map is empty: getComponent returns null and getComponentCount returns 0
        // until components are added again.
        clearComponents();
    }
}
