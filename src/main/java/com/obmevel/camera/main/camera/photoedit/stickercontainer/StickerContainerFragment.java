/*
 * Hosts the sticker layer of the photo editor. Stickers chosen over the event bus are loaded from
 * their effect folder off the main thread and added as gesture-driven image views over the crop
 * area. Drag, pinch, rotate and drop-to-delete gestures are then routed to the selected sticker.
 * The stickers list holds the views topmost first, matching their drawing order in the sticker
 * layout. renderStickers maps each sticker's on-screen centre, scale and angle into normalized
 * image coordinates for StickerEffectRenderer, then reloads the edited photo and closes the editor
 * once that load completes. setCropView must run before the view is created, because the crop
 * view's layout sizes the sticker and gesture areas.
 */
package com.obmevel.camera.main.camera.photoedit.stickercontainer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.obmevel.camera.main.camera.photoedit.PhotoEditFragment;
import com.obmevel.camera.main.camera.photoedit.cropview.CropView;
import com.obmevel.camera.main.camera.photoedit.cropview.RotateGestureDetector;
import com.obmevel.camera.main.camera.photoedit.event.PhotoEditEvent;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerClearEvent;
import com.obmevel.camera.main.camera.photoedit.sticker.model.StickerExpression;
import com.obmevel.camera.main.camera.video.viewmodel.PhotoCropManager;
import com.obmevel.camera.main.expression.ExpressionExtInfo;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 贴图容器
 */
public class StickerContainerFragment extends PhotoEditFragment {
    private static String TAG = "StickerContainerFragment";


    private FrameLayout stickerLayout;
    private FrameLayout deleteLayout;
    private ImageView deleteImage;
    private View blackBgLayout;

    private CropView cropView;
    private View stickerGesture;

    /**
     * Sticker that pinch, rotate, drag and delete act on. It is set by a hit on touch down or by
     * adding a sticker, and it is kept after a touch that misses every sticker.
     */
    private StickerGestureImageView currentSticker;
    /**
     * Ordered topmost first: new and touched stickers are inserted at index 0, so the hit test on
     * touch down finds the front sticker before the ones under it.
     */
    private List<StickerGestureImageView> stickers = new ArrayList();

    /**
     * True only when the current touch sequence began on a sticker; dragging requires it, while
     * pinch and rotate do not.
     */
    private boolean hitSticker;
    /**
     * Delete zone in gesture-view coordinates, running from the crop view's bottom edge to the
     * full screen size.
     */
    private Rect stickerArea = new Rect();
    /**
     * Crop view bounds in sticker-layout coordinates, used to centre new stickers.
     */
    private Rect cropArea = new Rect();
    private EventBinder eventBinder;


    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;

    private StickerEffectRenderer renderer;

    public static StickerContainerFragment newInstance() {
        return new StickerContainerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_container, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The renderer is released here rather than in onDestroyView, so it survives view
        // recreation within the fragment's life.
        stickers.clear();
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the binding in onViewCreated so bus events stop reaching the fragment with
        // its views gone; the binder object is kept and rebound if the view is created again.
        if(this.eventBinder != null) {
            this.eventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once per fragment and reused; its own bound flag ignores a bind
        // while it is already bound.
        if(this.eventBinder == null) {
            this.eventBinder = new StickerEventBinder<StickerContainerFragment>();
        }
        this.eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public List<StickerGestureImageView> getStickers() {
        return stickers;
    }

    public void setCropView(CropView cropView) {
        this.cropView = cropView;
    }

    @BusEvent
    public void onExpressionSelected(StickerExpression sticker) {
        onExpressionChosen(sticker.expression);
    }

    @BusEvent
    public void onClearEvent(StickerClearEvent clear) {
        clearStickers();
    }


    /**
     * imagePath is only used when the renderer is first built, and later calls reuse that renderer
     * and its source. With no stickers nothing is rendered and the photo is reloaded at once;
     * otherwise the reload happens from the renderer's finish callback.
     */
    public void renderStickers(String imagePath) {
        if (this.stickers.isEmpty()) {
            loadStickerData();
            return;
        }
        if (this.renderer == null) {
            this.renderer = new StickerEffectRenderer(imagePath, new StickerEffectRenderer.Callback2() {
                public void onFinish() {
                    reloadStickers();
                }
            }, getContext());
        }
        // The renderer divides each sticker's bitmap width by this layout width, giving the
        // sticker's size as a fraction of the shown width.
        int outputWith = this.stickerLayout.getWidth();
        this.renderer.setTargetWidth(outputWith);
        this.renderer.setOutputPath(getEditActivity().getPhotoItem().getThumb());
        RectF cropRect = this.cropView.getCropImageView().getCropRect();

        List<String> paths = new ArrayList();
        List<float[]> effectParams = new ArrayList();
        // widthRatio and heightRatio are display pixels per image pixel on each axis; the smaller
        // one marks the axis where the image fills the crop rect. Example: an image of 1000x2000
        // and a crop rect of 500x800 at 0,0 give 0.5 and 0.4, so height limits and the shown image
        // is 800*0.5 = 400 wide.
        float imageRatio = (float) this.renderer.imageWidth / (float) this.renderer.imageHeight;
        float widthRatio = cropRect.width() / (float) this.renderer.imageWidth;
        float heightRatio = cropRect.height() / (float) this.renderer.imageHeight;
        float cropImageWidth = cropRect.height() * imageRatio;
        float cropImageHeight = cropRect.width() / imageRatio;
        //crop的宽高比
        float cropWHRatio = cropRect.width() / cropRect.height();

        // Stickers are walked from the last index down to 0, bottom-most first, so paths and
        // parameters reach the renderer in back-to-front order.
        int index = this.stickers.size();

        // Only used in the height-limited branch; with the example above it is (500/800)*2000/1000
        // = 1.25, multiplied into each sticker's scale.
        float ratio = cropWHRatio * (float) this.renderer.imageHeight / (float) this.renderer.imageWidth;
        if (widthRatio > heightRatio) {
            index--;
            while (index >= 0) {
                StickerGestureImageView vo = stickers.get(index);
                paths.add(vo.getExtInfo().filePath + "/" + "effect0.ofeffect");

                float[] values = new float[5];
                float[] pointF = vo.getImageCenter();
                // Left edge of the shown image inside the crop rect. In the example it is 0 + (500
                // - 400) * 0.5 = 50, so horizontal positions are measured from x 50.
                float cropLeft = cropRect.left + (cropRect.width() - cropImageWidth) * 0.5f;

                float stickerPx = (pointF[0] - cropLeft) / heightRatio;
                float stickerPy = (pointF[1] - cropRect.top) / heightRatio;

                // Image pixels are mapped to -1..1 with y pointing up. Continuing the example, a
                // centre at (250,400) gives ((250-50)/0.4, 400/0.4) = (500,1000), which becomes
                // (0,0), the image centre.
                values[0] = stickerPx * 2.0f / (float) this.renderer.imageWidth - 1.0f;
                values[1] = 1.0f - (2.0f * stickerPy / (float) this.renderer.imageHeight);

                // values holds x, y, scale, angle and the sticker bitmap width, in the index order
                // the renderer reads them.
                values[2] = ratio * vo.getCurrentScale();
                values[3] = vo.getCurrentAngle();
                values[4] = (float) vo.getImageWidth();
                effectParams.add(values);

                index--;
            }
        } else {
            index--;
            while (index >= 0) {
                StickerGestureImageView vo = stickers.get(index);
                paths.add(vo.getExtInfo().filePath + "/" + "effect0.ofeffect");

                float[] values = new float[5];
                float[] pointF = vo.getImageCenter();
                // Width-limited case: the image spans the crop width and is centred vertically.
                // The top offset is removed and widthRatio converts to image pixels, and the scale
                // is passed without the aspect factor.
                float cropTop = cropRect.top + (cropRect.height() - cropImageHeight) * 0.5f;

                float stickerPx = (pointF[0] - cropRect.left) / widthRatio;
                float stickerPy = (pointF[1] - cropTop) / widthRatio;

                values[0] = stickerPx * 2.0f / (float) this.renderer.imageWidth - 1.0f;
                values[1] = 1.0f - (2.0f * stickerPy / (float) this.renderer.imageHeight);

                values[2] = vo.getCurrentScale();
                values[3] = vo.getCurrentAngle();
                values[4] = (float) vo.getImageWidth();
                effectParams.add(values);

                index--;
            }
        }
        this.renderer.applyEffects(paths, effectParams);
    }

    private void reloadStickers() {
        // Runs from the renderer callback. It is skipped when getEditActivity() returns null.
        if (getEditActivity() != null) {
            loadStickerData();
        }
    }

    /**
     * The item and error handlers do nothing, and only normal completion runs saveAndFinish; under
     * RxJava a failed load never completes, so the editor stays open.
     */
    public void loadStickerData() {
        PhotoCropManager.loadEditedPhoto(getEditActivity().getPhotoItem().getPhotoEntity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StickerContainerFragment::onPhotoLoaded, StickerContainerFragment::onLoadError, () -> saveAndFinish());
    }

    private static void onPhotoLoaded(PhotoEntity photo) throws Exception {
    }

    private static void onLoadError(Throwable error) throws Exception {
    }

    /**
     * Touches the photo in the album to get a new modify timestamp and posts a PhotoEditEvent with
     * the updated entity. It then closes the editor.
     */
    private void saveAndFinish() throws Exception {
        getEditActivity().getPhotoItem().getPhotoEntity().setModifyTimestamp(
                AlbumModel.getInstance().touchPhoto(getEditActivity().getAlbumId(), getEditActivity().getPhotoItem().getPhotoEntity().getId()));
        RxBus.getDefault().post(new PhotoEditEvent(getEditActivity().getPhotoItem().getPhotoEntity()));
        getEditActivity().finish();
    }

    private void bindViews(View view) {
        this.stickerLayout = (FrameLayout) view.findViewById(R.id.sticker_lay);
        this.deleteLayout = (FrameLayout) view.findViewById(R.id.delete_lay);
        this.deleteImage = (ImageView) view.findViewById(R.id.delete_img);
        this.stickerGesture = view.findViewById(R.id.sticker_gesture);
        this.blackBgLayout = view.findViewById(R.id.blackbg_lay);

        // The listener is only registered if setCropView ran before the view was created.
        // Otherwise the sticker, gesture and background sizes and both areas are never set.
        if(cropView != null){
            cropView.addOnLayoutChangeListener(
                    (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                            onCropLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }

        initGestureDetectors();
    }


    /**
     * Keeps the sticker layer, gesture view and black background matched to the crop view; top and
     * bottom are the crop view's new edges in its parent.
     */
    private void onCropLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ConstraintLayout.LayoutParams stickerLp = (ConstraintLayout.LayoutParams) stickerLayout.getLayoutParams();
        stickerLp.width = cropView.getWidth();
        stickerLp.topMargin = top;
        stickerLayout.requestLayout();

        ConstraintLayout.LayoutParams stickerGestureLp = (ConstraintLayout.LayoutParams) stickerGesture.getLayoutParams();
        stickerGestureLp.width = cropView.getWidth();
        stickerGestureLp.height = cropView.getHeight();
        stickerGestureLp.topMargin = top;
        stickerGesture.requestLayout();

        ConstraintLayout.LayoutParams blackBgLayoutLp = (ConstraintLayout.LayoutParams) blackBgLayout.getLayoutParams();
        // The black background covers from the crop view's bottom to the bottom of the screen.
        blackBgLayoutLp.height = ScreenUtils.getRealHeight(getContext()) - bottom;
        blackBgLayout.requestLayout();

        // Uses the sticker layout's own origin, which sits at the crop view's top-left because of
        // the margin set above.
        cropArea.set(0, 0, cropView.getWidth(), cropView.getHeight());
        // The gesture view starts at the crop top, so y = bottom - top is the crop's bottom edge
        // in its coordinates. For example, top 100 and bottom 900 start the delete zone at y 800.
        stickerArea.set(0, bottom - top, ScreenUtils.getRealWidth(getContext()), ScreenUtils.getRealHeight(getContext()));
    }


    public void hideStickers() {
        this.stickerLayout.setVisibility(View.INVISIBLE);
    }

    public void showStickers() {
        this.stickerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the list and the layout together so they stay in step, and drops the selection so
     * gestures have no target.
     */
    private void clearStickers() {
        this.stickers.clear();
        this.stickerLayout.removeAllViews();
        this.currentSticker = null;
    }

    private void onExpressionChosen(ExpressionExtInfo extInfo) {
        loadExpression(extInfo);
    }


    /**
     * 加载贴纸，得到贴纸本地path ,添加到stickerView
     */
    private void loadExpression(final ExpressionExtInfo extInfo) {
        // Parsing and the file check run on the io scheduler and the view is added on the main
        // thread; any failure is only logged.
        Observable.create((ObservableEmitter<String> emitter) -> emitStickerPath(extInfo, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stickerPath -> addStickerView(extInfo, stickerPath),
                        throwable -> logError(throwable));
    }

    /**
     * 读取json文件
     */
    private String readFile(String path) throws Exception {
        File file = new File(path);
        String jsonstr = "";
        // Lines are joined without separators and the result is trimmed, so line breaks are
        // dropped from the text.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));

        String tempString = null;
        while ((tempString = reader.readLine()) != null) {
            jsonstr = jsonstr + tempString;
        }
        reader.close();

        return jsonstr.trim();
    }

    /**
     * emit贴纸path
     */
    private void emitStickerPath(ExpressionExtInfo extInfo, ObservableEmitter<String> emitter) throws Exception {
        // Follows effectconfig.conf to the first name in effectList and reads that file. From the
        // first filter_list item it takes ext_data.pngPathArr[0], relative to the sticker folder.
        // A missing key yields a null that fails here, and it is caught and passed to onError like
        // a missing png.
        try {
            String jsonStr = readFile(extInfo.filePath + "/" + "effectconfig.conf");
            MLog.info(TAG, "getStickerPath jsonStr:" + jsonStr);
            JSONArray effectListName = new JSONObject(jsonStr).optJSONArray("effectList");
            String realResName = (String) effectListName.get(0);
            String realResStr = readFile(extInfo.filePath + "/" + realResName);

            JSONObject jo = new JSONObject(realResStr);
            // 只取第一个filter_list
            JSONArray filter_list = jo.optJSONArray("filter_list");
            JSONObject filter_list0 = (JSONObject) filter_list.opt(0);
            JSONArray pngpatharr = filter_list0.optJSONObject("ext_data").optJSONArray("pngPathArr");
            Object pngPath = pngpatharr.opt(0);
            String stickerPath = extInfo.filePath + "/" + pngPath;
            if (new File(stickerPath).exists()) {
                // Only one path is emitted per chosen expression.
                emitter.onNext(stickerPath);
            } else {
                emitter.onError(new Throwable("file not exists"));
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }


    private void logError(Throwable throwable) throws Exception {
        MLog.info(TAG, throwable.toString());
    }

    private void addStickerView(ExpressionExtInfo extInfo, String path) throws Exception {
        StickerGestureImageView imageView = new StickerGestureImageView(getContext());
        imageView.setExtInfo(extInfo);

        // -2 is WRAP_CONTENT; the sticker's position comes from the translation set below, not
        // from the layout params.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        stickerLayout.addView(imageView, lp);

        Bitmap bm = BitmapFactory.decodeFile(path);
        //初始贴纸位置--截取区域正中间，通过transX来移动贴纸位置
        float pointX = cropArea.centerX() - bm.getWidth() / 2;
        float pointY = cropArea.centerY() - bm.getHeight() / 2;
        if (!stickers.isEmpty()) {
            // Index 0 is the most recently added or touched sticker, so the 20 px offset is
            // decided by comparing with that one only.
            StickerGestureImageView lastSticker = stickers.get(0);
            float laststicx = lastSticker.getCurrentTransX();
            float laststicy = lastSticker.getCurrentTransY();
            //如果本次贴纸和上次贴纸重合，本次贴纸向左上偏移
            if (laststicx == pointX) {
                pointX -= 20;
            }
            if (laststicy == pointY) {
                pointY -= 20;
            }
        }
        imageView.setImageBitmap(bm);
        imageView.postTranslate(pointX, pointY);
        // Inserted at index 0 so the list's topmost entry matches the child just added last to the
        // layout.
        stickers.add(0, imageView);

        ((PhotoEditActivity) getActivity()).setEdited(true);
        currentSticker = imageView;
    }

    private void initGestureDetectors() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        rotateDetector = new RotateGestureDetector(new CropScaleListener());
        gestureDetector = new GestureDetector(getContext(), new GestureListener(), null, true);
        // Every touch on the gesture view goes through onStickerTouch, which feeds all three
        // detectors after its own handling.
        stickerGesture.setOnTouchListener((v, e) -> onStickerTouch(v, e));
    }

    /**
     * Only exact DOWN, UP and MOVE actions are branched on; secondary-pointer events carry a
     * pointer index in the action value and reach only the detectors.
     */
    private boolean onStickerTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            //touch down,hitSticker bool
            hitSticker = false;
            // Checked topmost first, so the front sticker wins where stickers overlap. A miss
            // leaves currentSticker unchanged, so pinch and rotate still act on it while
            // hitSticker blocks the drag.
            for (StickerGestureImageView s : stickers) {
                //检查该坐标落到了哪个贴纸
                RectF rect = s.getImageCornersRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    currentSticker = s;
                    hitSticker = true;
                    break;
                }
            }
            if ((currentSticker != null) && hitSticker) {
                //点击作用的图片放到最上边
                stickers.remove(currentSticker);
                stickers.add(0, currentSticker);
                ((PhotoEditActivity) getActivity()).setEdited(true);
                currentSticker.onTouchEvent(e);
                stickerLayout.bringChildToFront(currentSticker);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // A long press shows the original image; releasing hides it and returns before the
            // detectors see this event.
            if (getEditActivity().isShowingOriginal()) {
                getEditActivity().hideOriginalImage();
                return true;
            }
            //设置回之前的状态，删除框消失，状态复原
            deleteLayout.setVisibility(View.INVISIBLE);
            blackBgLayout.setVisibility(View.VISIBLE);
            deleteImage.setImageResource(R.drawable.icon_emoji_delete);
            getEditActivity().setStickerVisible(true);
            //贴纸滑动到删除区域,删除贴纸
            if (isInDeleteZone(e)) {
                // The next current sticker is the new topmost one, or null when none are left.
                stickers.remove(currentSticker);
                StickerGestureImageView deletesticker = currentSticker;
                currentSticker = stickers.isEmpty() ? null : stickers.get(0);
                stickerLayout.removeView(deletesticker);
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            //进入删除区域，删除图标高亮
            if (isInDeleteZone(e)) {
                deleteImage.setImageResource(R.drawable.icon_emoji_delete_active);
            } else {
                deleteImage.setImageResource(R.drawable.icon_emoji_delete);
            }
        }
        scaleDetector.onTouchEvent(e);
        rotateDetector.onTouchEvent(e);
        gestureDetector.onTouchEvent(e);
        return true;
    }

    /**
     * 判断贴纸是否被拖入删除区域
     */
    private boolean isInDeleteZone(MotionEvent e) {
        // A move with two or more pointers never counts as being in the zone, so a pinch does not
        // highlight the delete icon.
        if (currentSticker == null || e.getPointerCount() >= 2) {
            return false;
        }
        //这里stickerArea在布局时确定，并不是左上角是0，0位置
        return stickerArea.contains((int) e.getX() - stickerGesture.getLeft(), (int) e.getY())
                //并且贴纸已经超过删除条起始位置
                && currentSticker.getImageCornersRect().centerY() > stickerArea.top;

    }

    /**
     * Applies each rotation step to the selected sticker around its centre, whether or not the
     * touch began on it.
     */
    private class CropScaleListener extends RotateGestureDetector.RotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            if (currentSticker != null) {
                currentSticker.rotateBy(detector.getRotationDelta());
            }
            return true;
        }
    }

    /**
     * Applies each pinch step to the selected sticker, and scaleBy keeps the total scale in range.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (currentSticker != null) {
                currentSticker.scaleBy(detector.getScaleFactor());
            }
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are the old position minus the new one, hence the negation. While
            // dragging, the delete bar replaces the black background until ACTION_UP restores it.
            if (currentSticker != null && hitSticker) {
                deleteLayout.setVisibility(View.VISIBLE);
                blackBgLayout.setVisibility(View.INVISIBLE);
                currentSticker.postTranslate(-distanceX, -distanceY);
                getEditActivity().setStickerVisible(false);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The UP branch of onStickerTouch hides the original image again.
            getEditActivity().showOriginalImage();
        }
    }

}
