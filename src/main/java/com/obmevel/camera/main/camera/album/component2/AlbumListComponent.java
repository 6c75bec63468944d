/*
 * Shows the album list as a full-screen popup dialog. The list logic lives in AlbumListPresenter,
 * which this fragment creates, attaches to the inflated layout, detaches and releases in step with
 * the fragment lifecycle. The window is created not focusable and becomes focusable once started.
 * Full-screen mode is reapplied on every resume and on each PairHolder bus event forwarded by
 * AlbumListEventBinder.
 */
package com.obmevel.camera.main.camera.album.component2;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.holder.PairHolder;
import com.obmevel.camera.main.camera.album.view.AlbumListPresenter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.log.MLog;

public class AlbumListComponent extends PopupComponent {


    /**
     * Root of the inflated album layout, handed to the presenter.
     */
    private View rootView;

    /**
     * Created in onCreate and set to null in onDestroy; the view callbacks between those two rely
     * on it.
     */
    private AlbumListPresenter albumView;

    private EventBinder eventBinder;

    /**
     * The bundle carries whatever keys the caller built, for example the show-photo-list flag and
     * album id that AlbumComponent adds in RECORD mode.
     */
    public static AlbumListComponent newInstance(Bundle bundle) {
        AlbumListComponent component = new AlbumListComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        // Gives the dialog a full-screen theme with no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        albumView = new AlbumListPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the FLAG_NOT_FOCUSABLE set in onCreateDialog once the window exists, so the
            // dialog can take focus from onStart onward.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            // The cast fails when the host is not a BaseActivity; the exception is logged and
            // full-screen mode is still applied below.
            try {
                ((BaseActivity)getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("AlbumListComponent", "onResume ClassCastException", e);
            }
        }
        setFullScreen();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside closes the dialog; the window also gets no dimming, a transparent
        // background and a size that fills the screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The window starts not focusable; onStart clears this flag.
        dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setFullScreen();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes the dialog's content.
        rootView = inflater.inflate(R.layout.yoyi_album, null);
        albumView.attachView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the base class tears the view down; onCreateView attaches
        // it again if the view is recreated.
        albumView.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base destroy and then dropped, so no later callback can reach it.
        albumView.release();
        albumView = null;
    }

    @BusEvent
    public void onAlbumEvent(PairHolder beauty) {
        // The holder's content is not read; any such event only reapplies full-screen mode.
        setFullScreen();
    }


    @Override
    public void onEventBind() {
        // The base binding runs first, then this class's own binder, which is created once and
        // reused.
        super.onEventBind();
        if(eventBinder == null) {
            eventBinder = new AlbumListEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Mirrors onEventBind: the base class unbinds first, then this binder.
        super.onEventUnBind();
        if(eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
