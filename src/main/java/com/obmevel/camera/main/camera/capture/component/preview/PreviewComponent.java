/*
 * Opens the photo preview dialog for a captured file when another component calls loadPreview on
 * this component's API. It hands the dialog the shared camera model and presenter.
 */
package com.obmevel.camera.main.camera.capture.component.preview;

import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/**
 * @Description: 图片预览
 */
public class PreviewComponent extends CaptureComponentBase {

    @Override
    protected ComponentApi onApiRegister() {
        return createApi();
    }

    protected PreviewComponentApi createApi() {
        return new PreviewApiImpl();
    }

    /**
     * Model and presenter must be set before show, because PreviewFragment dismisses itself in
     * onCreateView when either is null.
     */
    public void showPreview( String filepath) {
        PreviewFragment fragment = PreviewFragment.newInstance(filepath);
        fragment.setCameraModel(cameraModel);
        fragment.setPresenter(presenter);
        fragment.show(context.getSupportFragmentManager(), "PreviewComponent");
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
    }

    /**
     * 图片预览
     */
    class PreviewApiImpl implements PreviewComponentApi {
        @Override
        public void loadPreview(String originalPrivateFilePath) {
            showPreview(originalPrivateFilePath);
        }
    }

    @Override
    public String getHashCode() {
        return "PreviewComponent";
    }
}
