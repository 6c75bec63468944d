/*
 * Runs the photo edit screen. It reads a PhotoEntity from the launching intent, shows it in a
 * CropView, and keeps a second ImageView decoded from the same path for a long-press comparison.
 * Four bottom tabs (1 filter, 2 effect, 3 shape/crop, 4 sticker) each own a lazily created
 * PhotoEditFragment. switchTab shows one tab, hides the others and sets currentTab, which then
 * steers touch handling. Horizontal drags post FilterProgressEvent on RxBus, FilterItemEvent comes
 * back through PhotoEditEventBinder, and saving writes the bitmap from the editor callback on a
 * background executor.
 */
package com.obmevel.camera.main.camera.photoedit;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalsaza.api.a.f;
import com.zalsaza.gpuimagefilter.a.h;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.baseui.dialog.ProgressLoadingDialog;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.main.camera.photoedit.crop.CropTabFragment;
import com.obmevel.camera.main.camera.photoedit.cropview.CropView;
import com.obmevel.camera.main.camera.photoedit.effectlist.EffectListTabFragment;
import com.obmevel.camera.main.camera.photoedit.filterlist.FilterListTabFragment;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterItemEvent;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterProgressEvent;
import com.obmevel.camera.main.camera.photoedit.filterlist.event.FilterStateEvent;
import com.obmevel.camera.main.camera.photoedit.sticker.StickerFragment;
import com.obmevel.camera.main.camera.photoedit.stickercontainer.StickerContainerFragment;
import com.obmevel.camera.main.camera.photoedit.stickercontainer.StickerGestureImageView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;

public class PhotoEditActivity extends BaseActivity {

    /**
     * Taken from photoItem.getUrl() after the copy-or-original choice in onCreate, then fed to
     * both the CropView and the editor.
     */
    private String photoPath;            // 源路径
    /**
     * Values 1 to 4 match switchTab; 0 lasts only until initViews selects tab 1. Tabs 3 and 4 make
     * onEditTouch leave touches unconsumed, and onScroll posts only for tabs 1 and 2.
     */
    private int currentTab = 0;          // 记录当前在展示哪个特效
    /**
     * Only setEdited changes this flag; while it is false the top back button finishes without
     * asking.
     */
    private boolean edited = false;      // 被修改过没有
    private boolean showConfirmDialog = false; // 是否展示返回的确认框
    /**
     * Set in exportPhoto before the background save starts; while true it blocks a second export
     * and the system back key.
     */
    private boolean exporting; //是否正在保存到相册
    private ProgressLoadingDialog loadingDialog;
    private float halfScreenHeight;


    private h gpuFilter;
    private com.zalsaza.api.common.a zalsazaEditor;
    private StickerContainerFragment stickerContainer;
    /**
     * Latest result from the editor callback. saveAndFinish reads it on the executor thread, and
     * onDestroy recycles it.
     */
    private Bitmap bitmap;
    private GestureDetector gestureDetector;

    private PhotoItem photoItem;

    private ImageView filterIcon;
    private ImageView effectIcon;
    private ImageView shapeIcon;
    private ImageView expressIcon;

    private FilterListTabFragment filterListTab;
    private EffectListTabFragment effectListTab;
    private CropTabFragment cropTab;
    private StickerFragment stickerTab;

    private long albumId;


    private CropView cropView;
    private ImageView originImage;
    private ImageView cropImage;

    private FontTextView tipsName;
    private FontTextView filterName;
    private LinearLayout filterText;
    /**
     * Fades the filter name overlay after each filter selection; it is built in initViews.
     */
    private ObjectAnimator alphaAnimator;
    /**
     * Sent as a string with the export stats; it stays 0 until a filter item event arrives.
     */
    private int effectId; // 当前选中特效的ID


    private ImageView topBackButton;
    private FontTextView topSaveButton;

    private EventBinder eventBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_photo_edit);
        // The launching intent must carry a PhotoEntity under "photo_entity"; if the intent has no
        // extras this line throws.
        PhotoEntity photoEntity = (PhotoEntity)getIntent().getExtras().get("photo_entity");
        photoItem = new PhotoItem(photoEntity, 0, true); //photoItem初始化
        photoItem.showPath = photoItem.getPhotoEntity().getFilePath();
        photoItem.showThumbnail = photoItem.getPhotoEntity().getThumbnailPath();
        // The copy file and copy thumbnail are used only when FP.empty reports the transform as
        // not empty and the copy file exists on disk; otherwise the original paths set just above
        // stay.
        if (!FP.empty(photoItem.getPhotoEntity().getTransform()) &&
                new File(photoItem.getPhotoEntity().getCopyFilePath()).exists()) {
            photoItem.showPath = photoItem.getPhotoEntity().getCopyFilePath();
            photoItem.showThumbnail = photoItem.getPhotoEntity().getCopyThumbnailPath();
        }
        // photoPath must be set before initViews and initEditor, because both read it.
        photoPath = photoItem.getUrl();
        gestureDetector = new GestureDetector(this, gestureListener);

        // initViews comes first because the editor callback posts to cropView and
        // scheduleOriginalLoad posts to originImage, and both views are looked up there.
        initViews();
        initEditor();
        scheduleOriginalLoad();

        // Binding comes last so FilterItemEvent handling finds tipsName, filterName and
        // alphaAnimator already assigned.
        if (eventBinder == null) {
            eventBinder = new PhotoEditEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    private void initEditor() {
        // Creates the editor for this activity and keeps the h object it returns for getGpuFilter.
        // It then hands the editor photoPath and registers a callback that stores each result and
        // shows it.
        zalsazaEditor = new com.zalsaza.api.common.a(this);
        gpuFilter = zalsazaEditor.c();
        zalsazaEditor.a(photoPath, 0);
        zalsazaEditor.a(new f() {
            @Override
            public void onProcessFinish(Bitmap resBitmap, String path, int index) {
                // 保存引用，在onDestroy中手动recycle
                bitmap = resBitmap;
                // The field is assigned before posting, so an export started afterwards saves the
                // newest result. post runs the display on the UI thread's queue.
                cropView.post(() -> displayBitmap(resBitmap));
            }

            private void displayBitmap(Bitmap resBitmap) {
                cropView.setImageBitmap(resBitmap);
            }
        });

    }


    private void initViews() {
        filterIcon = (ImageView) findViewById(R.id.filter_icon);
        effectIcon = (ImageView) findViewById(R.id.effect_icon);
        shapeIcon = (ImageView) findViewById(R.id.shape_icon);
        expressIcon = (ImageView) findViewById(R.id.express_icon);

        topBackButton = (ImageView) findViewById(R.id.topBackBtn);
        topSaveButton = (FontTextView) findViewById(R.id.topSaveBtn);

        tipsName = findViewById(R.id.tips_name);
        filterName = findViewById(R.id.filter_name);
        filterText = findViewById(R.id.filter_text);

        cropView = (CropView) findViewById(R.id.crop_view);
        originImage = (ImageView) findViewById(R.id.orgin_image);
        cropImage = cropView.getCropImageView();
        // 0x4d is alpha 77 of 255, so the unselected shape icon is dimmed; updateTabIcons uses the
        // same value.
        shapeIcon.setImageAlpha(0x4d);

        cropView.setImageResourceFromFile(photoPath);

        // Touches on the gesture overlay go through onEditTouch, which decides by currentTab
        // whether to consume them.
        findViewById(R.id.gesture_view).setOnTouchListener((view, event) -> onEditTouch(view, event));

        // The sticker container must exist before switchTab(1), which shows it together with the
        // filter tab.
        initStickerContainer();
        switchTab(1); // 设置默认tab为滤镜
        bindTabClicks();

        // Half the screen height; it scales the scroll intensity in onScroll.
        halfScreenHeight = ScreenUtils.getScreenHeight(getAppContext()) / 2;

        // 保存
        topSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportPhoto();
            }
        });

        // 解析参数
        Bundle data = getIntent().getExtras();

        // Missing keys give false and 0. A ratio of 0 leaves the XML sizes untouched, since
        // applyAspectRatio handles only 3 and 2.
        boolean showShape = data.getBoolean("SHOW_SHAPE_TAB");
        int aspectRatio = data.getInt("ASPECT_RATIO");

        showConfirmDialog = data.getBoolean("SHOW_CONFIRM_DIALOG", false);

        albumId = data.getLong("ALBUM_ID", 0L);

        if (!showShape) {
            shapeIcon.setVisibility(View.GONE);
        }

        // Keeps the filter label 20dp inside the crop view's left edge whenever the crop view is
        // laid out again, including after applyAspectRatio moves it.
        cropView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        // The keyframes 1, 1, 0 over 2000 ms hold the label fully visible for about the first
        // second, then fade it out.
        alphaAnimator = ObjectAnimator.ofFloat(filterText, "alpha", 1f, 1f, 0f);
        alphaAnimator.setDuration(2000);

        applyAspectRatio(aspectRatio); // 初始化裁剪视图

    }

    /**
     * 触摸事件分发
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (currentTab == 3 || currentTab == 4) {
            return false;
        }
        gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            RxBus.getDefault().post(new FilterStateEvent(1));
            hideOriginalImage();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RxBus.getDefault().post(new FilterStateEvent(0));
        }
        return true;
    }


    /**
     * left is the crop view's new left edge in its parent; only the label's left margin follows
     * it.
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) filterText.getLayoutParams();
        params.leftMargin = (int) (left + ScreenUtils.dpToPx(20f, this));
        filterText.setLayoutParams(params);
    }


    /**
     * Gives cropView and originImage the same bounds so the original lines up with the edited
     * image. Ratio 3 makes both views a square of screen width with no side margins. Ratio 2 fits
     * a 3:4 frame into the real width less 20dp per side and the real height less 240dp, and
     * resizes only when height is the limit.
     */
    private void applyAspectRatio(int ratio) {
        if (ratio == 3) { // 1:1的正方形
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cropView.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(getAppContext());
            params.height = ScreenUtils.getScreenWidth(getAppContext());
            params.leftMargin = 0;
            params.rightMargin = 0;
            cropView.requestLayout();

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) originImage.getLayoutParams();
            params1.width = ScreenUtils.getScreenWidth(getAppContext());
            params1.height = ScreenUtils.getScreenWidth(getAppContext());
            params1.leftMargin = 0;
            params1.rightMargin = 0;
            originImage.requestLayout();
        } else if (ratio == 2) { // 3:4的长方形
            int maxImageWidth = (int) (ScreenUtils.getRealWidth(getAppContext()) - ScreenUtils.dpToPx(20f, getAppContext()) * 2);
            int maxImageHeight = (int) (ScreenUtils.getRealHeight(getAppContext()) - ScreenUtils.dpToPx(240f, getAppContext()));

            // Dividing before multiplying truncates. For example, maxImageWidth 1000 and
            // maxImageHeight 1200 give 1000/3*4 = 1332 > 1200, so width = 1200/4*3 = 900, and with
            // a real width of 1080 each margin is (1080-900)/2 = 90.
            if (maxImageHeight < maxImageWidth / 3 * 4) { //最大帧的高度 小于 3:4时宽度对应的高度
                int width = maxImageHeight / 4 * 3;
                int marginLeft = (ScreenUtils.getRealWidth(getAppContext()) - width) / 2;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cropView.getLayoutParams();
                params.width = width;
                params.height = maxImageHeight;
                params.leftMargin = marginLeft;
                params.rightMargin = marginLeft;
                cropView.requestLayout();

                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) originImage.getLayoutParams();
                params1.width = width;
                params1.height = maxImageHeight;
                params1.leftMargin = marginLeft;
                params1.rightMargin = marginLeft;
                originImage.requestLayout();
            }
        }
    }


    /**
     * Reached through PhotoEditEventBinder. Ending a running animation before start makes every
     * new selection show the label for the full two seconds.
     */
    @BusEvent
    public void onFilterItemSelected(FilterItemEvent event) {
        tipsName.setText(event.item.item.info.tip);
        filterName.setText(event.item.item.info.name);
        if (alphaAnimator.isRunning()) {
            alphaAnimator.end();
        }
        alphaAnimator.start();
        effectId = event.item.item.info.id;
    }

    /**
     * Long press swaps the two views and hides the stickers. INVISIBLE keeps the crop view's
     * layout space, so nothing shifts while comparing.
     */
    public void showOriginalImage() {
        cropView.setVisibility(View.INVISIBLE);
        originImage.setVisibility(View.VISIBLE);
        stickerContainer.hideStickers();
    }

    public void hideOriginalImage() {
        stickerContainer.showStickers();
        cropView.setVisibility(View.VISIBLE);
        originImage.setVisibility(View.INVISIBLE);
    }

    public boolean isShowingOriginal() {
        return originImage.getVisibility() == View.VISIBLE;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // distanceX is the previous x minus the current x, so a rightward step of 20px gives
        // distanceX -20. With halfScreenHeight 1000 that is 20*50/1000 = 1.0.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Horizontal drag mapped to intensity: dragging right by halfScreenHeight pixels gives
            // +50, dragging left gives a negative value.
            float intensity = (-distanceX * 50) / halfScreenHeight;

            if (filterListTab != null && currentTab == 1) {
                RxBus.getDefault().post(new FilterProgressEvent(intensity, "filter"));
            }

            if (effectListTab != null && currentTab == 2) {
                RxBus.getDefault().post(new FilterProgressEvent(intensity, "effect"));
            }
            // Returning false does not stop the detector from reporting a later long press or the
            // touch listener from consuming the event.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            showOriginalImage();
        }

    };

    private void scheduleOriginalLoad() {
        // The full-size decode runs on the UI thread 1000 ms after onCreate.
        originImage.postDelayed(this::loadOriginalImage, 1000);
    }

    private void loadOriginalImage() {
        // decodeFile returns null when the file cannot be decoded, which leaves originImage with
        // no bitmap.
        Bitmap temp = BitmapFactory.decodeFile(photoItem.getUrl());
        originImage.setImageBitmap(temp);
    }

    /**
     * 贴纸容器
     */
    private void initStickerContainer() {
        stickerContainer = StickerContainerFragment.newInstance();
        stickerContainer.setCropView(cropView);
        // commitNow attaches the container at once, so setCropView and the following switchTab act
        // on a fragment already added.
        getSupportFragmentManager().beginTransaction().replace(R.id.sticker_container, stickerContainer, "stickerContainer").commitNow();
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    private void bindTabClicks() {
        topBackButton.setOnClickListener(view -> onBackClicked(view));
        filterIcon.setOnClickListener(view -> onFilterClicked(view));
        effectIcon.setOnClickListener(view -> onEffectClicked(view));
        shapeIcon.setOnClickListener(view -> onShapeClicked(view));
        expressIcon.setOnClickListener(view -> onExpressClicked(view));
    }

    /**
     * Unedited sessions close directly. Otherwise a dialog that ignores outside taps asks first,
     * and only confirm finishes.
     */
    private void onBackClicked(View v) {
        if (!edited) {
            finish();
            return;
        }
        new ConfirmDialog.Builder()
                .canceledOnTouchOutside(false)
                .title(getString(R.string.confirm_quit_edit))
                .confirmText(getString(R.string.confirm))
                .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                })
                .cancelText(getString(R.string.delete_cancel))
                .build().showIn(PhotoEditActivity.this);
    }


    private void onFilterClicked(View v) {
        switchTab(1);
    }

    private void onEffectClicked(View v) {
        switchTab(2);
    }

    private void onShapeClicked(View v) {
        switchTab(3);
    }

    private void onExpressClicked(View v) {
        switchTab(4);
    }


    /**
     * Each case creates its fragment once with commitNow so it exists before show and hide run. It
     * then updates the icons, hides the other tabs, shows its own and sets currentTab and the
     * CropView modes. The sticker container is hidden only on tab 3. Tabs 1 and 2 only disable
     * cropping and leave the edit and gesture modes as the last tab set them. Unknown values
     * change nothing.
     */
    public void switchTab(int tab) {
        switch (tab) {
            case 1:
                if (filterListTab == null) {
                    filterListTab = FilterListTabFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.edit_filter_container, filterListTab, "filterListTab")
                            .commitNow();
                }
                updateTabIcons(R.id.filter_icon);
                hideFragments(effectListTab, cropTab, stickerTab);
                showFragments(filterListTab, stickerContainer);
                currentTab = 1;
                cropView.setCropEnable(false);
                break;

            case 2:
                if (effectListTab == null) {
                    effectListTab = EffectListTabFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.edit_effect_container, effectListTab, "effectListTab")
                            .commitNow();
                }
                updateTabIcons(R.id.effect_icon);
                hideFragments(filterListTab, cropTab, stickerTab);
                showFragments(effectListTab, stickerContainer);
                currentTab = 2;
                cropView.setCropEnable(false);
                break;
            case 3:
                if (cropTab == null) {
                    cropTab = CropTabFragment.newInstance();
                    cropTab.setCropView(cropView);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.edit_shape_container, cropTab, "cropTab")
                            .commitNow();
                }
                updateTabIcons(R.id.shape_icon);
                hideFragments(filterListTab, effectListTab, stickerTab, stickerContainer);
                showFragments(cropTab);
                currentTab = 3;
                cropView.setCropEnable(true);
                cropView.setEditEnable(true);
                cropView.setGestureEnable(true);
                break;
            case 4:
                // The toast is only a warning; the sticker tab still opens below.
                if (!isBaseActivityReady()) {
                    showToast(R.string.str_network_not_capable);
                }
                if (stickerTab == null) {
                    stickerTab = StickerFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.edit_express_container, stickerTab, "expressTab")
                            .commitNow();
                }
                updateTabIcons(R.id.express_icon);
                hideFragments(effectListTab, filterListTab, cropTab);
                showFragments(stickerTab, stickerContainer);
                currentTab = 4;
                cropView.setCropEnable(false);
                cropView.setEditEnable(false);
                cropView.setGestureEnable(false);
                break;
            default:
                break;
        }
    }

    public void setStickerVisible(boolean show) {
        // INVISIBLE keeps the bar's space, so the images above do not move when stickers are being
        // dragged or shown.
        findViewById(R.id.linearLayout).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The sticker list is toggled only on tab 4, so hiding the bar on other tabs does not show
        // a fragment that belongs hidden.
        if (currentTab == 4) { // 只有在贴纸tab时才有必要调整贴纸列表的展示/隐藏
            if (show) {
                showFragments(stickerTab);
            } else {
                hideFragments(stickerTab);
            }
        }
    }

    /**
     * Exactly one icon gets its selected look. The shape icon changes alpha (0xFF versus 0x4d)
     * instead of swapping drawables.
     */
    public void updateTabIcons(int id) {
        filterIcon.setImageResource(id == R.id.filter_icon ? R.drawable.icon_filter_selected : R.drawable.icon_filter_nor);
        effectIcon.setImageResource(id == R.id.effect_icon ? R.drawable.icon_adjust_selected : R.drawable.icon_adjust_nor);
        shapeIcon.setImageAlpha(id == R.id.shape_icon ? 0xFF : 0x4d);
        expressIcon.setImageResource(id == R.id.express_icon ? R.drawable.icon_sticker_selected : R.drawable.icon_sticker_nor);
    }

    /**
     * Null entries are skipped because tab fragments are created only when first opened.
     */
    public void showFragments(PhotoEditFragment... fragments) {
        for (PhotoEditFragment fragment : fragments) {
            if (fragment != null) {
                fragment.showFragment();
            }
        }
    }

    /**
     * Null entries are skipped for the same reason as in showFragments.
     */
    public void hideFragments(PhotoEditFragment... fragments) {
        for (PhotoEditFragment fragment : fragments) {
            if (fragment != null) {
                fragment.hideFragment();
            }
        }
    }

// ============================================================================================== getter & setter

    public PhotoItem getPhotoItem() {
        return photoItem;
    }

    public long getAlbumId() {
        return albumId;
    }

    public h getGpuFilter() {
        return gpuFilter;
    }

    public com.zalsaza.api.common.a getZalsazaEditor() {
        return zalsazaEditor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls d() on the editor, then recycles the last result bitmap. Unbinding stops a late
        // FilterItemEvent from reaching this destroyed activity.
        if (zalsazaEditor != null) {
            zalsazaEditor.d();
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }

    /**
     * 保存到相册的过程中禁止back
     */
    @Override
    public void onBackPressed() {
        if(exporting){
            return;
        }
        super.onBackPressed();
    }

    private void exportPhoto() {
        // Repeated taps start only one save.
        if(exporting){
            return;
        }
        exporting = true;
        // The dialog cannot be cancelled by touch or back, so the user waits while the save runs.
        loadingDialog = new ProgressLoadingDialog.Builder()
                .text(getString(R.string.edit_photo_exporting))
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .showPreogress(false).build();
        loadingDialog.showIn(PhotoEditActivity.this);

        // Sticker ids are joined with underscores and the trailing one is cut off. For example,
        // ids 12 and 7 give "12_7", and no stickers give "".
        StringBuilder stickerIds = new StringBuilder();
        for (StickerGestureImageView view : stickerContainer.getStickers()) {
            stickerIds.append(view.extInfo.info.mImgId).append("_");
        }

        // Report stats
        CaptureReporter.reportShareResult(stickerIds.length() > 0 ? stickerIds.toString().substring(0, stickerIds.length() - 1) : "",
                effectId + "");

        // The file work runs off the UI thread on YYTaskExecutor.
        YYTaskExecutor.execute(() -> saveAndFinish());
    }

    // 合成图片
    private void saveAndFinish() {
        // Overwrites the photo's own path with the latest bitmap, so the edit replaces the file it
        // was loaded from.
        String filePath = photoItem.getUrl();
        ImageLoaderHelper.saveBitmap(bitmap, filePath);

        //生成缩略图
        String thumbPath = photoItem.getThumb();
        // The thumbnail is rebuilt from the new file only when it is a separate path; compressing
        // a file onto itself is skipped.
        if( !thumbPath.equals( filePath ) ) {
            ImageLoaderHelper.compressImage( filePath, thumbPath);
        }

        // Stickers are drawn onto the file only after the base image is written, since rendering
        // reads filePath.
        stickerContainer.renderStickers(filePath);
    }
}
