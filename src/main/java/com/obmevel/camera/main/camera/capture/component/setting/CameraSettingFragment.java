/*
 * Presents the camera settings popup: self-timer, flash, image quality, front camera, gyro mode
 * and notifications. Each setting is a radio group whose first selection is read from the
 * SettingListener, and whose button clicks write the new value back through that listener. Above
 * the settings, populateCaseModules adds one image tile per case module from the static list
 * handed to newInstance. Clicking a tile runs its jump command, records the click in
 * EntityRepository and sets notificationPending, so the next onResume may offer the
 * notification-permission dialog. Further rows open the about popup, the tutorial page, feedback,
 * media links and two screens made visible in debuggable builds.
 */
package com.obmevel.camera.main.camera.capture.component.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.schemelaunch.YoyiUriServiceImpl;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.baseui.dialog.AllowNotificationDialog;
import com.obmevel.baseui.imageview.CornerImageView;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.data.bean.CaseModuleInfo;
import com.obmevel.camera.datatransfer.DataTransferActivity;
import com.obmevel.camera.entity.CaseModuleEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.navigation.NavigationUtils;
import com.obmevel.camera.setting.env.EnvSettingActivity;
import com.obmevel.camera.setting.loginsdk.LoginSdkTestActivity;
import com.obmevel.camera.widget.SwitchButton;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/Setting/open")
public class CameraSettingFragment extends PopupComponent {

    /*========================================= Variable Zone =========================================*/
    private SwitchButton avSwitch;
    private RadioGroup timeGroup;
    private RadioButton timeClose;
    private RadioButton timeThreeSecond;
    private RadioButton timeFiveSecond;
    private RadioButton timeTenSecond;

    private RadioGroup flashGroup;
    private RadioButton flashClose;
    private RadioButton flashOpen;
    private RadioButton flashAuto;

    private RadioGroup qualityGroup;
    private RadioButton qualityHigh;
    private RadioButton qualityNormal;

    private RadioGroup frontCameraGroup;
    private RadioButton frontCameraOn;
    private RadioButton frontCameraOff;

    private RadioGroup gyroGroup;
    private RadioButton gyroOne;
    private RadioButton gyroTwin;
    private RadioButton gyroNone;

    private RadioGroup notificationGroup;
    private RadioButton notificationOn;
    private RadioButton notificationOff;

    private SettingListener settingListener;

    private RelativeLayout layoutFourth,gyroLayout,dataTransferLayout;

    private TextView versionText;

    private AboutYOYIFragment aboutFragment;

    /**
     * Opened by onTutorialClick through NavigationUtils.openUrl.
     */
    private final String YOYI_TUTORIAL_URL = "https://www.camera-app.example/1806/m_392135240332.html";

    private LinearLayout caseModuleContainer;

    /**
     * Static, so the list is shared by every instance and outlives any single popup. newInstance
     * replaces it only when it is given a list.
     */
    private static List<CaseModuleInfo> caseModules = new ArrayList<>();

    private Guideline guideline;

    // indexed by timer seconds
    private int[] timeIds = {
            R.id.setting_time_close,
            0, 0,
            R.id.setting_time_three_second,
            0,
            R.id.setting_time_five_second,
            0, 0, 0, 0,
            R.id.setting_time_ten_second};

    /**
     * setSettingListener must be called before the view is created, because initViews reads the
     * listener without a null check; one the system recreates without it closes at once.
     */
    public static CameraSettingFragment newInstance(Bundle bundle, List<CaseModuleInfo> list) {
        CameraSettingFragment cameraSettingFragment = new CameraSettingFragment();
        cameraSettingFragment.setArguments(bundle);
        // A null list leaves the list from an earlier call in place, and those modules are shown
        // again.
        if (list != null) {
            caseModules = list;
        }
        return cameraSettingFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen no-title theme lets the popup cover the whole screen, matching the
        // window size set in onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_camera_setting, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (settingListener == null) {
            // dismissAllowingStateLoss is used because this can run after the activity has saved
            // its state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
            return;
        }
        initViews(view);
    }

    private void populateCaseModules() {
        // Each tile's width is the screen width minus one margin per tile plus one, and each tile
        // has only a left margin. For example, with a 1080px screen, a 45px margin and 2 modules,
        // each tile is 1080 - 45 * 3 = 945px wide.
        int margin = (int) ScreenUtils.dpToPx(15, getContext());
        for (CaseModuleInfo caseModuleInfo : caseModules) {
            CornerImageView imageView = new CornerImageView(getContext());
            imageView.setRadius((int) ScreenUtils.dpToPx(5, getContext()));
            imageView.setBackground(getResources().getDrawable(R.drawable.bg_case_module));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = ScreenUtils.getScreenWidth(getContext()) - margin * (caseModules.size() + 1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(margin, 0, 0, 0);
            imageView.setLayoutParams(params);

            // The lambda captures this tile's module info, image view and width, so each tile acts
            // only on its own module.
            imageView.setOnClickListener(v -> {

                YoyiUriServiceImpl.getInstance().handleUriString(caseModuleInfo.jumpCommand);

                CaseModuleEntity caseModuleEntity = new CaseModuleEntity();
                caseModuleEntity.setCaseId(caseModuleInfo.id);
                caseModuleEntity.setName(caseModuleInfo.name);
                // The repository result is kept as hadClick before the entity is marked clicked
                // and written back with updateCaseModule.
                boolean hadClick = EntityRepository.getInstance().deleteCaseModule(caseModuleEntity);
                caseModuleEntity.setHasClick(true);

                EntityRepository.getInstance().updateCaseModule(caseModuleEntity);
                // The tile's image is reloaded after the click, this time passing imageSmallUrl.
                loadCaseImage(caseModuleInfo, imageView, caseModuleEntity, width, caseModuleInfo.imageSmallUrl);

                // onResume reads this flag, so the permission prompt is considered the next time
                // this popup resumes after the tile's action.
                notificationPending = true;

                // The stored click state is read before setHasClick(true), so only a module's
                // first click is reported.
                if (!hadClick) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("key1", String.valueOf(caseModuleEntity.getCaseId()));
                    // The event carries the module's case id under key1.
                    CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), "10011", "0001", map);
                }

            });
            // A fresh entity with the same id and name is built for the initial load. Its
            // repository result picks imageSmallUrl when true and customSmallerUrl otherwise.
            CaseModuleEntity caseModuleEntity = new CaseModuleEntity();
            caseModuleEntity.setCaseId(caseModuleInfo.id);
            caseModuleEntity.setName(caseModuleInfo.name);

            EntityRepository entityRepository = EntityRepository.getInstance();
            boolean customUrl = entityRepository.deleteCaseModule(caseModuleEntity);
            loadCaseImage(caseModuleInfo, imageView, caseModuleEntity, width, customUrl ? caseModuleInfo.imageSmallUrl : caseModuleInfo.customSmallerUrl);
            caseModuleContainer.addView(imageView);
        }
    }


    /**
     * Picks a bundled banner by the default locale's language: the Chinese banner for zh and the
     * English one for any other language. It then scales the banner to a height of 110dp and at
     * most the tile width.
     */
    private void loadCaseImage(CaseModuleInfo caseModuleInfo, ImageView imageView, CaseModuleEntity caseModuleEntity, int width, String url) {
        if (Locale.getDefault().getLanguage().equals("zh")) {
            imageView.setImageBitmap(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cn_banner_02_tutorial), (int) ScreenUtils.dpToPx(110, getContext()), width));
        } else {
            imageView.setImageBitmap(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.en_banner_02_tutorial), (int) ScreenUtils.dpToPx(110, getContext()), width));
        }
    }

    /**
     * The value passed as width is the target height: the bitmap is scaled uniformly so its height
     * equals it, then handed to cropBitmap. For example, a 1200x300 banner with width 330 and
     * height 945 scales by 1.1 to 1320x330, and is then cropped to 945x330. A null input returns
     * null without scaling.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (null == bitmap)
            return null;
        int oldHeight = bitmap.getHeight();
        int oldWidth = bitmap.getWidth();
        float scaleHeight = ((float) width) / oldHeight;
        Matrix matrix = new Matrix();
        matrix.preScale(scaleHeight, scaleHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, false);

        return cropBitmap(scaledBitmap, width, height);
    }

    /**
     * Keeps the top-left region and clamps each side to its limit, so a bitmap already within both
     * limits comes back at its own size.
     */
    public Bitmap cropBitmap(Bitmap bitmap, float height, int width) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        float h = bitmap.getHeight();

        if (w > width) {
            w = width;
        }
        if (h > height) {
            h = height;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, w, (int) h);
    }

    private void initViews(View view) {

        // This font is applied to every radio button label below.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "BebasNeue-Regular.otf");

        view.findViewById(R.id.setting_close).setOnClickListener(this::onCloseClick);

        guideline = view.findViewById(R.id.guideline1);
        // On notched OPPO devices, the top guideline moves down 25dp to keep the content clear of
        // the notch.
        if ("OPPO".equals(Build.MANUFACTURER) && ScreenUtils.hasNotch(getContext())) {
            guideline.setGuidelineBegin((int) ScreenUtils.dpToPx(25, getContext()));
        }

        caseModuleContainer = view.findViewById(R.id.case_module_container);
        // caseModuleContainer must be found before this call, because populateCaseModules adds its
        // tiles to it.
        populateCaseModules();

        layoutFourth = view.findViewById(R.id.relativeLayout4);
        gyroLayout = view.findViewById(R.id.gyrorelativeLayout);

        avSwitch = view.findViewById(R.id.setting_av);
        avSwitch.setStatusChangeListener(CameraSettingFragment::onAvChanged);

        timeGroup = view.findViewById(R.id.setting_time_rg);
        timeClose = view.findViewById(R.id.setting_time_close);
        timeThreeSecond = view.findViewById(R.id.setting_time_three_second);
        timeFiveSecond = view.findViewById(R.id.setting_time_five_second);
        timeTenSecond = view.findViewById(R.id.setting_time_ten_second);

        timeClose.setTypeface(typeface);
        timeThreeSecond.setTypeface(typeface);
        timeFiveSecond.setTypeface(typeface);
        timeTenSecond.setTypeface(typeface);

        timeGroup.setOnCheckedChangeListener(CameraSettingFragment::onTimerChecked);
        syncTimerSelection();
        timeClose.setOnClickListener(this::onTimerOffClick);
        timeThreeSecond.setOnClickListener(this::onTimer3Click);
        timeFiveSecond.setOnClickListener(this::onTimer5Click);
        timeTenSecond.setOnClickListener(this::onTimer10Click);
        // timeIds maps seconds to button ids; for example, 5 gives setting_time_five_second. This
        // check runs after syncTimerSelection, so it sets the final selection, including 5
        // seconds, which syncTimerSelection shows as off.
        timeGroup.check(timeIds[settingListener.getTimer()]);

        flashGroup = view.findViewById(R.id.setting_flash_rg);
        flashClose = view.findViewById(R.id.setting_flash_close);
        flashOpen = view.findViewById(R.id.setting_flash_open);
        flashAuto = view.findViewById(R.id.setting_flash_auto);
        flashClose.setTypeface(typeface);
        flashOpen.setTypeface(typeface);
        flashAuto.setTypeface(typeface);
        flashGroup.setOnCheckedChangeListener(CameraSettingFragment::onFlashChecked);
        syncFlashSelection();

        qualityGroup = view.findViewById(R.id.setting_image_quality);
        qualityHigh = view.findViewById(R.id.setting_quality_high);
        qualityNormal = view.findViewById(R.id.setting_quality_normal);
        qualityHigh.setTypeface(typeface);
        qualityNormal.setTypeface(typeface);
        qualityHigh.setOnClickListener(this::onQualityHighClick);
        qualityNormal.setOnClickListener(this::onQualityNormalClick);

        // Quality has no listener-driven sync method; the stored flag picks the checked button
        // directly.
        int checkedId = settingListener.isHighQuality() ? R.id.setting_quality_high : R.id.setting_quality_normal;
        qualityGroup.check(checkedId);

        frontCameraGroup = view.findViewById(R.id.setting_front_camerare);
        frontCameraOn = view.findViewById(R.id.setting_front_camerare_on);
        frontCameraOff = view.findViewById(R.id.setting_front_camerare_off);
        frontCameraOn.setTypeface(typeface);
        frontCameraOff.setTypeface(typeface);
        frontCameraOn.setOnClickListener(this::onFrontCameraOnClick);
        frontCameraOff.setOnClickListener(this::onFrontCameraOffClick);

        boolean front = settingListener.isFrontCamera();
        int frontCameraId = front ? R.id.setting_front_camerare_on : R.id.setting_front_camerare_off;
        frontCameraGroup.check(frontCameraId);

        gyroGroup = view.findViewById(R.id.setting_gyro);
        gyroOne = view.findViewById(R.id.setting_gyro_one);
        gyroTwin = view.findViewById(R.id.setting_gyro_twin);
        gyroNone = view.findViewById(R.id.setting_gyro_none);
        gyroOne.setTypeface(typeface);
        gyroTwin.setTypeface(typeface);
        gyroNone.setTypeface(typeface);

        int gyro;
        // A gyro value of 1 selects one and 2 selects twin; any other value selects none. The
        // click handlers below write 1, 2 and 3.
        if (settingListener.getGyro() == 1) {
            gyro = R.id.setting_gyro_one;
        } else if (settingListener.getGyro() == 2) {
            gyro = R.id.setting_gyro_twin;
        } else {
            gyro = R.id.setting_gyro_none;
        }
        gyroGroup.check(gyro);

        // Devices reported as lacking a gyro hide the whole row, although the selection above has
        // already been set.
        if (DeviceUtils.isLackOfGyro(getContext())) {
            gyroLayout.setVisibility(View.GONE);
        }

        gyroOne.setOnClickListener(this::onGyroOneClick);
        gyroTwin.setOnClickListener(this::onGyroTwinClick);
        gyroNone.setOnClickListener(this::onGyroNoneClick);

        notificationGroup = view.findViewById(R.id.setting_notification);
        notificationOff = view.findViewById(R.id.setting_notification_off);
        notificationOn = view.findViewById(R.id.setting_notification_on);

        dataTransferLayout = view.findViewById(R.id.dataTransferRelativeLayout);
        notificationOff.setTypeface(typeface);
        notificationOn.setTypeface(typeface);

        int notificationOffOrNot;
        // A notification value of 1 shows off, and any other value shows on. The click handlers
        // write 1 for off and 2 for on.
        if (settingListener.getNotification() == 1) {
            notificationOffOrNot = R.id.setting_notification_off;
        } else {
            notificationOffOrNot = R.id.setting_notification_on;
        }
        notificationGroup.check(notificationOffOrNot);
        notificationOff.setOnClickListener(this::onNotificationOffClick);
        notificationOn.setOnClickListener(this::onNotificationOnClick);

        //数据迁移
        dataTransferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DataTransferActivity.class);
                startActivity(intent);
            }
        });
        // The row gets a click handler but is hidden right after, so it cannot be tapped unless
        // made visible elsewhere.
        dataTransferLayout.setVisibility(View.GONE);

        view.findViewById(R.id.aboutYOYIRelativeLayout).setOnClickListener(this::onAboutClick);
        view.findViewById(R.id.tutorialRelativeLayout).setOnClickListener(this::onTutorialClick);
        view.findViewById(R.id.feedbakRelativeLayout).setOnClickListener(this::onFeedbackClick);

        view.findViewById(R.id.third_first).setOnClickListener(this::onFirstMediaClick);
        view.findViewById(R.id.third_second).setOnClickListener(this::onSecondMediaClick);
        // The fourth media link stays visible only when the system language is zh. Its click
        // handler is still attached in every case.
        if (!(DeviceUtils.getSystemLanguage().equals("zh"))) {
            view.findViewById(R.id.third_fourth).setVisibility(View.GONE);
        }
        view.findViewById(R.id.third_fourth).setOnClickListener(this::onFourthMediaClick);
        // In debuggable builds, the login-test and environment rows are forced visible. In other
        // builds, their visibility comes from the layout.
        if (BasicConfig.getInstance().isDebuggable()) {
            view.findViewById(R.id.loginRelativeLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.envRelativeLayout).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.loginRelativeLayout).setOnClickListener(this::onLoginClick);
        view.findViewById(R.id.envRelativeLayout).setOnClickListener(this::onEnvClick);
        // The flash click handlers are attached here, after syncFlashSelection has already set the
        // initial flash button.
        flashOpen.setOnClickListener(this::onFlashOnClick);
        flashAuto.setOnClickListener(this::onFlashAutoClick);
        flashClose.setOnClickListener(this::onFlashOffClick);

        //version
        versionText = view.findViewById(R.id.setting_version);
        // The same version display name as the about popup, built from the application context.
        versionText.setText(VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).aboutDisplayName(BasicConfig.getInstance().getAppContext()));
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private static void onTimerChecked(RadioGroup group, int checkedId) {

    }

    private void onTimerOffClick(View btn) {
        settingListener.setTimer(0);
    }

    private void onTimer3Click(View btn) {
        settingListener.setTimer(3);
    }

    private void onTimer5Click(View btn) {
        settingListener.setTimer(5);
    }

    private void onTimer10Click(View btn) {
        settingListener.setTimer(10);
    }

    private void onQualityHighClick(View btn) {
        settingListener.setHighQuality(true);
    }

    private void onQualityNormalClick(View btn) {
        settingListener.setHighQuality(false);
    }

    private void onFrontCameraOnClick(View btn) {
        settingListener.setFrontCamera(true);
    }

    private void onFrontCameraOffClick(View btn) {
        settingListener.setFrontCamera(false);
    }

    private void onGyroOneClick(View btn) {
        settingListener.setGyro(1);
    }

    private void onGyroTwinClick(View btn) {
        settingListener.setGyro(2);
    }

    private void onGyroNoneClick(View btn) {
        settingListener.setGyro(3);
    }

    private void onNotificationOffClick(View btn){
        settingListener.setNotification(1);
    }

    private void onNotificationOnClick(View btn){
        settingListener.setNotification(2);
    }

    private static void onAvChanged(boolean changedToOn) {

    }

    /**
     * One AboutYOYIFragment is created lazily per settings instance and reused on later taps. It
     * is shown on the activity's fragment manager, tagged with this class's simple name.
     */
    private void onAboutClick(View btn) {
        if (aboutFragment == null) {
            aboutFragment = AboutYOYIFragment.newInstance(null);
        }
        aboutFragment.show(getActivity().getSupportFragmentManager(), CameraSettingFragment.class.getSimpleName());
    }

    private void onTutorialClick(View btn) {
        NavigationUtils.openUrl(getActivity(), YOYI_TUTORIAL_URL);
    }

    private void onFeedbackClick(View btn) {
        // Unlike the other rows, this one uses openPage with the activity cast to Context, passing
        // a fixed identifier.
        NavigationUtils.openPage((Context) getActivity(), "yoyi-android");
    }

    private void onFirstMediaClick(View view) {
        NavigationUtils.openUrl(getActivity(), getString(R.string.first_mediaUrl));
    }

    private void onSecondMediaClick(View view) {
        NavigationUtils.openUrl(getActivity(), getString(R.string.second_mediaUrl));
    }

    private void onFourthMediaClick(View view) {
        NavigationUtils.openUrl(getActivity(), getString(R.string.fourth_mediaUrl));
    }

    private void onLoginClick(View view) {
        Intent intent = new Intent(getActivity(), LoginSdkTestActivity.class);
        startActivity(intent);
    }

    private void onEnvClick(View view) {
        Intent intent = new Intent(getActivity(), EnvSettingActivity.class);
        startActivity(intent);
    }

    private static void onFlashChecked(RadioGroup group, int checkedId) {

    }

    /**
     * These flash handlers check the listener for null; the other click handlers call it directly.
     */
    private void onFlashOnClick(View btn) {
        if (settingListener != null) {
            settingListener.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        }
    }

    private void onFlashAutoClick(View btn) {
        if (settingListener != null) {
            settingListener.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        }
    }

    private void onFlashOffClick(View btn) {
        if (settingListener != null) {
            settingListener.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    /**
     * Sets the buttons directly rather than through the group. Only 3 and 10 get their own button;
     * every other value, including 5, checks off.
     */
    private void syncTimerSelection() {
        if (settingListener.getTimer() == 3) {
            timeThreeSecond.setChecked(true);
        } else if (settingListener.getTimer() == 10) {
            timeTenSecond.setChecked(true);
        } else {
            timeClose.setChecked(true);
        }
    }

    /**
     * getFlashMode must not return null, because equals is called on its result. Any mode other
     * than on or auto shows as off.
     */
    private void syncFlashSelection() {
        if (settingListener.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
            flashOpen.setChecked(true);
        } else if (settingListener.getFlashMode().equals(Camera.Parameters.FLASH_MODE_AUTO)) {
            flashAuto.setChecked(true);
        } else {
            flashClose.setChecked(true);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside cancels the popup, and the transparent background lets the layout draw
        // its own backdrop.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setFullScreen();
        return dialog;
    }

    /**
     * Set by a tile click and cleared in onResume once the permission check has run.
     */
    private boolean notificationPending = false;

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("CameraSettingFragment", "onResume ClassCastException", e);
            }
        }

        // The preference is written before the dialog is shown, so the prompt appears at most once
        // while it stays true. The pending flag is also cleared when notifications are already
        // enabled, so nothing is rechecked until another tile click.
        if (notificationPending && !SharedPrefs.getInstance().getBoolean("CameraSettingFragmentNotification", false)) {
            if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                AllowNotificationDialog allowNotificationDialog = new AllowNotificationDialog.Builder().resourceId(R.layout.layout_allow_notification_permission_dialog)
                        .title(getContext().getString(R.string.alarm_alert1_title))
                        .content(getContext().getString(R.string.alarm_alert1_content))
                        .confirmText(getContext().getString(R.string.alarm_alert2_go_setting))
                        .cancelText(getContext().getString(R.string.alarm_alert2_cancel))
                        .confirmListener(new AllowNotificationDialog.Builder.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming opens this app's system settings page, where
                                // notifications can be enabled; cancelling does nothing.
                                openAppSettings();
                            }
                        })
                        .layout(270, 307)
                        .cancelListener(new AllowNotificationDialog.Builder.CancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        })
                        .hideCancel(false)
                        .build();

                SharedPrefs.getInstance().putBoolean("CameraSettingFragmentNotification", true);
                allowNotificationDialog.showFromFragment(this);
            }
            notificationPending = false;
        }

        setFullScreen();
    }

    public void openAppSettings() {
        // The package URI targets this app's own details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        // The request code is 203, and the result comes back to this fragment via asFragment.
        this.asFragment().startActivityForResult(intent, 203);
    }

    @Override
    public void onStart() {
        super.onStart();
        if ((null != getDialog()) && (null != getDialog().getWindow())) {
            // The dialog was created not focusable in onCreateDialog. Clearing the flag here, once
            // the window exists, lets the popup take focus and input.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Sets the listener that supplies and stores every setting. It must be called before the view
     * is created.
     */
    public void setSettingListener(SettingListener listener) {
        this.settingListener = listener;
    }

    /**
     * As this fragment uses it, the timer is in seconds (0, 3, 5 or 10 are written), and flash
     * mode is one of the Camera.Parameters FLASH_MODE constants. Gyro is 1, 2 or 3, and
     * notification is 1 for off and 2 for on.
     */
    public interface SettingListener {
        int getTimer();

        int getNotification();

        void setTimer(int second);

        String getFlashMode();

        void setFlashMode(String mode);

        boolean isHighQuality();

        void setHighQuality(boolean highQuality);

        boolean isFrontCamera();

        void setFrontCamera(boolean frontCamera);

        int getGyro();

        void setGyro(int gyro);

        /**
         * The boolean result is ignored by this fragment's click handlers.
         */
        boolean setNotification(int notification);
    }
}
