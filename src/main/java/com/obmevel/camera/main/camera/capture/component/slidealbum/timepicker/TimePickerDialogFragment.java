/*
 * Shows a full-screen bottom dialog where the user picks a reminder time on wheels run by a
 * WheelController, and a repeat mode of NONE, DAILY, WEEKLY or MONTHLY. Builder fills a
 * TimePickerParams that newInstance keeps on the fragment; onCreateView binds the views and then
 * restoreRepeat reapplies the mode of the given AlbumSnapshot. The choice lives in repeatType and
 * is mirrored in the option highlights and in the controller's repeat mode, which the option taps
 * set to the option index plus one. Saving requires the calendar read permission; with it,
 * saveReminder packs the wheel positions into an AlbumSnapshot, passes it to the callback, reports
 * statistics and closes.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.baseui.dialog.AllowNotificationDialog;
import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;
import com.yy.mobile.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闹钟设置弹窗
 */
public class TimePickerDialogFragment extends PopupComponent implements View.OnClickListener {

    /**
     * Option labels and their indicator views, filled by bindViews in the same order as
     * repeatTypes, so index 0 to 3 means NONE, DAILY, WEEKLY and MONTHLY in all three.
     */
    private List<TextView> optionTexts = new ArrayList<>();
    private List<View> indicatorViews = new ArrayList<>();
    /**
     * True while the first wheel scroll should still auto-select DAILY and brighten the wheel
     * text; onScrollStart clears it and tapping NONE sets it again.
     */
    private boolean pendingAutoSelect = true;
    /**
     * 重复类型
     */
    private String repeatType = "NONE";
    /**
     * A position in this array is the index used by selectOption and restoreRepeat; an index
     * outside 0 to 3 would throw.
     */
    private String[] repeatTypes = {"NONE", "DAILY", "WEEKLY", "MONTHLY"};
    /**
     * 根布局
     */
    private View rootView;
    /**
     * Held in a plain field rather than in the arguments Bundle, so it is only present on a
     * fragment made through newInstance.
     */
    TimePickerParams config;

    /**
     * 创建 timePickerDialogFragment
     *
     * @param args {@link TimePickerDialogFragment#setArguments(Bundle)}
     */
    public static TimePickerDialogFragment newInstance(Bundle args, TimePickerParams config) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.setConfig(config);
        fragment.setArguments(args);
        return fragment;
    }

    private void setConfig(TimePickerParams config) {
        this.config = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onCreateDialog, because DialogFragment applies the style and theme when
        // it builds the dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        onEventBind();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog; the display event below is reported on every start,
        // including each return from another screen such as system settings.
        super.onStart();
        // The window is created non-focusable in onCreateDialog; focus is given back here, only
        // after the dialog is showing.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        //上报 弹窗展示
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(
                LoginUtils.getSdkLongValue(),
                "10002",
                "0005");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // A host that is not a BaseActivity throws ClassCastException here; it is only logged,
            // so the dialog still opens.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs on every resume, after hideSystemUi, so full screen is reapplied whenever the
        // dialog comes back to the front.
        setFullScreen();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Starts non-focusable; onStart clears this flag once the dialog is on screen.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        setFullScreen();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no container layout params from the XML root are applied.
        rootView = inflater.inflate(R.layout.layout_timepicker_dialog, null);
        // bindViews fills the option lists and creates wheelController, which restoreRepeat then
        // uses.
        bindViews(rootView);
        restoreRepeat();
        return rootView;
    }

    private WheelController wheelController;

    /**
     * 加载参数, 恢复当初设置
     */
    private void restoreRepeat() {
        // Must run after bindViews, because it uses wheelController and the option lists that
        // bindViews creates. config is null when the system recreated the dialog, so there is
        // nothing to restore.
        if (config != null && config.reminder != null) {
            // Without a thumbnailPath nothing is restored: repeatType stays NONE and the options
            // keep their colours from the layout.
            if (config.reminder.thumbnailPath != null) {
                // Any unrecognised string keeps index 0 and restores as NONE with repeat mode 1.
                // Example: WEEKLY gives index 2, repeat mode 3 and the weekly option highlighted.
                int index = 0;
                switch (config.reminder.thumbnailPath) {
                    case "NONE":
                        index = 0;
                        break;
                    case "DAILY":
                        index = 1;
                        break;
                    case "WEEKLY":
                        index = 2;
                        break;
                    case "MONTHLY":
                        index = 3;
                        break;
                }

                // pendingAutoSelect stays true, so with a restored DAILY the first scroll keeps
                // that selection and only turns the wheel text white.
                wheelController.setRepeatMode(index+1);
                selectOption(index);
            }
        }
    }

    View bindViews(View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.reminder_text);
        TextView cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        TextView saveButton = (TextView) rootView.findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        TextView noneButton = (TextView) rootView.findViewById(R.id.tv_none);
        noneButton.setOnClickListener(this);
        TextView dailyButton = (TextView) rootView.findViewById(R.id.tv_daily);
        dailyButton.setOnClickListener(this);
        TextView weeklyButton = (TextView) rootView.findViewById(R.id.tv_weekly);
        weeklyButton.setOnClickListener(this);
        TextView monthlyButton = (TextView) rootView.findViewById(R.id.tv_monthly);
        monthlyButton.setOnClickListener(this);
        // Chinese UI gets synthetic bold on all labels, the title included; other languages load
        // the asset font on each bind, and there the title keeps its default typeface.
        if (DeviceUtils.getSystemLanguage().equals("zh")) {
            textView.getPaint().setFakeBoldText(true);
            cancelButton.getPaint().setFakeBoldText(true);
            saveButton.getPaint().setFakeBoldText(true);
            noneButton.getPaint().setFakeBoldText(true);
            dailyButton.getPaint().setFakeBoldText(true);
            weeklyButton.getPaint().setFakeBoldText(true);
            monthlyButton.getPaint().setFakeBoldText(true);
        } else {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "BebasNeue-Regular.otf");
            cancelButton.setTypeface(typeface);
            saveButton.setTypeface(typeface);
            noneButton.setTypeface(typeface);
            dailyButton.setTypeface(typeface);
            weeklyButton.setTypeface(typeface);
            monthlyButton.setTypeface(typeface);

        }

        // The order here must match repeatTypes, since selectOption indexes these lists with the
        // same index.
        optionTexts.add(noneButton);
        optionTexts.add(dailyButton);
        optionTexts.add(weeklyButton);
        optionTexts.add(monthlyButton);
        indicatorViews.add(rootView.findViewById(R.id.indicator_none));
        indicatorViews.add(rootView.findViewById(R.id.indicator_daily));
        indicatorViews.add(rootView.findViewById(R.id.indicator_weekly));
        indicatorViews.add(rootView.findViewById(R.id.indicator_monthly));

        // config is passed as is, so it is null here when the system recreated the dialog.
        wheelController = new WheelController(rootView, config, new WheelScrollListener() {
            @Override
            public void onScrollEnd(WheelView wheelView) {
            }

            @Override
            public void onScrollStart(WheelView wheelView) {
                // Only the first scroll after opening, or after tapping NONE, acts: if no repeat
                // is chosen it highlights DAILY without calling setRepeatMode, then shows the
                // wheel text in opaque white (-1 is 0xFFFFFFFF).
                if (pendingAutoSelect) {
                    if (repeatType.equals("NONE"))
                        selectOption(1);
                    wheelController.setWheelTextColor(-1);
                    pendingAutoSelect = false;
                }
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id over the six buttons registered in bindViews; any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_save) {
            //保存
            int write = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR);
            //未授权
            if (write != PackageManager.PERMISSION_GRANTED) {
                //false  首次 未点击勾选读取日历权限不再提示;   true 勾选了读取日历权限点击不再提示, 则需要前往系统设置里面修改
                boolean hasDeny = SharedPrefs.getInstance().getBoolean("hasDeny", false);
                //首次跳系统权限申请组件
                if (!hasDeny) {
                    // Only READ_CALENDAR is checked, but both read and write are requested with
                    // code 777; the flag is written right after, so later saves without permission
                    // take the dialog branch instead of asking the system again.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 777);
                    SharedPrefs.getInstance().putBoolean("hasDeny", true);
                } else {//打开自定义描述权限弹窗
                    // Explains why the permission is needed and offers the system settings page;
                    // cancelling also closes this picker.
                    new AllowNotificationDialog.Builder()
                            .resourceId(R.layout.layout_allow_notification_permission_dialog)
                            .title(getString(R.string.alarm_alert2_title))
                            .content(getString(R.string.alarm_alert2_content))
                            .confirmText(getString(R.string.alarm_alert2_go_setting))
                            .cancelText(getString(R.string.alarm_alert2_cancel))
                            .confirmListener(new AllowNotificationDialog.Builder.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    //打开系统权限设置界面
                                    openAppSettings();
                                }
                            }).layout(270, 307)
                            .cancelListener(new AllowNotificationDialog.Builder.CancelListener() {
                                @Override
                                public void onCancel() {
                                    dismiss();
                                }
                            })
                            .hideCancel(false)
                            .build().showFromFragment(this);
                }
            } else {
                //设置闹钟
                saveReminder();
            }
        } else if (id == R.id.tv_none) {
            //关闭闹钟
            wheelController.setRepeatMode(1);
            // Re-arms the auto-select so the next scroll picks DAILY again; with the dimmed wheel
            // text below, this shows that no reminder time is chosen.
            pendingAutoSelect = true;
            selectOption(0);
            //清除状态
            wheelController.setWheelTextColor(0x4CFFFFFF);
        } else if (id == R.id.tv_daily) {
            //设置每天重复
            wheelController.setRepeatMode(2);
            // Each repeat option sets the controller's mode to its index plus one before updating
            // the highlights.
            selectOption(1);
        } else if (id == R.id.tv_weekly) {
            //设置每周重复
            wheelController.setRepeatMode(3);
            selectOption(2);
        } else if (id == R.id.tv_monthly) {
            //设置每月重复
            wheelController.setRepeatMode(4);
            selectOption(3);
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings screen open on this app's detail page.
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        // Started from the activity, so the result with code 203 goes to the host activity rather
        // than to this fragment.
        getActivity().startActivityForResult(intent, 203);
    }

    /**
     * 选择
     *
     * @param index 设置成重复的哪一项
     */
    private void selectOption(int index) {
        // Updates repeatType and the highlights only; the controller's repeat mode is left to the
        // caller.
        repeatType = repeatTypes[index];
        for (TextView tv : optionTexts) {
            // 0x4CFFFFFF is white at about 30% opacity; 0xFFFFF800 below is opaque yellow.
            tv.setTextColor(0x4CFFFFFF);
        }
        for (View tv : indicatorViews) {
            tv.setVisibility(View.GONE);
        }
        optionTexts.get(index).setTextColor(0xFFFFF800);
        indicatorViews.get(index).setVisibility(View.VISIBLE);
    }

    /**
     * 保存闹钟
     */
    public void saveReminder() {
        // With no callback, or no config after the system recreated the dialog, nothing is saved
        // and the dialog stays open.
        if (config != null && config.callback != null) {

            // For NONE only thumbnailPath is filled; the wheel positions are not stored.
            AlbumSnapshot albumSnapshot = new AlbumSnapshot();
            albumSnapshot.thumbnailPath = repeatType;
            if (repeatType != "NONE") {
                // Wheel positions are zero-based, so the stored sortIndex is one-based: day item 0
                // becomes 1.
                albumSnapshot.sortIndex = wheelController.dayWheel.getCurrentItem() + 1;
                albumSnapshot.albumType = wheelController.periodWheel.getCurrentItem();
                albumSnapshot.photoCount = wheelController.hourWheel.getCurrentItem();
                albumSnapshot.visibility = wheelController.minuteWheel.getCurrentItem();
            }
            // The callback receives this fragment and runs before the statistics report and
            // dismiss.
            config.callback.onSave(this, albumSnapshot);
            if (repeatType != "NONE") {
                String key1 = "0";
                // Maps repeat mode to the report key: 2 gives "0", 3 gives "1", 4 gives "2"; any
                // other mode keeps "0". Example: after tapping WEEKLY the mode is 3 and key1 is
                // "1".
                switch (wheelController.repeatMode) {
                    case 2:
                        key1 = "0";
                        break;
                    case 3:
                        key1 = "1";
                        break;
                    case 4:
                        key1 = "2";
                        break;
                }

                Map<String, String> map = new HashMap<>();
                map.put("key1", key1);
                CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(
                        LoginUtils.getSdkLongValue(),
                        "10002",
                        "0004",
                        map);
            }
            dismiss();
        }
    }

    /**
     * builder
     */
    public static class Builder {

        /**
         * Filled by the setters and handed to newInstance; build2 passes null arguments, so the
         * fragment has no Bundle.
         */
        TimePickerParams config;

        public Builder() {
            config = new TimePickerParams();
        }

        /**
         * hour, minute and second are only stored in the params here; what they do is up to
         * WheelController, which receives the params.
         */
        public Builder setHour(int hour) {
            config.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            config.minute = minute;
            return this;
        }

        public Builder setSecond(int second) {
            config.second = second;
            return this;
        }

        /**
         * The snapshot's thumbnailPath carries the repeat type string that restoreRepeat reads.
         */
        public Builder setReminder(AlbumSnapshot reminder) {
            config.reminder = reminder;
            return this;
        }

        /**
         * Receives this fragment and the built AlbumSnapshot from saveReminder.
         */
        public Builder setCallback(ReminderCallback callback) {
            config.callback = callback;
            return this;
        }

        public TimePickerDialogFragment build2() {
            return TimePickerDialogFragment.newInstance(null, config);
        }
    }

}
