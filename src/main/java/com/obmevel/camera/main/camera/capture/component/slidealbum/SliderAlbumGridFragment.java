/*
 * Shows the user's albums in a two-column grid topped by one full-width card, and passes taps,
 * long presses, deletes, renames and reminder picks on to a SliderAlbumPresenter, which supplies
 * the album list and holds the scrolling and editing flags. The presenter must be set before the
 * view is created: onCreateView wires the views, fills items from the presenter in reverse with
 * the viewType 100 card first, and builds the adapter over that same list. A pull-down, allowed
 * only while the grid is at its top, moves the panel and ends in presenter.onPanelHidden, and
 * dismissLoading puts the moved views back. Reminder picks are stored by onAlarmClick and turned
 * into calendar events by onReminderSet.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.baseui.widget.SpacingItemDecoration;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker.ReminderCallback;
import com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker.TimePickerDialogFragment;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SliderAlbumGridFragment extends BaseFragment implements View.OnClickListener, SliderAlbumGridAdapter.GridItemListener, ReminderCallback {

    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    SliderAlbumGridAdapter adapter;
    private ImageView changeDisplayView;
    private View editButton;
    private View createButton;

    /**
     * The adapter is built over this same list, so each change here needs a matching notify call
     * on the adapter; reloadItems refills it in place rather than replacing it.
     */
    List<AlbumItem> items = new ArrayList<>();

    /**
     * Resting tops of the display toggle and edit button, captured on the first pull; 0 means not
     * captured yet, which dismissLoading checks before restoring positions.
     */
    private int displayTop;
    private int editTop;
    SliderAlbumPresenter presenter;
    private AlbumPullDownLayout pullDownLayout;
    private Vibrator vibrator;

    private Guideline guideline;
    /**
     * Set by the last onAlarmClick and read later by onReminderSet when the time picker reports
     * back.
     */
    private long albumId;
    private String albumName;
    private boolean repeat;
    private int position;

    public void setPresenter(SliderAlbumPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing before the adapter exists and skips DELETE_ALBUM updates; otherwise items is
     * reloaded, but the adapter is notified only while the presenter reports scrolling.
     */
    public void onUpdate(SliderAlbumPresenter.UpdataAction action) {
        if(adapter == null) {
            return;
        }
        if(action == SliderAlbumPresenter.UpdataAction.DELETE_ALBUM) {
            return;
        }

        reloadItems();

        if(presenter.isScrolling())  {
            this.adapter.notifyDataSetChanged();
        }
    }
    /**
     * When the presenter is no longer scrolling and tops were captured, the toggle and edit button
     * return to their saved tops and the layout to Y 0. Any edit in progress is then ended, and
     * the display toggle stays visible only in the scrolling state, where the grid is also
     * rebound.
     */
    public void dismissLoading() {
        if(!presenter.isScrolling() && displayTop != 0) {
            changeDisplayView.setY(displayTop);
            editButton.setY(editTop);
            pullDownLayout.setY(0);
            MLog.debug("albumgridfragment", "album hide");
        }
        if(presenter.isEditing()){
            presenter.completeEdit();
            showChangeDisplay();
        }
        //隐藏时可见
        if(presenter.isScrolling()) {
            changeDisplayView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            changeDisplayView.setVisibility(View.INVISIBLE);
        }
    }

    public ImageView getChangeDisplayView() {
        return changeDisplayView;
    }

    /**
     * Rebuilds items in place: the presenter's albums, then one viewType 100 card, then the whole
     * list reversed so the card sits at index 0. Example: albums [A, B, C] become [A, B, C, card]
     * and then [card, C, B, A]; the span lookup gives index 0 the full row.
     */
    public void reloadItems() {
        items.clear();
        items.addAll(presenter.getAlbumList());
        //新建相册卡片
        items.add(new AlbumItem(100));
        Collections.reverse(items);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a presenter the layout is returned unwired and adapter stays null, which
        // onUpdate checks for.
        View view = inflater.inflate(R.layout.yoyi_grid_album, null);
        if (presenter != null) {
            initViews(view);
            reloadItems();
            setupRecyclerView();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Empties the list shared with the adapter as the view goes away; onCreateView refills it.
        items.clear();
        super.onDestroyView();
    }

    private void initViews(View view) {
        guideline = view.findViewById(R.id.guideline1);
        // On OPPO devices with a notch the top guideline is moved to 75 dp.
        if ("OPPO".equals(Build.MANUFACTURER) && ScreenUtils.hasNotch(getContext())) {
            guideline.setGuidelineBegin((int) ScreenUtils.dpToPx(75, getContext()));
        }
        changeDisplayView = view.findViewById(R.id.change_display);
        editButton = view.findViewById(R.id.edit_btn);
        createButton = view.findViewById(R.id.create_btn);

        recyclerView = view.findViewById(R.id.speed_recycler_view);
        editButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        changeDisplayView.setOnClickListener(this);
        view.findViewById(R.id.grid_root).setOnClickListener(this);
        recyclerView.setOnClickListener(this);


        vibrator = (Vibrator) BasicConfig.getInstance().getAppContext().getSystemService(Context.VIBRATOR_SERVICE);

        pullDownLayout = view.findViewById(R.id.grid_root);
        pullDownLayout.setPullDownListenerListener(new AlbumPullDownLayout.PullDownListener() {
            @Override
            public boolean canPullDown() {
                // A pull may start only when the grid cannot scroll further up, that is, when its
                // first row is at the top.
                return !recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onPullProgress(float progress) {
                // Pulls are ignored unless the presenter is scrolling. Below progress 1 the layout
                // moves down by height * progress and both buttons move up by the same amount from
                // their saved tops; e.g. height 1000 and progress 0.3 move the layout 300 px down,
                // put the toggle at displayTop - 300 and pass 300 to onSlide. Progress 1 calls
                // onPanelHidden instead.
                if(!presenter.isScrolling()) {
                    return;
                }
                // Tops are read once, before anything has moved, so every later offset is measured
                // from the resting layout.
                if(displayTop == 0) {
                    displayTop = changeDisplayView.getTop();
                    editTop = editButton.getTop();
                }

                if(progress == 1) {
                    presenter.onPanelHidden();
                } else {
                    pullDownLayout.setTranslationY(pullDownLayout.getMeasuredHeight() * progress);
                    changeDisplayView.setY(displayTop - pullDownLayout.getMeasuredHeight() * progress);
                    editButton.setY(editTop - pullDownLayout.getMeasuredHeight()*progress);
                    presenter.onSlide(pullDownLayout.getMeasuredHeight() * progress);
                }
                MLog.debug("albumgridfragment", "pullLay progress = " + progress);
            }

            @Override
            public void onPullCancel() {
                if(!presenter.isScrolling()) {
                    return;
                }

                // Any release with the layout still pulled down, even slightly, hides the panel;
                // getY includes the translation set during the pull.
                if(pullDownLayout.getY() > 0) {
                    presenter.onPanelHidden();
                }
                MLog.debug("albumgridfragment", "pullLay StopScroll");
            }
        });
    }

    private void setupRecyclerView() {
        // Two columns; the lookup gives position 0, where reloadItems puts the viewType 100 card,
        // both spans.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                if (0 == position)
                {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        adapter=new SliderAlbumGridAdapter(items);
        recyclerView.setAdapter(adapter);
        // Spacing values are given in dp and converted to pixels for this screen.
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                (int)ResolutionUtils.convertDpToPixel(7.5f, getContext()),
                (int)ResolutionUtils.convertDpToPixel(7.5f, getContext()),
                (int)ResolutionUtils.convertDpToPixel(0f, getContext()),
                (int)ResolutionUtils.convertDpToPixel(17.5f, getContext()))
        );

        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The create button appears only once the full-width card at position 0 has
                // scrolled fully out of view, and is gone while any part of it still shows.
                if(layoutManager != null) {
                    if(layoutManager.findFirstVisibleItemPosition() > 0) {
                        createButton.setVisibility(View.VISIBLE);
                    } else {
                        createButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Tapping the edit button, the root or the grid background leaves edit mode and brings the
        // display toggle back.
        if(v.getId() == R.id.edit_btn || v.getId() == R.id.grid_root || v.getId() == R.id.speed_recycler_view) {
            if (presenter.isEditing()) {
                presenter.completeEdit();
                showChangeDisplay();
            }
        } else if (v.getId() == R.id.create_btn) {
            if (presenter.isEditing()) {
                presenter.completeEdit();
                showChangeDisplay();
            }
            // Edit mode is closed first, then a new album is requested under the default name.
            presenter.createAlbum(getString(R.string.default_album_name));
            CaptureReporter.reportFlashToggle();
        } else if(v.getId() == R.id.change_display) {
            presenter.toggleExpand();
            CaptureReporter.reportRatioChange("1");
        }
    }

    @Override
    public void onItemClick(int position, AlbumItem item) {
        // The viewType 100 card creates an album just as the create button does. Other cards are
        // ignored while editing; otherwise the item's album id is passed to presenter.deleteAlbum.
        if(100 == item.viewType) {
            if (presenter.isEditing()) {
                presenter.completeEdit();
                showChangeDisplay();
            }
            presenter.createAlbum(getString(R.string.default_album_name));
            CaptureReporter.reportFlashToggle();
            return;
        }
        if (presenter.isEditing()) {
            return;
        }
        presenter.deleteAlbum(item.albumId);

        CaptureReporter.reportSwitchCamera();
    }

    @Override
    public void onItemLongPress(int position, AlbumItem item) {
        // Enters edit mode only once; a second long press while editing does nothing. The whole
        // grid is rebound, the edit button replaces the display toggle, and the device vibrates
        // for 40 ms.
        if (presenter.isEditing()) {
            return;
        }
        presenter.setEditing(true);
        adapter.notifyDataSetChanged();
        showEditButton();
        vibrator.vibrate(40);

        CaptureReporter.reportPublishDone();
    }

    //删除
    @Override
    public void onDeleteClick(int position, AlbumItem item) {
        // Null items are ignored; nothing changes unless the dialog is confirmed.
        if(item == null) {
            return;
        }
        showDeleteConfirm(getString(R.string.confirm_to_delete_album), getString(R.string.delete_confirm), getString(R.string.delete_cancel),
                new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MLog.info("SliderAlbumCardFragment", "onDeleteClick yes");
                        // The position check covers a list that shrank since the click; the item
                        // object itself is removed, and its photos are handed to
                        // presenter.addPhotos under its album id.
                        if(position < items.size()) {
                            items.remove(item);
                            adapter.notifyItemRemoved(position);
                            presenter.addPhotos(item.albumId, item.album.photoList);
                            // After 500 ms, and once the item animator reports it has finished,
                            // the whole grid is rebound so the remaining cards pick up their new
                            // positions without cutting the removal animation short.
                            recyclerView.postDelayed(() -> recyclerView.getItemAnimator().isRunning(() -> recyclerView.post(() -> {
                                adapter.notifyDataSetChanged();
                            })), 500);
                        }
                        // Calendar events are removed only when the album had a reminder and
                        // calendar write permission is granted; the title is built from the
                        // alarm's coverPath the same way onReminderSet builds it, with the album
                        // id as the second key.
                        if(item.alarm != null && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            CalendarHelper.deleteCalendarEvent(getContext(), getContext().getResources().getString(R.string.alarm_clock_yoyi) + "" + item.alarm.coverPath + "" + getContext().getResources().getString(R.string.alarm_clock_content),""+item.alarm.albumId);
                        }

                    }
                },
                new ConfirmDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        MLog.info("SliderAlbumCardFragment", "onDeleteClick cancel");
                    }
                }
        );
    }

    @Override
    public void onNameEdit(int position, AlbumItem item, String newName) {
        // The rename is passed on with its grid position.
        presenter.notifyItemUpdated(position, item, newName);

    }

    @Override
    public int getCreateRatio() {
        return presenter.getRadioType();
    }

    /**
     * The adapter's create action toggles the presenter's ratio type, which getCreateRatio reports
     * back to the adapter.
     */
    @Override
    public void onCreateClick() {
        presenter.toggleRadioType();

    }

    /**
     * The edit button and display toggle are shown one at a time; these two helpers swap them.
     */
    private void showEditButton() {
        editButton.setVisibility(View.VISIBLE);
        changeDisplayView.setVisibility(View.INVISIBLE);
    }

    private void showChangeDisplay() {
        editButton.setVisibility(View.INVISIBLE);
        changeDisplayView.setVisibility(View.VISIBLE);
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    public void setItemAlarm(int position, AlbumSnapshot alarm) {
        // position must be a valid index in items; the alarm is stored on that item and only that
        // card is rebound.
        items.get(position).alarm = alarm;
        adapter.notifyItemChanged(position);
    }

    private void showDeleteConfirm(String text, String firstText, String secondText, ConfirmDialog.Builder.ConfirmListener confirmListener, ConfirmDialog.Builder.CancelListener cancelListener) {
        new ConfirmDialog.Builder()
                .canceledOnTouchOutside(false)
                .title(text)
                .confirmText(firstText)
                .confirmListener(confirmListener)
                .cancelText(secondText)
                .cancelListener(cancelListener)
                .build().showIn(this);
    }

    @Override
    public void onAlarmClick(int position, AlbumItem item, boolean repeat) {
        // Stored in fields because onReminderSet receives only the dialog and the reminder, so it
        // depends on this call having come first.
        albumId = item.albumId;
        albumName = item.albumName;
        this.position = position;
        this.repeat = repeat;
        showTimePicker(item);
    }

    private void showTimePicker(AlbumItem item) {
        // The picker is given the item's current alarm and this fragment as its callback.
        final TimePickerDialogFragment timePicker = new TimePickerDialogFragment.Builder()
                .setSecond(50)
                .setHour(R.color.white)
                .setMinute(R.color.white)
                .setCallback(this)
                .setReminder(item.alarm)
                .build2();
        timePicker.show(getFragmentManager(), "test");
    }

    @Override
    public void onReminderSet(TimePickerDialogFragment dialog, AlbumSnapshot reminder) {
        // Fields of the reminder are reused: coverPath takes the album name used in event titles,
        // thumbnailPath holds the repeat mode (NONE, DAILY, WEEKLY or MONTHLY) and albumType a
        // weekday counted from 0 for Sunday.
        reminder.coverPath = albumName;
        reminder.albumId = albumId;
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);

        // Clearing drops the current day, time, seconds and milliseconds, so the event starts
        // exactly at the chosen minute of the chosen day in the current month and year; a day past
        // the month's end rolls into the next month under the default lenient calendar.
        calendar.clear();
        calendar.set(Calendar.YEAR, curYear);
        calendar.set(Calendar.MONTH, curMonth);
        calendar.set(Calendar.DAY_OF_MONTH, reminder.sortIndex);//日
        calendar.set(Calendar.HOUR_OF_DAY, reminder.photoCount);//时
        calendar.set(Calendar.MINUTE, reminder.visibility);//分
        // name becomes the text "null" for mode NONE, otherwise the value of getHdid().
        if(reminder.thumbnailPath.equals("NONE")) {
            reminder.name = "null";
        } else {
            reminder.name = CoreManagerBase.getCore(HiidoStatisticApi.class).getHdid();
        }

        // With repeat set, mode NONE returns without saving anything; other modes add ten events
        // first and then save the edit.
        if (repeat) {
            if (reminder.thumbnailPath.equals("NONE")) {
                return;
            } else {
                long chosenTime = calendar.getTimeInMillis();

                // WEEKLY starts on the chosen weekday on or after the chosen day: a chosen
                // Wednesday (week 3) with albumType 1 gives week2 8, so 5 days are added and the
                // first event falls on Monday. The largest shift, 6 days, fits in int
                // milliseconds.
                if (reminder.thumbnailPath.equals("WEEKLY")) {
                    //移到所选的星期几
                    int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    int week2 = (reminder.albumType >= week) ? reminder.albumType : (reminder.albumType + 7);
                    chosenTime += (week2 - week) * 24 * 60 * 60 * 1000;
                }

                // Ten events are written: DAILY steps one day, WEEKLY seven days (604800000 ms,
                // within int range), and MONTHLY a calendar month; e.g. a day 31 in January gives
                // February 28 or 29 and then March 28, since Calendar.add keeps the clamped day.
                for (int i = 0; i < 10; i++) {

                    CalendarHelper.addCalendarEvent(getContext(), getContext().getResources().getString(R.string.alarm_clock_yoyi) + "" + reminder.coverPath + "" + getContext().getResources().getString(R.string.alarm_clock_content), "" + reminder.albumId, chosenTime, reminder.albumId);
                    //添加重复消息
                    if (reminder.thumbnailPath.equals("DAILY")) {
                        chosenTime += 24 * 60 * 60 * 1000;
                    } else if (reminder.thumbnailPath.equals("WEEKLY")) {
                        chosenTime += 7 * 24 * 60 * 60 * 1000;
                    } else if (reminder.thumbnailPath.equals("MONTHLY")) {
                        calendar.add(Calendar.MONTH, 1);
                        chosenTime = calendar.getTimeInMillis();
                    }
                }
            }
            presenter.applyAlbumEdit(reminder, position);
        } else {
            // Without repeat the edit is always saved and the album's existing events, matched by
            // title and album id, are deleted; any other mode then writes ten fresh events exactly
            // as the repeat branch does.
            if (reminder.thumbnailPath.equals("NONE")) {
                presenter.applyAlbumEdit(reminder, position);
                CalendarHelper.deleteCalendarEvent(getContext(), getContext().getResources().getString(R.string.alarm_clock_yoyi) + "" + reminder.coverPath + "" + getContext().getResources().getString(R.string.alarm_clock_content), "" + reminder.albumId);
            } else {
                presenter.applyAlbumEdit(reminder, position);
                CalendarHelper.deleteCalendarEvent(getContext(), getContext().getResources().getString(R.string.alarm_clock_yoyi) + "" + reminder.coverPath + "" + getContext().getResources().getString(R.string.alarm_clock_content), "" + reminder.albumId);
                long chosenTime = calendar.getTimeInMillis();//得到calender的时间

                if (reminder.thumbnailPath.equals("WEEKLY")) {
                    //移到所选的星期几
                    int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    int week2 = (reminder.albumType >= week) ? reminder.albumType : (reminder.albumType + 7);
                    chosenTime += (week2 - week) * 24 * 60 * 60 * 1000;
                }

                for (int i = 0; i < 10; i++) {
                    CalendarHelper.addCalendarEvent(getContext(), getContext().getResources().getString(R.string.alarm_clock_yoyi) + "" + reminder.coverPath + "" + getContext().getResources().getString(R.string.alarm_clock_content), "" + reminder.albumId, chosenTime, reminder.albumId);
                    if (reminder.thumbnailPath.equals("DAILY")) {
                        chosenTime += 24 * 60 * 60 * 1000;
                    } else if (reminder.thumbnailPath.equals("WEEKLY")) {
                        chosenTime += 7 * 24 * 60 * 60 * 1000;
                    } else if (reminder.thumbnailPath.equals("MONTHLY")) {
                        calendar.add(Calendar.MONTH, 1);
                        chosenTime = calendar.getTimeInMillis();
                    }
                }
            }
        }
    }
}
