/*
 * Builds and drives the camera screen's horizontal tool bar of tappable setting items (flash,
 * capture delay, guideline and, on devices with a gyroscope, gyro mode), plus the open and close
 * buttons that show or hide it. initView wires the setting provider first, builds the item list
 * from the camera model's current values, then wraps the items in bricks for the list. Each tap
 * cycles one item to its next state, writes the new value back through the provider and shows a
 * toast. Whether the bar is showing is kept in actionShowing, persisted in shared preferences, and
 * adjusted when the album, UI state, capture or video-compose transition changes.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import android.hardware.Camera;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.animation.ViewAnimators;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.breathinglight.BreathingLightHandler;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.obmevel.camera.main.camera.capture.component.orientation.OrientationApi;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;
import yang.brickfw.OnBrickEvent;

/**
 * Component whose API is an ActionToolDispatcher; the brick list routes item taps back to
 * onItemSelected through the OnBrickEvent annotation.
 */
@DontProguardClass
public class ActionToolComponent extends CaptureComponentBase<ActionToolListener> {
    public static final String TAG = "ActionToolComponent";
    public static final String HASHCODE = "ActionToolComponent";
    /**
     * True when DeviceUtils reports no gyroscope; the gyro item is then never created and gyro
     * refreshes are skipped.
     */
    private boolean isLackOfGyro;

    /**
     * Bridge between the item handlers and cameraModel, presenter and other components; it must be
     * assigned before initData reads flash, delay and gyro values through it.
     */
    private ToolFragment.ToolStateProvider mSettingStateListener;
    /**
     * Item ids double as list positions: items are added in the order flash, hyper, guideline,
     * gyro, so getBrickInfo(id) finds the item. Without a gyroscope only the last item (id 3) is
     * dropped, so ids 0 to 2 still line up.
     */
    private static final int FLASH_ITEM_ID = 0;
    private static final int HYPER_ITEM_ID = 1;
    private static final int GUIDELINE_ITEM_ID = 2;
    private static final int GYRO_ITEM_ID = 3;
    private static final int CLOSE_ITEM_ID = 4;
    /**
     * actionItems are built once in initData and each is wrapped into one BrickInfo in
     * brickInfoList, so both lists share the same ActionItem objects.
     */
    private List<ActionItem> actionItems = new ArrayList<>();
    private List<BrickInfo> brickInfoList = new ArrayList<>();
    private BrickRecyclerView mRecyclerView;
    private int width;
    private int height;
    /**
     * Delay values stored in the camera model; hyper item type codes 1, 2, 3 and 4 map to CLOSE,
     * THREE, FIVE and TEN in that order.
     */
    private static final int DELAY_CAPTURE_CLOSE = 0;
    private static final int DELAY_CAPTURE_THREE = 3;
    private static final int DELAY_CAPTURE_FIVE = 5;
    private static final int DELAY_CAPTURE_TEN = 10;
    /**
     * Gyro modes are used both as camera model values and directly as the gyro item's type code;
     * only NONE turns the orientation gyro off.
     */
    public static final int GYRO_MODE_NONE = 3;
    private static final int GYRO_MODE_ONE = 1;
    private static final int GYRO_MODE_TWIN = 2;
    /**
     * Last vertical toast offset computed by showToast.
     */
    private int yOffset;
    private ImageView btnOpen;
    private ImageView btnClose;
    /**
     * Whether the user has the bar open; restored from and written to the
     * "camera_actionbar_show_state" preference.
     */
    private boolean actionShowing;
    private Animation rightInAnimation;
    private Animation rightOutAnimation;
    /**
     * Set while the guideline component reports hidden; onItemSelected ignores taps while it is
     * true.
     */
    private boolean disableItems;
    /**
     * List visibility captured when entering BEAUTY or EXPRESS.
     */
    private int lastVisibleState;

    /**
     * Order matters: views and animations are loaded first, initListener then creates the provider
     * and click handlers that use them, initData reads settings through that provider, and
     * initFragmentView turns the finished item list into bricks.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        isLackOfGyro = DeviceUtils.isLackOfGyro(context);
        btnOpen = view.findViewById(R.id.tool_open);
        btnClose = view.findViewById(R.id.tool_close);
        rightInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
        rightOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        initListener();
        //init
        initData();
        // Must follow initData, because setBrickData only copies the items that already exist in
        // actionItems.
        initFragmentView(view);

        // Only the flag is restored here; the list, open and close views keep their layout
        // visibility until another callback such as onAlbumChanged or setActionBarVisible applies
        // it.
        actionShowing = SharedPrefs.getInstance().getBoolean("camera_actionbar_show_state", false);
    }

    /**
     * The dispatcher is the API other components see; its selection callback lets them set the
     * open button's visibility.
     */
    @Override
    protected ActionToolListener onApiRegister() {
        ActionToolDispatcher dispatcher = new ActionToolDispatcher();
        dispatcher.setCallback(new ActionToolDispatcher.SelectionCallback() {
            @Override
            public void onSelected(int operation) {
                // The operation value is passed straight to setVisibility, so callers must send a
                // View visibility constant such as View.GONE.
                btnOpen.setVisibility(operation);
            }
        });
        return dispatcher;
    }


    public void initListener() {
        // Each setter writes to the camera model and then calls resetAssistState, except the
        // guideline setter, which only switches the UI state.
        mSettingStateListener = new ToolFragment.ToolStateProvider() {
            @Override
            public void setFlashMode(String flashMode) {
                // The flash value reaches the model and the recorder only when both presenter and
                // cameraModel exist; resetAssistState still runs either way.
                if (presenter != null && cameraModel != null) {
                    cameraModel.setFlashMode(flashMode);
                    presenter.getRecorder().setFlashMode(flashMode);
                }
                componentManager.resetAssistState();
            }


            @Override
            public String getFlashMode() {
                return cameraModel.getFlashMode();
            }

            @Override
            public void setHyperDelay(int delay) {
                if (cameraModel != null) {
                    cameraModel.setDelayCaptureMode(delay);
                }
                componentManager.resetAssistState();
            }

            @Override
            public int getHyperDelay() {
                // Falls back to 0 when there is no camera model, which init and refresh code read
                // as DELAY_CAPTURE_CLOSE.
                return cameraModel != null ? cameraModel.getDelayCaptureMode() : 0;
            }

            // Stores the mode, then turns the orientation component's gyro on for any mode other
            // than GYRO_MODE_NONE and asks it to recompute orientation.
            @Override
            public void setGyroMode(int mode) {
                if (cameraModel != null) {
                    cameraModel.setGyroMode(mode);
                }
                ((OrientationApi) componentManager.getComponent("OrientationComponent").api()).setGyroEnabled(mode != GYRO_MODE_NONE);
                ((OrientationApi) componentManager.getComponent("OrientationComponent").api()).updateOrientation();
                componentManager.resetAssistState();
            }

            @Override
            public int getGyroMode() {
                return cameraModel.getGyroMode();
            }

            @Override
            public void setGuidelineEnabled(boolean showGuideLine) {
                // Turning the guideline on means switching from the current UI state to ASSIST;
                // off means switching to NORMAL. updateState later reads ASSIST back as "guideline
                // on".
                if (showGuideLine) {
                    componentManager.switchUIState(cameraModel.getUiState(), CameraModel.CaptureUIState.ASSIST);
                } else {
                    componentManager.switchUIState(cameraModel.getUiState(), CameraModel.CaptureUIState.NORMAL);
                }
            }

            @Override
            public CameraModel.CaptureUIState getCaptureState() {
                return cameraModel.getUiState();
            }
        };

        // Closing hides the list, shows the open button, persists false and resets the assist
        // state.
        btnClose.setOnClickListener(view -> {
            setActionBarVisible(false);
            componentManager.resetAssistState();
        });

        // Opening reports the event, then shows the list with the slide-in animation and persists
        // true.
        btnOpen.setOnClickListener(view -> {
            CaptureReporter.reportFilterApply();
            setActionBarVisible(true);
        });
    }

    /**
     * With no photos in the album every bar control is hidden. When the bar is open the list and
     * close button follow the photo count; otherwise only the open button does.
     */
    @Override
    public void onAlbumChanged(long currentAlbumId, AlbumEntity currentAlbum) {
        super.onAlbumChanged(currentAlbumId, currentAlbum);
        if (actionShowing) {
            mRecyclerView.setVisibility(currentAlbum.getPhotoList().size() > 0 ? View.VISIBLE : View.GONE);
            btnClose.setVisibility(currentAlbum.getPhotoList().size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            btnOpen.setVisibility(currentAlbum.getPhotoList().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first argument is the state being left and the second the one being entered, matching
     * the switchUIState calls above. Items are refreshed from the model when leaving SETTING and
     * when entering or leaving ASSIST.
     */
    @Override
    public void changeUIState(CameraModel.CaptureUIState state, CameraModel.CaptureUIState state2) {
        super.changeUIState(state, state2);
        if (state == CameraModel.CaptureUIState.SETTING) {
            updateState();
        }
        if (state == CameraModel.CaptureUIState.ASSIST || state2 == CameraModel.CaptureUIState.ASSIST) {
            updateState();
        }
        // With an empty album the bar stays hidden, so the beauty and express hiding below is
        // skipped.
        if (albumDBManager.isEmpty()) {
            return;
        }
        // Entering BEAUTY or EXPRESS hides the whole bar; leaving either of them shows it again in
        // whichever form actionShowing selects.
        if (state2 == CameraModel.CaptureUIState.BEAUTY || state2 == CameraModel.CaptureUIState.EXPRESS) {
            lastVisibleState = mRecyclerView.getVisibility();
            setActionBarVisibleOnMagicChange(false);
        } else if (state == CameraModel.CaptureUIState.BEAUTY || state == CameraModel.CaptureUIState.EXPRESS) {
            setActionBarVisibleOnMagicChange(true);
        }
    }

    /**
     * Applies only when recording while outside BEAUTY. Any other mode or state leaves the bar
     * untouched.
     */
    @Override
    public void onCapture() {
        super.onCapture();
        MLog.error(TAG, btnOpen.getTop() + "btnOpenLocation" + btnOpen.getHeight() + "  right  " + btnOpen.getRight());
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD && cameraModel.getUiState() != CameraModel.CaptureUIState.BEAUTY) {
            boolean shouldHide = true;
            // The bar is kept only when it is open and the breathing light component reports that
            // it cannot hide.
            if (actionShowing && !((BreathingLightHandler) componentManager.getComponent("ShadowBreathingLightComponent").api()).canHide()) {
                shouldHide = false;
            }
            // Open with canHide false gives true, so the bar stays; open with canHide true gives
            // false, so it closes. Closed gives false, which also shows the open button and
            // persists false.
            setActionBarVisible(actionShowing && !shouldHide);
        }
    }

    /**
     * Plays the slide animation only when the list's visibility actually changes, so repeated
     * calls with the same value do not replay it. It then sets all three views and persists the
     * flag.
     */
    public void setActionBarVisible(boolean visible) {
        if (visible) {
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.startAnimation(rightInAnimation);
            }
        } else {
            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                mRecyclerView.startAnimation(rightOutAnimation);
            }
        }
        mRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnClose.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnOpen.setVisibility(visible ? View.GONE : View.VISIBLE);
        actionShowing = visible;
        // The stored value becomes the starting actionShowing on the next initView.
        SharedPrefs.getInstance().putBoolean("camera_actionbar_show_state", actionShowing);
    }

    /**
     * Temporary hide or restore that leaves actionShowing unchanged. The list and close button
     * appear only if the bar was open, and the open button only if it was closed.
     */
    public void setActionBarVisibleOnMagicChange(boolean visible) {
        mRecyclerView.setVisibility(actionShowing && visible ? View.VISIBLE : View.GONE);
        btnClose.setVisibility(actionShowing && visible ? View.VISIBLE : View.GONE);
        btnOpen.setVisibility(!actionShowing && visible ? View.VISIBLE : View.GONE);
        // Stores the passed flag rather than actionShowing, so a later initView starts from
        // whatever the last BEAUTY or EXPRESS change wrote.
        SharedPrefs.getInstance().putBoolean("camera_actionbar_show_state", visible);
    }

    /**
     * Registered only after all components exist, because it looks up the guideline component
     * through componentManager.
     */
    @Override
    public void onComponentsReady() {
        super.onComponentsReady();
        ((GuideLineApi) componentManager.getComponent("GuideLineComponent").api()).addListener(new GuideLineApi.GuideLineListener() {
            @Override
            public void onHide() {
                disableItems = true;
            }

            @Override
            public void onShow() {
                disableItems = false;
            }
        });
    }

    /**
     * Builds the items from the camera model's current settings. Each init call appends one item,
     * or none for gyro without a gyroscope, and the call order fixes the list positions that the
     * *_ITEM_ID constants rely on.
     */
    private void initData() {
        // number of items; the gyro item is left out without a gyroscope
        int cameraOpen = 4;
        if (isLackOfGyro) {
            cameraOpen = 3;
        }
        initFlashState(cameraOpen);
        initDelayCaptureMode(cameraOpen);
        initGuideLine(cameraOpen);
        initGyroMode(cameraOpen);
    }

    /**
     * default： guideline off
     */
    private void initGuideLine(int cameraOpen) {
        // Always starts at type 1 (guideline off) with the plain icon; updateState later corrects
        // it from the UI state.
        actionItems.add(new ActionItem("guideline", GUIDELINE_ITEM_ID, 1, R.drawable.icon_camera_function_guideline, false, cameraOpen));
    }

    /**
     * default flash state
     */
    private void initFlashState(int cameraOpen) {
        // Type codes are 1 off, 2 on and 3 auto; any flash string other than ON or AUTO is treated
        // as off.
        if (mSettingStateListener.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
            actionItems.add(new ActionItem("flash", FLASH_ITEM_ID, 2, R.drawable.icon_camera_function_flash_on, false, cameraOpen));
        } else if (mSettingStateListener.getFlashMode().equals(Camera.Parameters.FLASH_MODE_AUTO)) {
            actionItems.add(new ActionItem("flash", FLASH_ITEM_ID, 3, R.drawable.icon_camera_function_flash_auto, false, cameraOpen));
        } else {
            actionItems.add(new ActionItem("flash", FLASH_ITEM_ID, 1, R.drawable.icon_camera_function_flash_off, false, cameraOpen));
        }
    }

    /**
     * default delay capture mode
     */
    private void initDelayCaptureMode(int cameraOpen) {
        // A delay that is none of 0, 3 or 5 falls into the last branch and shows as the ten-second
        // item with type 4.
        if (mSettingStateListener.getHyperDelay() == DELAY_CAPTURE_CLOSE) {
            actionItems.add(new ActionItem("hyper", HYPER_ITEM_ID, 1, R.drawable.icon_camera_function_hyper_off, false, cameraOpen));
        } else if (mSettingStateListener.getHyperDelay() == DELAY_CAPTURE_THREE) {
            actionItems.add(new ActionItem("hyper", HYPER_ITEM_ID, 2, R.drawable.icon_camera_function_hyper3, false, cameraOpen));
        } else if (mSettingStateListener.getHyperDelay() == DELAY_CAPTURE_FIVE) {
            actionItems.add(new ActionItem("hyper", HYPER_ITEM_ID, 3, R.drawable.icon_camera_function_hyper5, false, cameraOpen));
        } else {
            actionItems.add(new ActionItem("hyper", HYPER_ITEM_ID, 4, R.drawable.icon_camera_function_hyper10, false, cameraOpen));
        }
    }

    /**
     * default gyro mode
     */
    private void initGyroMode(int cameraOpen) {
        // Here a mode that is neither NONE nor TWIN is shown as GYRO_MODE_ONE, whereas updateState
        // maps such a value to NONE.
        if (isLackOfGyro) {
            return;
        }
        if (mSettingStateListener.getGyroMode() == GYRO_MODE_NONE) {
            actionItems.add(new ActionItem("gyro", GYRO_ITEM_ID, GYRO_MODE_NONE, R.drawable.icon_camera_function_gyro_none, false, cameraOpen));
        } else if (mSettingStateListener.getGyroMode() == GYRO_MODE_TWIN) {
            actionItems.add(new ActionItem("gyro", GYRO_ITEM_ID, GYRO_MODE_TWIN, R.drawable.icon_camera_function_gyro2, false, cameraOpen));
        } else {
            actionItems.add(new ActionItem("gyro", GYRO_ITEM_ID, GYRO_MODE_ONE, R.drawable.icon_camera_function_gyro1, false, cameraOpen));
        }

    }

    /**
     * Screen width and height are stored in fields; the list itself is filled from actionItems by
     * setBrickData.
     */
    private void initFragmentView(View view) {
        mRecyclerView = view.findViewById(R.id.action_list);
        width = ResolutionUtils.getScreenWidth(context);
        height = ResolutionUtils.getScreenHeight(context);
        mRecyclerView.getLayoutParams();
        setBrickData();

    }

    /**
     * 设置 BrickInfo
     */
    private void setBrickData() {

        // Every brick uses the "ACTION_TOOL_ITEM" type, the same value the OnBrickEvent handler
        // below filters on, with the ActionItem as its extra.
        for (ActionItem actionItem : actionItems) {
            BrickInfo itemInfo = new BrickInfo("ACTION_TOOL_ITEM", actionItem);
            brickInfoList.add(itemInfo);
        }
        //set as horizontal scroll
        mRecyclerView.setOrientation(BrickRecyclerView.HORIZONTAL);
        mRecyclerView.setNormalLayout(context, 1);
        mRecyclerView.setBrickList(brickInfoList);
        // Registering this component lets the list call its annotated event methods.
        mRecyclerView.setEventHandler(this);

    }

    /**
     * Handles event type 101 on tool bricks. It clears the selection on every item, marks the
     * tapped item selected by its id, then cycles that item's setting.
     */
    @OnBrickEvent(eventType = 101, value = "ACTION_TOOL_ITEM")
    public void onItemSelected(BrickInfo info, Object... objects) {
        if (disableItems) {
            return;
        }
        ActionItem mActionItem = (ActionItem) info.getExtra();
        // The item id selects the branch and the brick to mark, while the group index is what each
        // change method uses to find the brick; both agree because ids equal list positions.
        int position = ((ActionItem) info.getExtra()).getId();
        int itemInGroup = info.getPositionInfo().getIdxInGroup();
        MLog.info(TAG, "onItemSelected item:" + mActionItem + "info:" + position);
        // Clears isSelected on all bricks first, so at most one item is selected after the tap.
        resetRecyclerView();
        BrickInfo brickInfo = mRecyclerView.getBrickInfo(position);
        ActionItem actionItem = (ActionItem) brickInfo.getExtra();
        actionItem.isSelected = true;
        // Re-sets the same list so the new selection flag is bound to the views.
        mRecyclerView.setBrickList(brickInfoList);

        if (position == FLASH_ITEM_ID) {
            changeFlashMode(itemInGroup);
        } else if (position == HYPER_ITEM_ID) {
            changeHyper(itemInGroup);
        } else if (position == GUIDELINE_ITEM_ID) {
            changeGuideline(itemInGroup);
        } else if (position == GYRO_ITEM_ID) {
            changeGyro(itemInGroup);
        }
    }

    /**
     * Places a centred toast 50dp above the bottom of the capture rectangle. The offset is
     * measured from the screen centre, with half a status bar added on notched screens.
     */
    private void showToast(String content) {
        // For example a screen height of 2000, a rect bottom of 1500 and 50dp equal to 150px give
        // 1500 − 1000 − 150 = 350 px below centre; a notch with an 80px status bar adds 40, giving
        // 390.
        int offset = componentManager.computeCaptureRect().bottom - ResolutionUtils.getScreenHeight(context) / 2 - (int) ResolutionUtils.convertDpToPixel(50, context);
        if (ScreenUtils.hasNotch(context)) {
            offset += ScreenUtils.getStatusBarHeight(context) / 2;
        }
        yOffset = offset;
        ToastHelper.showActionToast(content, Gravity.CENTER, 0, yOffset);
    }

    /**
     * Cycles ONE to TWIN to NONE and back to ONE. Each step shows a toast, updates the item's type
     * and icon, then applies the mode through the provider, which also toggles the orientation
     * gyro.
     */
    private void changeGyro(int position) {
        // A type outside the three modes matches no branch, so the tap changes nothing.
        if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == GYRO_MODE_ONE) {
            showToast(context.getString(R.string.camera_setting_gyro_advanced));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = GYRO_MODE_TWIN;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_gyro2;
            mSettingStateListener.setGyroMode(GYRO_MODE_TWIN);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == GYRO_MODE_TWIN) {
            showToast(context.getString(R.string.camera_setting_gyro_none));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = GYRO_MODE_NONE;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_gyro_none;
            mSettingStateListener.setGyroMode(GYRO_MODE_NONE);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == GYRO_MODE_NONE) {
            showToast(context.getString(R.string.camera_setting_gyro_simple));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = GYRO_MODE_ONE;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_gyro1;
            mSettingStateListener.setGyroMode(GYRO_MODE_ONE);
        }
    }

    /**
     * Toggles type 1 (off) and type 2 (on) and switches the UI state to match; unlike the other
     * items it shows no toast.
     */
    private void changeGuideline(int position) {
        if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 1) {
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 2;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_guideline_selected;
            mSettingStateListener.setGuidelineEnabled(true);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 2) {
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 1;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_guideline;
            mSettingStateListener.setGuidelineEnabled(false);
        }
    }

    /**
     * change flash mode
     */
    private void changeFlashMode(int position) {
        // Cycles off (1) to on (2) to auto (3) and back to off. The camera flash constant is
        // applied through the provider after the item is updated.
        if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 1) {
            showToast(context.getString(R.string.camera_setting_flash_on));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 2;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_flash_on;
            mSettingStateListener.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 2) {
            showToast(context.getString(R.string.camera_setting_flash_auto));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 3;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_flash_auto;
            mSettingStateListener.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 3) {
            showToast(context.getString(R.string.camera_setting_flash_off));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 1;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_flash_off;
            mSettingStateListener.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

    }


    /**
     * change delay capture mode
     */
    private void changeHyper(int position) {
        // Cycles type 1 to 4 through delays of 0, 3, 5 and 10, then wraps back to 0. Each step
        // toasts the new delay and stores it in the camera model.
        if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 1) {
            showToast(context.getString(R.string.camera_setting_delay_three));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 2;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper3;
            mSettingStateListener.setHyperDelay(DELAY_CAPTURE_THREE);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 2) {
            showToast(context.getString(R.string.camera_setting_delay_five));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 3;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper5;
            mSettingStateListener.setHyperDelay(DELAY_CAPTURE_FIVE);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 3) {
            showToast(context.getString(R.string.camera_setting_delay_ten));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 4;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper10;
            mSettingStateListener.setHyperDelay(DELAY_CAPTURE_TEN);
        } else if (((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type == 4) {
            showToast(context.getString(R.string.camera_setting_delay_close));
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).type = 1;
            ((ActionItem) mRecyclerView.getBrickInfo(position).getExtra()).imagPath = R.drawable.icon_camera_function_hyper_off;
            mSettingStateListener.setHyperDelay(DELAY_CAPTURE_CLOSE);
        }
    }

    /**
     * Walks every brick the list currently holds, clears its selection flag and redraws that
     * position.
     */
    private void resetRecyclerView() {
        List<BrickInfo> data = mRecyclerView.getCompletedBrickInfoList();
        for (BrickInfo info : data) {
            ((ActionItem) info.getExtra()).isSelected = false;
            mRecyclerView.updateItem(info.getPositionInfo().getIdxInGroup());
        }
    }

    /**
     * update UI State
     */
    public void updateState() {
        // Re-derives every item's type and icon from the model, for example after settings change
        // elsewhere. It does nothing until initFragmentView has created the list.
        if (mRecyclerView == null) {
            return;
        }
        // Same flash mapping as initFlashState: ON gives 2, AUTO gives 3 and anything else gives
        // 1.
        if (mSettingStateListener.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
            ((ActionItem) mRecyclerView.getBrickInfo(FLASH_ITEM_ID).getExtra()).type = 2;
            ((ActionItem) mRecyclerView.getBrickInfo(FLASH_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_flash_on;
        } else if (mSettingStateListener.getFlashMode().equals(Camera.Parameters.FLASH_MODE_AUTO)) {
            ((ActionItem) mRecyclerView.getBrickInfo(FLASH_ITEM_ID).getExtra()).type = 3;
            ((ActionItem) mRecyclerView.getBrickInfo(FLASH_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_flash_auto;
        } else {
            ((ActionItem) mRecyclerView.getBrickInfo(FLASH_ITEM_ID).getExtra()).type = 1;
            ((ActionItem) mRecyclerView.getBrickInfo(FLASH_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_flash_off;
        }

        // Same delay mapping as at init: 0, 3 and 5 give types 1 to 3, and any other value gives
        // type 4.
        if (mSettingStateListener.getHyperDelay() == DELAY_CAPTURE_CLOSE) {
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).type = 1;
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_hyper_off;
        } else if (mSettingStateListener.getHyperDelay() == DELAY_CAPTURE_THREE) {
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).type = 2;
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_hyper3;
        } else if (mSettingStateListener.getHyperDelay() == DELAY_CAPTURE_FIVE) {
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).type = 3;
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_hyper5;
        } else {
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).type = 4;
            ((ActionItem) mRecyclerView.getBrickInfo(HYPER_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_hyper10;
        }
        // Skipped without a gyroscope because no brick exists at GYRO_ITEM_ID then. Here a mode
        // other than 1 or 2 becomes NONE.
        if (!isLackOfGyro) {
            if (mSettingStateListener.getGyroMode() == GYRO_MODE_ONE) {
                ((ActionItem) mRecyclerView.getBrickInfo(GYRO_ITEM_ID).getExtra()).type = GYRO_MODE_ONE;
                ((ActionItem) mRecyclerView.getBrickInfo(GYRO_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_gyro1;
            } else if (mSettingStateListener.getGyroMode() == GYRO_MODE_TWIN) {
                ((ActionItem) mRecyclerView.getBrickInfo(GYRO_ITEM_ID).getExtra()).type = GYRO_MODE_TWIN;
                ((ActionItem) mRecyclerView.getBrickInfo(GYRO_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_gyro2;
            } else {
                ((ActionItem) mRecyclerView.getBrickInfo(GYRO_ITEM_ID).getExtra()).type = GYRO_MODE_NONE;
                ((ActionItem) mRecyclerView.getBrickInfo(GYRO_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_gyro_none;
            }
        }


        // The guideline counts as on exactly when the capture UI state is ASSIST.
        if (mSettingStateListener.getCaptureState() == CameraModel.CaptureUIState.ASSIST) {
            ((ActionItem) mRecyclerView.getBrickInfo(GUIDELINE_ITEM_ID).getExtra()).type = 2;
            ((ActionItem) mRecyclerView.getBrickInfo(GUIDELINE_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_guideline_selected;
        } else {
            ((ActionItem) mRecyclerView.getBrickInfo(GUIDELINE_ITEM_ID).getExtra()).type = 1;
            ((ActionItem) mRecyclerView.getBrickInfo(GUIDELINE_ITEM_ID).getExtra()).imagPath = R.drawable.icon_camera_function_guideline;
        }

        // The list is redrawn only after all fields are set, so one pass refreshes every icon.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * Undoes the shift made by onThumbnailClickToVideoCompose: it resets the translation of
     * whichever button was moved and, if the bar was open, slides the list back in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!actionShowing) {
            btnOpen.setTranslationX(0);
        } else {
            btnClose.setTranslationX(0);
            mRecyclerView.startAnimation(rightInAnimation);
        }
    }

    /**
     * Moves the visible control 50dp to the right from its origin over the configured
     * video-compose duration. When the bar is open, the list also plays its slide-out animation.
     */
    @Override
    public void onThumbnailClickToVideoCompose() {
        super.onThumbnailClickToVideoCompose();

        if (!actionShowing) {
            int translationX = (int) ResolutionUtils.convertDpToPixel(50, context);
            ViewAnimators.translateFromOrigin(btnOpen, translationX, 0, context.getResources().getInteger(R.integer.animation_to_videocompose_default_duration));
        } else {
            // Only the animation runs; the list's visibility and actionShowing stay as they were,
            // so onResume can restore the same layout.
            mRecyclerView.startAnimation(rightOutAnimation);
            int translationX = (int) ResolutionUtils.convertDpToPixel(50, context);
            ViewAnimators.translateFromOrigin(btnClose, translationX, 0, context.getResources().getInteger(R.integer.animation_to_videocompose_default_duration));
        }
    }

    /**
     * Returns the fixed key string; this class looks up its peer components in componentManager by
     * similar fixed strings.
     */
    @Override
    public String getHashCode() {
        return HASHCODE;
    }
}
