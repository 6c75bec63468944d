/*
 * Bottom popup, 278dp tall, that hosts three content panels (express, beauty and sticker) in one
 * holder and switches between them with tab clicks. The owner must call setDependencies,
 * setBeautyListener and setListener before showing it, since view creation and later events read
 * those fields. While the compare button is held, the live filter is reset through the shared
 * MagicFilterController, and releasing it re-applies everything. Volume keys and the shoot button
 * go back to the owner through MagicDialogListener. Choosing the beauty tab posts an RxBus enter
 * event, and choosing express posts a leave event.
 */
package com.obmevel.camera.main.camera.capture.component.magic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmevel.basesdk.RxBus;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraPresenter;
import com.obmevel.camera.main.camera.capture.component.beauty.BeautyFragment;
import com.obmevel.camera.main.camera.capture.component.event.tab.BeautyTabEnterEvent;
import com.obmevel.camera.main.camera.capture.component.event.tab.BeautyTabLeaveEvent;
import com.obmevel.camera.main.camera.capture.component.sticky.StickyFragment;
import com.obmevel.camera.main.camera.record.game.compoent.ExpressFragment;
import com.obmevel.camera.main.camera.record.game.preload.ExpressionRecordPresenter;
import com.yy.mobile.util.ResolutionUtils;

public class MagicDialogFragment extends PopupComponent implements View.OnClickListener {
    private View rootView;
    private FrameLayout contentHolder;
    private ExpressFragment expressFragment;
    private BeautyFragment beautyFragment;
    private StickyFragment stickyFragment;
    private ImageView expressTab;
    private ImageView beautyTab;
    private ImageView stickyTab;
    private MagicDialogListener listener;
    private CameraPresenter capturePresenter;
    private CameraModel cameraModel;
    private BeautyFragment.OnLiquifyChangeListener beautyListener;
    private ImageView shootButton;
    private MagicFilterController magicController;
    private ExpressionRecordPresenter preloader;
    private ImageView compareButton;

    /**
     * The Bundle may be null; MagicComponent passes null.
     */
    public static MagicDialogFragment newInstance(Bundle args) {
        MagicDialogFragment fragment = new MagicDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDependencies(CameraPresenter presenter,
                                CameraModel model, MagicFilterController magicController) {
        cameraModel = model;
        capturePresenter = presenter;
        this.magicController = magicController;
    }

    public void setBeautyListener(BeautyFragment.OnLiquifyChangeListener listener) {
        beautyListener = listener;
    }

    public void setListener(MagicDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen theme with no title bar; onCreateDialog then sizes the window itself.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Paired with onEventUnBind in onDestroy, so the bindings last from creation to
        // destruction.
        onEventBind();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onCreateDialog creates the window as non-focusable. Clearing the flag here lets the
        // dialog take focus and so receive the volume key events handled in bindClickListeners.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The cast assumes the host is a BaseActivity. Any exception, including a failed cast,
            // is printed and ignored so that setFullScreen still runs.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        setFullScreen();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No dimming and a transparent background keep the camera preview visible above the panel,
        // and touching outside cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Full width, 278dp converted to pixels, and anchored to the bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                (int) ResolutionUtils.convertDpToPixel(278, getContext()));
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        setFullScreen();

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViews must run before bindClickListeners, which uses the tab and shoot views it
        // assigns. bindClickListeners also expects getDialog() to exist, because the dialog is
        // created before the view.
        rootView = inflater.inflate(R.layout.layout_express_and_beauty_dialog, null);
        setupViews(rootView);
        bindClickListeners();

        return rootView;
    }

    private void setupViews(View root) {
        // Any click on the root that no child consumes dismisses the dialog. The tab layout has
        // this fragment as its click handler, and onClick ignores that click, so taps on the tab
        // bar don't dismiss the dialog.
        root.findViewById(R.id.root_view).setOnClickListener(view -> onRootClick(view));
        contentHolder = (FrameLayout) root.findViewById(R.id.express_and_beauty_holder);

        // 拍摄按钮
        shootButton = (ImageView) root.findViewById(R.id.magic_shoot_btn);
        compareButton = (ImageView) root.findViewById(R.id.compare_btn);
        // Returning true consumes the down event so that the matching up arrives here. While the
        // button is held, the preview shows the reset filter; on release, the stored effect,
        // intensity and sticker are applied again.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    magicController.resetFilter();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    magicController.applyAll();
                }
                return true;
            }
        });


        // tab layout
        root.findViewById(R.id.magic_tab_layout).setOnClickListener(this);

        expressTab = (ImageView) root.findViewById(R.id.express_tab);
        expressTab.setImageResource(R.drawable.icon_emoji);

        beautyTab = (ImageView) root.findViewById(R.id.beauty_tab);

        stickyTab = (ImageView) root.findViewById(R.id.sticky_tab);

        // 初始化 content fragment
        preloader = new ExpressionRecordPresenter();
        // New fragments are built each time the view is created; the express fragment's presenter
        // is detached in onDestroy.
        expressFragment = ExpressFragment.newInstance();
        expressFragment.setPresenter(preloader);
        beautyFragment = BeautyFragment.newInstance(null);
        stickyFragment = StickyFragment.newInstance(null);

        // Without both model and presenter, the beauty fragment gets neither listener nor model,
        // so slider changes would not reach MagicComponent.
        if (null != capturePresenter && null != cameraModel) {
            beautyFragment.setDependencies(beautyListener, cameraModel);

        }

        // 显示美颜
        getChildFragmentManager()
                .beginTransaction()
                .replace(contentHolder.getId(), beautyFragment, null)
                .commitAllowingStateLoss();
        updateTabIcons(R.id.beauty_tab);
    }

    private void onRootClick(View view) {
        dismissAllowingStateLoss();
    }

    private void bindClickListeners() {
        expressTab.setOnClickListener(this);
        beautyTab.setOnClickListener(this);
        stickyTab.setOnClickListener(this);

        shootButton.setOnClickListener(this);

        // Volume keys are consumed and forwarded to the owner, so the system volume does not
        // change. Every other key returns false and keeps its default handling, such as back.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener(){

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    listener.onVolumeKey(event);
                    return true;
                }
                return false;
            }

        });
    }

    @Override
    public void onClick(View view) {
        // Each tab replaces the holder's content with its own fragment; commitAllowingStateLoss
        // lets the swap go ahead even after state has been saved.
        if (R.id.express_tab == view.getId()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(contentHolder.getId(), expressFragment, null)
                    .commitAllowingStateLoss();

            updateTabIcons(R.id.express_tab);
            // Switching to express posts BeautyTabLeaveEvent, while the sticker tab posts no
            // event.
            RxBus.getDefault().post(new BeautyTabLeaveEvent());
        } else if (R.id.beauty_tab == view.getId()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(contentHolder.getId(), beautyFragment, null)
                    .commitAllowingStateLoss();

            updateTabIcons(R.id.beauty_tab);
            RxBus.getDefault().post(new BeautyTabEnterEvent());
        } else if (R.id.sticky_tab == view.getId()) {
            updateTabIcons(R.id.sticky_tab);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(contentHolder.getId(), stickyFragment, null)
                    .commitAllowingStateLoss();
        } else if (R.id.magic_tab_layout == view.getId()) {
            // 吃掉点击事件
        } else if (R.id.magic_shoot_btn == view.getId()) {
            // 拍摄按钮
            listener.onShoot();
        }
    }

    /**
     * Implemented by MagicComponent; onVolumeKey receives both down and up events for both volume
     * keys.
     */
    public interface MagicDialogListener {
        void onShoot();

        void onVolumeKey(KeyEvent event);
    }
    //region: onDestroy
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // expressFragment is null only if the view was never created.
        if (expressFragment != null)
            expressFragment.detachPresenter();

        onEventUnBind();
    }
    //endregion

    public void updateTabIcons(int currentId) {
        // When not selected, the express tab dims to alpha 77 of 255 (about 30%), while the beauty
        // and sticker tabs switch to their disabled drawables.
        if (currentId == R.id.express_tab) {
            expressTab.setImageAlpha(255);
        } else {
            expressTab.setImageAlpha(77);
        }

        if (currentId == R.id.beauty_tab) {
            beautyTab.setImageResource(R.drawable.icon_beautify);
        } else {
            beautyTab.setImageResource(R.drawable.icon_beautify_disable);
        }

        if (currentId == R.id.sticky_tab) {
            stickyTab.setImageResource(R.drawable.icon_sticker);
        } else {
            stickyTab.setImageResource(R.drawable.icon_sticker_disable);
        }

    }

}
