/*
 * Coordinates the album panel's two layouts, a card fragment and a grid fragment, inside one
 * container around a shared SliderAlbumPresenter. The presenter's expand state decides which one
 * receives updates: 0 routes to the card fragment, 1 to the grid fragment. Swaps between them are
 * fragment replace transactions with shared-element transitions, while selection, slide and close
 * events are forwarded to the container's AlbumListener. Calls run constructor, onViewCreated,
 * then release; release drops the activity and fragments, so methods that use them must not follow
 * it.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.view.View;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.baseui.dialog.EditTextDialog;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CapturePresenter;
import com.obmevel.camera.main.camera.capture.component.slidealbum.transition.SliderAlbumTransitions;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.log.MLog;

import java.util.List;

public class SliderAlbumContainerController implements SliderAlbumView,EventCompat{

    /**
     * Read directly by ConfirmDeleteListener; the same presenter is handed to each fragment and
     * survives swaps between them.
     */
    SliderAlbumPresenter presenter;
    private BaseActivity activity;


    private SliderAlbumCardFragment cardFragment;
    private SliderAlbumTransitions transitions;

    private SliderAlbumGridFragment gridFragment;
    private EditTextDialog editDialog;
    private SliderAlbumContainerView container;

    public SliderAlbumContainerController(BaseActivity activity,SliderAlbumContainerView container){
        this.activity = activity;
        this.container = container;

        presenter = new SliderAlbumPresenter();
        transitions = new SliderAlbumTransitions(activity.getAppContext());

        onEventBind();
    }

    public void onViewCreated(View view) {
        MLog.debug("SliderAlbumContainer", "onCreateView");
        // The card fragment is added before the view is attached and data loaded, so anything the
        // presenter sends back already finds a fragment to route to.
        addCardFragment(view);
        presenter.attachView(this);
        presenter.loadData();
    }

    public void release(){
        // Detaching first keeps the presenter from calling back into this view while its
        // references are cleared.
        presenter.detachView();
        onEventUnBind();

        activity = null;
        container.removeAllViews();
        cardFragment=null;
        gridFragment=null;
        MLog.debug("SliderAlbumContainer", "onDestroy");
    }
    public void showAlbum() {
        // The visible layout is refreshed and set as the transition target before applyTransition
        // runs; if neither fragment matches the expand state, the previously set view is
        // transitioned.
        presenter.setScrolling(true);
        if (cardFragment != null && presenter.getExpandState() == 0) {
            cardFragment.onAlbumsLoaded(true);
            transitions.setTransitionView(cardFragment.getChangeDisplayView());
        }else if (gridFragment != null && presenter.getExpandState() == 1) {
            gridFragment.dismissLoading();
            transitions.setTransitionView(gridFragment.getChangeDisplayView());
        }

        transitions.applyTransition();
        CaptureReporter.reportPublishCancel();
    }

    public void hideAlbum() {
        presenter.setScrolling(false);
        if (cardFragment != null && presenter.getExpandState() == 0) {
            cardFragment.onAlbumsLoaded(false);

        }else if (gridFragment != null && presenter.getExpandState() == 1) {
            gridFragment.dismissLoading();
        }

        // Closing with the grid expanded collapses it unless there are at least 8 albums: 5 albums
        // in state 1 toggle back to the card, 8 keep the grid.
        if (presenter.getAlbumList().size() < 8 && presenter.getExpandState() == 1) {
            presenter.toggleExpand();
        }
    }

    private void addCardFragment(View view) {
        cardFragment = new SliderAlbumCardFragment();
        cardFragment.setPresenter(presenter);
        // Transition setters on fragments are only called on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardFragment.setSharedElementEnterTransition(transitions.getSharedElementEnterTransition());
            cardFragment.setEnterTransition(transitions.getEnterTransition());
        }

        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, at the cost of it possibly being lost on restore.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), cardFragment,"SliderAlbumCardFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void hideAlbumPanel() {
        // Swaps the visible card fragment for the grid; nothing happens unless the state is 0 and
        // the card is showing.
        if(presenter.getExpandState() == 0 && cardFragment.isVisible()) {
            // The grid fragment is built once and reused afterwards, only receiving the presenter
            // again.
            if(gridFragment == null) {
                gridFragment = new SliderAlbumGridFragment();
                gridFragment.setPresenter(presenter);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gridFragment.setSharedElementEnterTransition(transitions.getSharedElementEnterTransition());
                    gridFragment.setEnterTransition(transitions.getEnterTransition());
                }
            } else {
                gridFragment.setPresenter(presenter);
            }

            View view = cardFragment.getCurrentAlbumImage();
            // The current album image is shared under the card's tag only when one exists; the
            // change-display view is always shared as sliderchangecard.
            if (view != null) {
                activity.getSupportFragmentManager().beginTransaction()
                        .addSharedElement(view, cardFragment.getCurrentAlbumTag())
                        .addSharedElement(cardFragment.getChangeDisplayView(), "sliderchangecard")
                        .replace(container.getId(), gridFragment,"SliderAlbumGridFragment")
                        .commitAllowingStateLoss();
            } else {
                activity.getSupportFragmentManager().beginTransaction()
                        .addSharedElement(cardFragment.getChangeDisplayView(), "sliderchangecard")
                        .replace(container.getId(), gridFragment,"SliderAlbumGridFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void showAlbumPanel() {
        // Reverse swap back to the card, only while the grid is expanded and visible; the card
        // fragment created in addCardFragment is reused.
        if(presenter.getExpandState() == 1 && (gridFragment != null) && gridFragment.isVisible()) {
            cardFragment.setPresenter(presenter);
            activity.getSupportFragmentManager().beginTransaction()
                    .addSharedElement(cardFragment.getChangeDisplayView(), "slideralbumtransgrid")
                    .replace(container.getId(), cardFragment,"SliderAlbumCardFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setScale(float scale) {
        // This and the other AlbumListener-forwarding methods do nothing when the container has no
        // listener set.
        if (container.getAlbumListener() != null) {
            container.getAlbumListener().onAlbumSlide(scale);
        }
    }

    @Override
    public void clearSelection() {
        if (container.getAlbumListener() != null) {
            container.getAlbumListener().onAlbumClosed();
        }
    }

    @Override
    public void showAlbumOptions(int position, AlbumSnapshot item) {
        if (cardFragment != null && presenter.getExpandState() == 0) {
            cardFragment.setAlarmAt(position,item);
        }else if (gridFragment != null && presenter.getExpandState() == 1){
            gridFragment.setItemAlarm(position,item);
        }

    }

    @Override
    public void updateAlbumList(List<AlbumItem> albumItems, SliderAlbumPresenter.UpdataAction action) {
        if(cardFragment != null && presenter.getExpandState() == 0) {
            cardFragment.onPresenterUpdate(action);
        }else if (gridFragment != null && presenter.getExpandState() == 1){
            gridFragment.onUpdate(action);
        }
    }

    @Override
    public String getAlbumTitle() {
        return activity.getString(R.string.record_album_sample);
    }

    @Override
    public void setDuration(long albumId) {
        // The static flag makes the location prompt appear at most once until it is set again; it
        // is cleared whether or not the permission is already held.
        if(CapturePresenter.showPermissionTip){
            requestLocationPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            CapturePresenter.showPermissionTip = false;
        }
        MLog.debug("SliderAlbumFragment", "add album");
        if (container.getAlbumListener() != null) {
            container.getAlbumListener().onAlbumSelected(albumId);
        }
    }

    @Override
    public void setCountdown(long albumId) {
        MLog.debug("SliderAlbumFragment", "open album");
        if (container.getAlbumListener() != null) {
            container.getAlbumListener().onAlbumItemChanged(albumId, null);
        }
    }

    @Override
    public void updateAlbumName(int position, final AlbumItem item, String name) {
        if(editDialog!=null){//防止连续点击多次创建
            return;
        }

        // The dialog writes each edit straight into item.albumName, so the row shows the new name
        // when it is redrawn on dismiss.
        editDialog = EditTextDialog.newInstance();
        editDialog.setInitialText(name);
        editDialog.setListener(new EditTextDialog.EditTextListener() {
            @Override
            public void onTextChanged(String name) {
                item.albumName =name;
            }

            @Override
            public void onConfirm(String name) {
                item.albumName =name;
            }

            @Override
            public void onDismiss() {
                ImeUtil.hideIME(activity);
                // Clearing the field re-opens the guard above for the next rename.
                editDialog =null;
                activity.hideSystemUi();
                // The row at the captured position is redrawn in whichever layout matches the
                // expand state.
                if(cardFragment != null && presenter.getExpandState() == 0) {
                    cardFragment.notifyItemChangedAt(position);
                } else if(gridFragment != null && presenter.getExpandState() == 1){
                    gridFragment.notifyItemChanged(position);
                }
            }
        });
        editDialog.show( activity.getSupportFragmentManager(), "EditTextDialog");

    }


    private boolean hasLocationPermission(Context context, String... permissions) {
        // Returns false at the first permission not granted; an empty list counts as granted.
        for (String permission:permissions){
            if (ActivityCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private void requestLocationPermission(BaseActivity hostActivity, @NonNull String... permissions) {
        // Prompts only when a location permission is missing; the system request is issued only if
        // the user confirms the dialog.
        if(!hasLocationPermission(hostActivity.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            new ConfirmDialog.Builder()
                    .title(hostActivity.getString(R.string.location_dialog_text))
                    .canceledOnTouchOutside(false)
                    .confirmText(hostActivity.getString(R.string.confirm))
                    .cancelText(hostActivity.getString(R.string.cancel))
                    .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 202 is the request code the activity's permission result callback
                            // will receive.
                            ActivityCompat.requestPermissions( hostActivity,
                                    permissions,
                                    202);
                        }
                    })
                     .build()
                    .showIn(hostActivity);
        }
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
