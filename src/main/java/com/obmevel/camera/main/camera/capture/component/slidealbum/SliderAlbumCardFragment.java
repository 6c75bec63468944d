/*
 * Shows a horizontal, page-snapping strip of album cards, with an add card at the end, and links
 * gestures on it to a SliderAlbumPresenter that holds the album data and the scrolling, editing
 * and expand flags. The presenter reports changes through onPresenterUpdate and onAlbumsLoaded,
 * which copy its albums into the shared albumList the adapter draws and then re-center the strip.
 * Adapter callbacks for click, long press, delete, rename and alarm go back into the presenter or
 * open dialogs. First-use guides (a long-press animation and a left-swipe hint) remember in
 * SharedPrefs that they were shown, a pull-down gesture moves the panel and its buttons, and album
 * reminders become batches of up to ten calendar events. setPresenter must run before
 * onCreateView, because the list and views are set up only when a presenter is present.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.animation.ViewAnimators;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideProgressEvent;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideShownEvent;
import com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker.ReminderCallback;
import com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker.TimePickerDialogFragment;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SliderAlbumCardFragment extends BaseFragment implements View.OnClickListener, SliderAlbumListAdapter.AlbumActionListener, ReminderCallback {

    /**
     * Backing list handed to the adapter by reference, so it is rebuilt in place rather than
     * replaced. After each refresh its last entry is the add card of viewType 100, which several
     * index checks below depend on.
     */
    List<AlbumItem> albumList = new ArrayList<>();
    /**
     * Adapter position of the card treated as centered. The scroll listener, selectPosition and
     * scrollCheckRunnable update it.
     */
    private int currentIndex = 0;
    /**
     * Lets onAlbumsLoaded jump to the last real album once, even when needRefresh is false.
     */
    private boolean firstShow = true;
    /**
     * Set by checkGuides and cleared by hideLongPressGuide. The hide methods act only while their
     * flag is true.
     */
    private boolean showLongPressGuide = false;
    private boolean showSwipeGuide = false;

    /**
     * Non-null once the long-press animation has been requested, so initLongPressSvga parses the
     * asset at most once per fragment instance.
     */
    SVGAParser longPressLoader = null;

    private int itemMargin; //两边item之间的间隔
    private int itemWidth;
    /**
     * centerPadding + 2 * itemMargin is both the strip's edge padding and the x offset at which
     * selectPosition treats a card as centered.
     */
    private int centerPadding;

    private AlbumPullDownLayout pullDownLayout;
    /**
     * Set in onPresenterUpdate when a data change arrives outside scrolling mode. onAlbumsLoaded
     * reads it to scroll to the newest album and then clears it.
     */
    private boolean needRefresh;
    private LinearLayoutManager layoutManager;

    private Vibrator vibrator;

    private Guideline guideline;

    private TextView leftSlideText;

    private ImageView leftSwipeIcon;

    private View leftSlideMask;

    private View swipeLeftCover;

    private TextView longPressText;

    private SVGAImageView longPressSvga;

    private View longPressCover;

    RecyclerView recyclerView;

    SliderAlbumListAdapter adapter;

    private ImageView changeDisplayBtn;
    /**
     * Once true it is saved to SharedPrefs, so the grid button keeps showing even if the album
     * count drops later.
     */
    private boolean gridBtnShown;

    private View editBtn ;
    /**
     * Zero means the button tops have not been captured yet. The first pull progress records them,
     * and onAlbumsLoaded restores positions only when they are nonzero.
     */
    private int changeDisplayTop;
    private int editBtnTop ;

    SliderAlbumPresenter presenter;

    public void setPresenter(SliderAlbumPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called by the presenter after each change. Ignored until initViews has created the adapter,
     * because adapter is null before then.
     */
    public void onPresenterUpdate(SliderAlbumPresenter.UpdataAction action) {
        if (adapter != null) {
            // For DELETE_ALBUM the list is not rebuilt here; only the grid button visibility is
            // rechecked.
            if (action != SliderAlbumPresenter.UpdataAction.DELETE_ALBUM) {
                refreshAlbumList();
                // In scrolling mode the strip is redrawn at once. Otherwise a data action only
                // marks needRefresh, and onAlbumsLoaded does the redraw and scroll later.
                if(presenter.isScrolling()) {
                    adapter.notifyDataSetChanged();
                } else {
                    if(isDataAction(action)) {
                        //标记为需要刷新列表，在onAlbumsLoaded中进行刷新
                        needRefresh = true;
                    }
                }
            }
            updateGridBtnVisibility();
        }
    }

    private boolean isDataAction(SliderAlbumPresenter.UpdataAction action) {
        return action == SliderAlbumPresenter.UpdataAction.GET_ALL_DATA || action == SliderAlbumPresenter.UpdataAction.ADD_PHOTO || action == SliderAlbumPresenter.UpdataAction.DELETE_PHOTO;
    }

    /**
     * Copies the presenter's albums and then appends the add card, so the list has one more entry
     * than the presenter's list.
     */
    private void refreshAlbumList() {
        albumList.clear();
        albumList.addAll(presenter.getAlbumList());
        // viewType 100 marks the add card. getCurrentAlbumTag, onItemClick and the size - 2 scroll
        // in onAlbumsLoaded all assume it is the last entry.
        albumList.add(new AlbumItem(100));
    }

    /**
     * Restores reminders at view creation by re-registering calendar events for every real album
     * whose alarm has a coverPath. The add card is skipped.
     */
    private void loadAlbumImages() {
            for (AlbumItem item : albumList ) {
                if (item.viewType == 100) {
                    continue;
                }

                if (item.alarm != null && item.alarm.coverPath != null) {
                    scheduleAlarmIfFuture(item.alarm);
                }
            }
    }

    /**
     * Finds the card under the horizontal screen center at y = 0 and makes it the selection.
     * onDestroyView removes any pending run.
     */
    private Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            View v = recyclerView.findChildViewUnder(ScreenUtils.getScreenWidth(SliderAlbumCardFragment.this.getContext()) / 2, 0);
            if (v != null) {
                currentIndex = layoutManager.getPosition(v);
                updateAdapterSelection();
            }
        }
    };

    /**
     * More than 3 entries means at least three albums plus the add card. Exactly 2 entries means
     * one album plus the add card. The else-if lets at most one guide be flagged.
     */
    private void checkGuides() {
        //检查是否显示引导

        //长按引导
        if (albumList.size() > 3
                && !SharedPrefs.getInstance().getBoolean("YOYI_APP_HAVE_EDIT_ALBUM", false)) {
            showLongPressGuide = true;
        } else if (albumList.size() == 2//如果相册数目为2
                && SharedPrefs.getInstance().getBoolean("YOYI_APP_SHOULD_SHOW_LEFT_SWIPE",false)
                && !SharedPrefs.getInstance().getBoolean("YOYI_APP_HAVE_SHOW_LEFT_SWIPE_GUIDE", false) //本地未展示
                && SharedPrefs.getInstance().getBoolean("YOYI_APP_IS_NEW",false)
                ) {
            showSwipeGuide = true;
        }
    }

    /**
     * Runs after the presenter finishes loading. Once the panel is back out of its pulled
     * position, it undoes the pull-down offsets and then redraws the whole strip.
     */
    public void onAlbumsLoaded(Boolean shouldShowGuide) {
        //恢复按钮和下拉布局的初始位置
        if(!presenter.isScrolling() && changeDisplayTop != 0) {
            changeDisplayBtn.setY(changeDisplayTop);
            editBtn.setY(editBtnTop);
            pullDownLayout.setY(0);
            MLog.debug("albumcardfragment", "album hide");
        }

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // size - 2 is the last real album, since the add card is last. For example, 4 albums give
        // 5 entries, so it scrolls to position 3.
        if (albumList.size() >= 2 && (needRefresh || firstShow) && presenter.isScrolling()) {
            //滚动到最后一个相册
            scrollToPositionDelayed(albumList.size() - 2);
            firstShow = false;
        }

        needRefresh = false;

        // A reload always ends edit mode and hides the edit button.
        if(presenter.isEditing()) {
            presenter.completeEdit();
            hideEditBtn();
        }

        updateGridBtnVisibility();

        //加载完成以后再显示引导
        if(shouldShowGuide) {
            checkGuides();
            initLongPressSvga();
            showLeftSwipeGuide();
        }

    }

    /**
     * Parses the asset once. On success it shows the cover, animation and text, reports progress
     * 0.3, and hides everything after 3000 ms.
     */
    private void initLongPressSvga() {
        if (!showLongPressGuide || longPressLoader != null) {
            return;
        }
        longPressLoader = new SVGAParser(getContext());
        longPressLoader.parse("longpress.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                longPressSvga.setImageDrawable(drawable);
                longPressCover.setVisibility(View.VISIBLE);
                longPressSvga.setVisibility(View.VISIBLE);
                longPressText.setVisibility(View.VISIBLE);
                RxBus.getDefault().post(new GuideProgressEvent(0.3f));
                longPressSvga.startAnimation();
                ((BaseActivity)getActivity()).getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLongPressGuide();
                    }
                }, 3000);
            }
        });
    }


    public ImageView getChangeDisplayView() {
        return changeDisplayBtn;
    }

    /**
     * Returns null when the current card has no laid-out view, for example while it is off-screen.
     */
    public View getCurrentAlbumImage() {
        View v = layoutManager.findViewByPosition(currentIndex);
        if (v != null) {
            return v.findViewById(R.id.album_img);
        } else {
            return null;
        }
    }

    /**
     * Compares against the last index because that entry is the add card, which has no album id.
     */
    public String getCurrentAlbumTag() {
        if ((currentIndex) == albumList.size() - 1) {
            return "sliderAlbumAdd";
        } else {
            return String.valueOf(albumList.get(currentIndex).albumId) + "_AlbumImage";
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.debug("SliderAlbumCardFragment", "onCreateView");
        // Inflated with no parent, so the layout's root parameters are not resolved against a
        // container.
        View v = inflater.inflate(R.layout.yoyi_card_album, null, false);



        // Without a presenter the bare view is returned and every view field stays null, so later
        // callbacks that touch them would fail.
        if (presenter != null) {
            refreshAlbumList(); //获取相册列表
            loadAlbumImages(); //恢复相册的提醒
            initViews(v);
        }
        return v;
    }

    /**
     * Pending selection checks are removed before the view goes away, and the bus binding from
     * onViewCreated is undone.
     */
    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(scrollCheckRunnable);
        }
        MLog.debug("SliderAlbumCardFragment", "onDestroyView");
        super.onDestroyView();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        MLog.debug("SliderAlbumCardFragment", "onDestroy");
        super.onDestroy();
    }

    /**
     * The binder is created once and bound on every view creation, matching the unbind in
     * onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (eventBinder == null) {
            eventBinder = new SliderAlbumCardBinder<>();
        }
        eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);


    }

    private void initViews(View v) {

        longPressSvga = (SVGAImageView)v.findViewById(R.id.slide_album_longpress_svga);
        longPressText = (TextView)v.findViewById(R.id.slider_album_longpress_text);
        longPressCover = v.findViewById(R.id.slide_album_longpress_cover);
        swipeLeftCover = v.findViewById(R.id.slide_album_swipe_left_cover);
        leftSlideMask = v.findViewById(R.id.left_slide_gradient_mask);
        leftSlideText = (TextView)v.findViewById(R.id.slider_album_left_slide_text);
        leftSwipeIcon = (ImageView)v.findViewById(R.id.slide_album_left_swipe_icon);

        gridBtnShown = SharedPrefs.getInstance().getBoolean("SLIDER_ALBUM_SHOW_GRIDBTN", false);

        changeDisplayBtn = (ImageView)v.findViewById(R.id.change_display);
        changeDisplayBtn.setOnClickListener(this);

        guideline = (Guideline)v.findViewById(R.id.guideline1);
        // On OPPO devices with a notch the top guideline is moved to 75 dp to clear the cutout.
        if("OPPO".equals(Build.MANUFACTURER) && ScreenUtils.hasNotch(getContext())) {
            guideline.setGuidelineBegin((int)ScreenUtils.dpToPx(75, getContext()));
        }
        recyclerView = (RecyclerView)v.findViewById(R.id.speed_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);

        itemMargin = (int) ScreenUtils.dpToPx(10, getContext());
        centerPadding = (int) ScreenUtils.dpToPx(25, getContext());

        //item宽度：屏幕宽度减去两侧的间隔和留白
        itemWidth = ScreenUtils.getScreenWidth(getContext()) - (itemMargin * 2 + centerPadding) * 2;

        adapter = new SliderAlbumListAdapter(albumList);
        adapter.setListener(this);
        float photoBorder = ScreenUtils.dpToPx(15, getContext());
        // updateSize must run before portraitHeight is read two lines down, because it sets that
        // height from the width.
        adapter.updateSize(itemWidth, (int)photoBorder);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)longPressCover.getLayoutParams();
        // The long-press cover is made 5 dp wider than a card so it frames the centered card.
        params.width = itemWidth + (int)ScreenUtils.dpToPx(5, getContext());
        recyclerView.getLayoutParams().height = adapter.portraitHeight;
        recyclerView.requestLayout();

        recyclerView.setAdapter(adapter);
        //首尾留白，使第一个和最后一个item也能居中
        int padding = ScreenUtils.getScreenWidth(getContext()) / 2 - (itemWidth / 2);
        recyclerView.addItemDecoration(new SpaceItemDecoration(padding, padding, itemMargin));
        // Snaps to one card per fling, so only one card rests in the center.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        addScrollListener();

        editBtn = v.findViewById(R.id.edit_btn);
        editBtn.setOnClickListener(this);
        v.findViewById(R.id.card_root).setOnClickListener(this);

        // card_root is both a click target, which ends edit mode, and the pull-down container.
        AlbumPullDownLayout pullLayout = (AlbumPullDownLayout)v.findViewById(R.id.card_root);
        pullDownLayout = pullLayout;
        pullLayout.setPullDownListenerListener(new AlbumPullDownLayout.PullDownListener() {
            @Override
            public boolean canPullDown() {
                return true;
            }

            // Acts only in scrolling mode. Progress 1.0 hands off to the presenter; smaller values
            // move things. Example: a measured height of 600 and progress 0.5 move the layout down
            // 300 and both buttons to 300 above their saved tops.
            @Override
            public void onPullProgress(float progress) {
                if(!presenter.isScrolling()) {
                    return;
                }
                // Tops are captured on the first pull, before any offset is applied, so the
                // restore in onAlbumsLoaded returns to the true layout position.
                if(SliderAlbumCardFragment.this.changeDisplayTop == 0) {
                    SliderAlbumCardFragment.this.changeDisplayTop = changeDisplayBtn.getTop();
                    SliderAlbumCardFragment.this.editBtnTop = SliderAlbumCardFragment.this.editBtn.getTop();
                }

                if (progress == 1.0f) {
                    presenter.onPanelHidden();
                } else {
                    if(presenter.isScrolling()) {
                        pullDownLayout.setTranslationY(pullDownLayout.getMeasuredHeight() * progress);
                        changeDisplayBtn.setY(changeDisplayTop - pullDownLayout.getMeasuredHeight() * progress);
                        editBtn.setY(editBtnTop - pullDownLayout.getMeasuredHeight() * progress);
                        presenter.onSlide(pullDownLayout.getMeasuredHeight() * progress);
                    }
                }

                MLog.debug("albumcardfragment", "pullLay progress = " + progress);

            }

            @Override
            public void onPullCancel() {
                if(!presenter.isScrolling()) {
                    return;
                }
                // On release, a layout still sitting below its origin makes the presenter hide the
                // panel. Otherwise nothing is reset here.
                if(pullDownLayout.getY() > 0) {
                    presenter.onPanelHidden();
                }
                MLog.debug("albumcardfragment", "pullLay StopScroll");
            }
        });

        //延迟滚动到当前相册
        recyclerView.postDelayed(()->{
            scrollToCurrent();
        },100);

        if(presenter.isEditing()) {
            //进入编辑模式
            showEditBtn();
        }

        updateGridBtnVisibility();

        // Uses the application context, so the vibrator does not hold this fragment's activity.
        vibrator = (Vibrator)BasicConfig.getInstance().getAppContext().getSystemService(Service.VIBRATOR_SERVICE);
    }

    /**
     * Example: currentIndex 7 with 5 entries is clamped to 4, the add card.
     */
    private void scrollToCurrent() {
        //超出范围时取最后一个item
        int position = (currentIndex < albumList.size() - 1) ? currentIndex : albumList.size() - 1;
        scrollToPositionDelayed(position);
    }

    /**
     * Taps on the edit button, card_root or the recycler end edit mode. The display button toggles
     * the expanded layout instead.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.edit_btn) {
            presenter.completeEdit();
            hideEditBtn();
            return ;
        }

        if(viewId == R.id.change_display) {
            presenter.toggleExpand();
            CaptureReporter.reportRatioChange("0");
            return ;
        }

        if (viewId == R.id.card_root || viewId == R.id.speed_recycler_view) {
            if(presenter.isEditing()) {
                presenter.completeEdit();
                hideEditBtn();
            }
            return;
        }

    }

    @Override
    public void onItemClick(int position, AlbumItem album) {
        // The add card first leaves edit mode, then asks the presenter to create an album with the
        // default name.
        if (100 == album.viewType) {
            //如果在编辑模式，则关闭编辑模式
            if(presenter.isEditing()) {
                presenter.completeEdit();
                hideEditBtn();
            }
            //如果点击的是加号按钮，则创建相册
            presenter.createAlbum(getString(R.string.default_album_name));
            CaptureReporter.reportFlashToggle();
        } else {
            if(presenter.isEditing()) {
                //如果在编辑模式中，什么都不用做
                return;
            }
            presenter.deleteAlbum(album.albumId);
            CaptureReporter.reportSwitchCamera();
        }
        // Any item tap dismisses both guides. Each hide method also records its guide as seen.
        hideLongPressGuide();
        hideSwipeGuide();
    }

    /**
     * A long press while not editing enters edit mode, rebinds every card, shows the edit button
     * and gives a 40 ms vibration.
     */
    @Override
    public void onItemLongPress(int position, AlbumItem album) {
        if(presenter.isEditing()) {
            return;
        }

        presenter.setEditing(true);
        adapter.notifyDataSetChanged();
        showEditBtn();
        vibrator.vibrate(40);

        hideLongPressGuide();
        hideSwipeGuide();
        CaptureReporter.reportPublishDone();
    }

    /**
     * Acts only while the animation is visible, so repeat calls do nothing. The saved flag stops
     * checkGuides from flagging this guide again.
     */
    private void hideLongPressGuide() {
        if (showLongPressGuide && longPressSvga.getVisibility() == View.VISIBLE) {
            longPressText.setVisibility(View.GONE);
            longPressSvga.setVisibility(View.GONE);
            longPressCover.setVisibility(View.GONE);
            RxBus.getDefault().post(new GuideProgressEvent(1f));
            showLongPressGuide = false;
            SharedPrefs.getInstance().putBoolean("YOYI_APP_HAVE_EDIT_ALBUM", true);
        }
    }

    /**
     * Same pattern as the long-press guide: hide, report progress 1, and save the flag so the
     * swipe guide is not shown again.
     */
    private void hideSwipeGuide() {
        if(showSwipeGuide && leftSwipeIcon.getVisibility() == View.VISIBLE) {
            leftSlideText.setVisibility(View.GONE);
            leftSwipeIcon.setVisibility(View.GONE);
            leftSlideMask.setVisibility(View.GONE);
            swipeLeftCover.setVisibility(View.GONE);
            RxBus.getDefault().post(new GuideProgressEvent(1f));
            showSwipeGuide = false;
            SharedPrefs.getInstance().putBoolean("YOYI_APP_HAVE_SHOW_LEFT_SWIPE_GUIDE", true);
        }
    }

    /**
     * Shows a confirmation first. The album is removed only in onConfirm, using the position
     * captured when the delete was requested.
     */
    @Override
    public void onItemDelete(int position, AlbumItem album) {
        if(album == null) {
            return;
        }

        showConfirmDialog(getString(R.string.confirm_to_delete_album)
                ,getString(R.string.delete_confirm)
                ,getString(R.string.delete_cancel)
                ,new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MLog.info("SliderAlbumCardFragment", "onDeleteClick yes");

                        //先更新界面
                        albumList.remove(position);
                        adapter.notifyItemRemoved(position);

                        presenter.addPhotos(album.albumId, album.album.photoList);
                        //动画结束后刷新整个列表
                        int delay = 500;
                        // After 500 ms it waits for running item animations to end, then rebinds
                        // all cards on the next frame so positions after the removal are correct.
                        recyclerView.postDelayed(()-> {
                            recyclerView.getItemAnimator().isRunning(()->{
                                recyclerView.post(()->{
                                    adapter.notifyDataSetChanged();
                                });
                            });
                        }, delay);

                        //检查是否包含了提醒，如果包含则进行删除
                        if (album.alarm != null) {
                            // Events are removed only if WRITE_CALENDAR is granted. The title is
                            // built from the same parts used when adding, so it must match for the
                            // deletion to find the events.
                            int hasPermissionCalendar = ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_CALENDAR);
                            if(hasPermissionCalendar == PackageManager.PERMISSION_GRANTED){
                                CalendarHelper.deleteCalendarEvent(getContext(), (getContext().getResources().getString(R.string.alarm_clock_yoyi)
                                                + ""
                                                + album.alarm.coverPath
                                                + getContext().getResources().getString(R.string.alarm_clock_content))
                                        ,""
                                                + album.alarm.albumId);
                            }
                        }
                    }
                }
                ,new ConfirmDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        MLog.info("SliderAlbumCardFragment", "onDeleteClick cancel");
                    }
                }
                );
    }

    @Override
    public void onNameChanged(int position, AlbumItem albumItem, String newName) {
        presenter.notifyItemUpdated(position, albumItem, newName);
    }

    @Override
    public int getRatio() {
        return presenter.getRadioType();
    }

    @Override
    public void toggleRatio() {
        presenter.toggleRadioType();
    }

    /**
     * Preview is allowed only in scrolling mode, with expand state 0 and outside edit mode.
     */
    @Override
    public boolean isPreviewEnabled() {
        return presenter.isScrolling() && (presenter.getExpandState() == 0) && !presenter.isEditing();
    }


    /**
     * Jumps to the position at once, then after 100 ms on the main thread centers it and selects
     * it. The chain is bound to DESTROY_VIEW, so the delayed step is dropped once the view is
     * destroyed.
     */
    private void scrollToPositionDelayed(int position) {
        Observable.just("")
                .doOnNext((id) -> {
                    scrollToPositionNow(position, id);
                    return;
                })
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe((id) -> {
                    selectPosition(position, id);
                });
    }

    private void scrollToPositionNow(int position, String albumId) throws Exception {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Nudges the card so its left edge sits at centerPadding + 2 * itemMargin. Example: x = 200
     * against 135 scrolls by 65. If the card is not laid out, currentIndex is left unchanged.
     */
    private void selectPosition(int position, String albumId) throws Exception{
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            if(viewHolder.itemView.getX() != centerPadding + itemMargin * 2) {
                recyclerView.scrollBy((int) (viewHolder.itemView.getX() - centerPadding - (itemMargin * 2)), 0);
            }
            currentIndex = position;
            updateAdapterSelection();
        }
    }

    /**
     * When scrolling stops, the card under the recycler's center becomes current, falling back to
     * the first visible card. The adapter is told only when the index actually changes; either
     * holder may be null if that card is off-screen.
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = SliderAlbumCardFragment.this.recyclerView.findChildViewUnder(SliderAlbumCardFragment.this.recyclerView.getWidth() / 2, SliderAlbumCardFragment.this.recyclerView.getHeight() / 2);
                    int centered;
                    if (view != null) {
                        centered = layoutManager.getPosition(view);
                    } else {
                        centered = layoutManager.findFirstVisibleItemPosition();
                    }

                    if (centered != currentIndex) {
                        int previousPosition = currentIndex;
                        currentIndex = centered;
                        adapter.pendingAnimation = true;
                        adapter.onSelectionChanged(currentIndex,SliderAlbumCardFragment.this.recyclerView.findViewHolderForAdapterPosition(previousPosition), SliderAlbumCardFragment.this.recyclerView.findViewHolderForAdapterPosition(centered));
                    }
                }
            }
        });
    }

    private void updateAdapterSelection() {
        adapter.setSelectedPosition(currentIndex);
    }

    private void showEditBtn() {
        editBtn.setVisibility(View.VISIBLE);
        updateGridBtnVisibility();
    }

    private void hideEditBtn() {
        editBtn.setVisibility(View.INVISIBLE);
        updateGridBtnVisibility();
    }

    /**
     * The 8-album threshold counts the presenter's list, which excludes the add card. Once the
     * button has appeared, only edit mode or leaving scrolling mode hides it.
     */
    private void updateGridBtnVisibility() {
        //如果相册数量太少，则不显示按钮
        //如果在关闭中，则不显示按钮
        //如果曾经显示过，则显示按钮
        //如果正在编辑，则不显示按钮
        if(!presenter.isEditing() && (gridBtnShown || presenter.getAlbumList().size() >= 8)
                && presenter.isScrolling()) {
            if(!gridBtnShown) {
                gridBtnShown = true;
                //显示过一次后则始终显示
                SharedPrefs.getInstance().putBoolean("SLIDER_ALBUM_SHOW_GRIDBTN" ,true);
            }

            changeDisplayBtn.setVisibility(View.VISIBLE);
        } else {
            changeDisplayBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void notifyItemChangedAt(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Updates the alarm on the shared list entry, so the redrawn card shows it.
     */
    public void setAlarmAt(int position, AlbumSnapshot alarm) {
        albumList.get(position).alarm = alarm;
        adapter.notifyItemChanged(position);
    }


    private void showConfirmDialog(String title, String confirmText, String cancelText, ConfirmDialog.Builder.ConfirmListener confirmListener, ConfirmDialog.Builder.CancelListener cancelListener) {
        new ConfirmDialog.Builder().canceledOnTouchOutside(false)
                .title(title)
                .confirmText(confirmText)
                .confirmListener(confirmListener)
                .cancelText(cancelText)
                .cancelListener(cancelListener).build().showIn(this);
    }

    /**
     * Passes the album's current alarm so the picker can start from it. The chosen value comes
     * back through onReminderSet, because this fragment is the callback.
     */
    private void showTimePicker(AlbumItem album) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment.Builder()
                .setSecond(50)
                .setHour(R.color.white)
                .setMinute(R.color.white)
                .setCallback(this)
                .setReminder(album.alarm)
                .build2();

        fragment.show(getFragmentManager(), "test");
    }

    /**
     * These four fields are set by onAlarmClick and read later in onReminderSet. A second
     * onAlarmClick before the dialog answers would overwrite them.
     */
    private long albumId;
    private String albumName;

    private int alarmPosition;
    private boolean repeatAlarm;
    /**
     * Stamps the reminder with the saved album name and id, builds its first trigger time, then
     * saves the edit and writes calendar events depending on repeatAlarm and the repeat kind in
     * thumbnailPath.
     */
    @Override
    public void onReminderSet(TimePickerDialogFragment fragment, AlbumSnapshot reminder) {
        reminder.coverPath = albumName;
        reminder.albumId = albumId;

        //设置日历
        Calendar cal = Calendar.getInstance();
        // The time is built in the current year and month, using sortIndex as the day, photoCount
        // as the hour and visibility as the minute.
        int mCurrentYear = cal.get(Calendar.YEAR);
        int mCurrentMonth = cal.get(Calendar.MONTH) ;
        // clear() zeroes seconds and milliseconds, so every event starts on a whole minute.
        cal.clear();
        cal.set(Calendar.YEAR, mCurrentYear);
        cal.set(Calendar.MONTH, mCurrentMonth);
        cal.set(Calendar.DATE, reminder.sortIndex);
        cal.set(Calendar.HOUR_OF_DAY, reminder.photoCount);
        cal.set(Calendar.MINUTE, reminder.visibility);

        if (reminder.thumbnailPath.equals("NONE")) {
            reminder.name = "null";
        } else {
            reminder.name = CoreManagerBase.getCore(HiidoStatisticApi.class).getHdid();
        }
        long mCurrentMillSeconds = cal.getTimeInMillis();

        // In the repeat path "NONE" returns before any edit is saved, and existing events are not
        // deleted before the new ones are added.
        if(repeatAlarm == true) {
            //如果重复播放,则重复播放10次
            if (reminder.thumbnailPath.equals("NONE")) {
                return;
            } else {
                mCurrentMillSeconds = cal.getTimeInMillis();
                if (reminder.thumbnailPath.equals("WEEKLY")) {
                    // DAY_OF_WEEK - 1 gives 0 for Sunday through 6 for Saturday. Example:
                    // albumType 3 on a Monday (1) gives 2 days ahead; albumType 0 on a Wednesday
                    // (3) gives 0 + 7 - 3 = 4.
                    int alarmDay = (reminder.albumType >= cal.get(Calendar.DAY_OF_WEEK) - 1 ? reminder.albumType : reminder.albumType + 7) - (cal.get(Calendar.DAY_OF_WEEK) - 1);

                    mCurrentMillSeconds += 1L * alarmDay * 24 * 60 * 60 * 1000;
                }
                //重复10次提醒
                for (int i = 0; i < 10; i++) {
                    CalendarHelper.addCalendarEvent(getContext(), (getContext().getResources().getString(R.string.alarm_clock_yoyi)
                                    + ""
                                    + reminder.coverPath
                                    + getContext().getResources().getString(R.string.alarm_clock_content))
                            , "" + reminder.albumId, mCurrentMillSeconds, reminder.albumId);

                    if (reminder.thumbnailPath.equals("DAILY")) {
                        mCurrentMillSeconds += 24 * 60 * 60 * 1000L;
                    } else if (reminder.thumbnailPath.equals("WEEKLY")) {
                        mCurrentMillSeconds += 24 * 60 * 60 * 1000L * 7;

                    } else if (reminder.thumbnailPath.equals("MONTHLY")) {
                        cal.set(Calendar.MONTH, mCurrentMonth + i + 1);
                        mCurrentMillSeconds = cal.getTimeInMillis();
                    }
                }
            }
            presenter.applyAlbumEdit(reminder, alarmPosition);
        }else{
            //如果不是重复播放
            if (reminder.thumbnailPath.equals("NONE")) {
                //未设置提醒
                presenter.applyAlbumEdit(reminder, alarmPosition);
                //点击确定则删除所有该相册的闹钟
                CalendarHelper.deleteCalendarEvent(getContext(), (getContext().getResources().getString(R.string.alarm_clock_yoyi)
                                + ""
                                + reminder.coverPath
                                + getContext().getResources().getString(R.string.alarm_clock_content))
                        , "" + reminder.albumId);
            } else {
                presenter.applyAlbumEdit(reminder, alarmPosition);
                //点击确定删除所有该相册的闹钟
                CalendarHelper.deleteCalendarEvent(getContext(), (getContext().getResources().getString(R.string.alarm_clock_yoyi)
                                + ""
                                + reminder.coverPath
                                + getContext().getResources().getString(R.string.alarm_clock_content))
                        , "" + reminder.albumId);
                mCurrentMillSeconds = cal.getTimeInMillis();
                if (reminder.thumbnailPath.equals("WEEKLY")) {
                    //如果设置的时间与当前时间的天数不一样
                    int alarmDay =  (reminder.albumType >= cal.get(Calendar.DAY_OF_WEEK) - 1 ? reminder.albumType - (cal.get(Calendar.DAY_OF_WEEK) - 1) : reminder.albumType + 7 - (cal.get(Calendar.DAY_OF_WEEK) - 1));
                    mCurrentMillSeconds += 1L * alarmDay * 24 * 60 * 60 * 1000;
                }
                //每周或每日或每月重复播放10次
                for (int i = 0; i < 10; i++) {
                    CalendarHelper.addCalendarEvent(getContext(), (getContext().getResources().getString(R.string.alarm_clock_yoyi)
                                    + ""
                                    + reminder.coverPath
                                    + getContext().getResources().getString(R.string.alarm_clock_content))
                            , "" + reminder.albumId, mCurrentMillSeconds, reminder.albumId);

                    if (reminder.thumbnailPath.equals("DAILY")) {
                        mCurrentMillSeconds += 24 * 60 * 60 * 1000L;
                    } else if (reminder.thumbnailPath.equals("WEEKLY")) {
                        mCurrentMillSeconds += 24 * 60 * 60 * 1000L * 7;
                    } else if (reminder.thumbnailPath.equals("MONTHLY")) {
                        cal.set(Calendar.MONTH, mCurrentMonth + i + 1);
                        mCurrentMillSeconds = cal.getTimeInMillis();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the same start time as onReminderSet, deletes the album's events, then re-adds only
     * occurrences still in the future. Example: a DAILY alarm on day 3 at 9:00, checked on the
     * 5th, skips two past dates and adds eight.
     */
    public void scheduleAlarmIfFuture(AlbumSnapshot reminder) {
        Calendar cal = Calendar.getInstance();
        int mCurrentYear = cal.get(Calendar.YEAR);
        int mCurrentMonth = cal.get(Calendar.MONTH) ;
        cal.clear();
        cal.set(Calendar.YEAR, mCurrentYear);
        cal.set(Calendar.MONTH, mCurrentMonth);
        cal.set(Calendar.DATE, reminder.sortIndex);
        cal.set(Calendar.HOUR_OF_DAY, reminder.photoCount);
        cal.set(Calendar.MINUTE, reminder.visibility);
        long mCurrentMillSeconds = cal.getTimeInMillis();

        //先删除该相册已有的提醒
        CalendarHelper.deleteCalendarEvent(getContext(), (getContext().getResources().getString(R.string.alarm_clock_yoyi)
                        + ""
                        + reminder.coverPath
                        + getContext().getResources().getString(R.string.alarm_clock_content))
                , "" + reminder.albumId);

        if (reminder.thumbnailPath.equals("WEEKLY")) {
            //如果设置的时间与当前时间的天数不一样,每周需要知道是重复闹钟的第几天
            int alarmDay = (reminder.albumType >= cal.get(Calendar.DAY_OF_WEEK) - 1 ? reminder.albumType - (cal.get(Calendar.DAY_OF_WEEK) - 1) : reminder.albumType + 7 - (cal.get(Calendar.DAY_OF_WEEK) - 1));
            mCurrentMillSeconds += 1L * alarmDay * 24 * 60 * 60 * 1000;
        }
        for (int i = 0; i < 10; i++) {
            MLog.debug("slideralbumcardfragment", "mCurrentMillSeconds = " + mCurrentMillSeconds + "  System.currentTimeMillis() = " + System.currentTimeMillis());
            //只添加未过期的提醒
            if (mCurrentMillSeconds > System.currentTimeMillis()) {
                CalendarHelper.addCalendarEvent(getContext(), (getContext().getResources().getString(R.string.alarm_clock_yoyi)
                                + ""
                                + reminder.coverPath
                                + getContext().getResources().getString(R.string.alarm_clock_content))
                        , "" + reminder.albumId, mCurrentMillSeconds, reminder.albumId);
             }

            if (reminder.thumbnailPath.equals("DAILY")) {
                mCurrentMillSeconds += 24 * 60 * 60 * 1000L;
            } else if (reminder.thumbnailPath.equals("WEEKLY")) {
                mCurrentMillSeconds += 24 * 60 * 60 * 1000L * 7;

            } else if (reminder.thumbnailPath.equals("MONTHLY")) {
                cal.set(Calendar.MONTH, mCurrentMonth + i + 1);
                mCurrentMillSeconds = cal.getTimeInMillis();
            }
        }
    }


    /**
     * Saves the album and position for the async picker result, then opens the picker.
     */
    @Override
    public void onAlarmClick(int position, AlbumItem album, boolean isRepeatAlarm) {
        albumId = album.albumId;
        albumName = album.albumName;
        alarmPosition = position;
        repeatAlarm = isRepeatAlarm;
        showTimePicker(album);
    }

    /**
     * Delivered through the eventBinder bound in onViewCreated. It acts only when the list has at
     * least one entry.
     */
    @BusEvent
    public void onGuideEvent(GuideShownEvent evt) {
        if(albumList != null && albumList.size() > 0) {
            presenter.deleteAlbum(albumList.get(0).albumId);
            CaptureReporter.reportSwitchCamera();
        }
    }

    /**
     * 显示左滑引导
     */
    public void showLeftSwipeGuide() {
        // The icon's slide and fade repeat without end until hideSwipeGuide hides the views. The
        // cover's touch listener returns false, so the touch is not consumed there. A 3000 ms
        // timeout also hides the guide.
        if(showSwipeGuide) {
            //显示左滑动画
            leftSlideText.setVisibility(View.VISIBLE);
            leftSwipeIcon.setVisibility(View.VISIBLE);
            leftSlideMask.setVisibility(View.VISIBLE);
            swipeLeftCover.setVisibility(View.VISIBLE);
            RxBus.getDefault().post(new GuideProgressEvent(0.3f));
            //左滑动画点击消失
            swipeLeftCover.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSwipeGuide();
                    return false;
                }
            });

            //执行引导动画
            ViewAnimators.translateRepeat(leftSwipeIcon, (int)ScreenUtils.dpToPx(-75, getContext()), (int)ScreenUtils.dpToPx(-258, getContext()), 0, 0, 1000, ValueAnimator.INFINITE);
            ViewAnimators.fadeRepeat(leftSwipeIcon, 1, 0.3f, 1000, ValueAnimator.INFINITE);
            ((BaseActivity)getActivity()).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSwipeGuideTimeout();
                }
            }, 3000);
        }
    }

    private void onSwipeGuideTimeout() {
        hideSwipeGuide();
    }

    private EventBinder eventBinder;

}
