/*
 * Shows a full-screen, transparent popup dialog for viewing photos, with the album and photo ids
 * read from its arguments. A PhotoDetailView is created in onCreate, given the inflated layout and
 * id range in onCreateView, and asked to refresh its list on every resume. The window is created
 * non-focusable and made focusable only in onStart, while immersive mode is applied both at dialog
 * creation and at each resume.
 */
package com.obmevel.camera.main.camera.album.view;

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
import com.obmevel.baseui.component.BasePopupComponent;
import com.obmevel.camera.main.R;
import com.yy.mobile.util.log.MLog;

public class PhotoDetailFragment extends BasePopupComponent {
    /**
     * Holds a PhotoDetailView built in onCreate; onCreateView relies on it being non-null.
     */
    private PhotoDetailView presenter;
    private View rootView;

    public static PhotoDetailFragment newInstance(Bundle args) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        presenter = new PhotoDetailView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hiding the system UI needs a BaseActivity host; with any other host the cast throws, and
        // the exception is logged and ignored so the resume continues.
        if(getActivity()!=null) {
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            }catch (Exception e){
                e.printStackTrace();
                MLog.error("PhotoDetailFragment","onResume ClassCastException",e);
            }
        }
        setImmersiveMode();

        if(presenter!=null) {
            presenter.refreshList();
        }

    }


    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);//设置弹出效果
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent); // 设置背景
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置大小
        // Set non-focusable at creation; onStart clears the flag after super.onStart has shown the
        // dialog.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setImmersiveMode();
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.yoyi_photo_detail, null);
        presenter.attachView(rootView);
        // Ids missing from the arguments reach updateRange as -1.
        presenter.updateRange(getAlbumId(), getPhotoId());
        return rootView;
    }

    private long getPhotoId() {
        Bundle args = this.getArguments();
        if (args != null) {
            // These key strings must match the ones used to build the Bundle passed to
            // newInstance.
            return args.getLong("arg_key_photot_id", -1L);
        }
        return -1L;
    }

    private long getAlbumId() {
        Bundle args = this.getArguments();
        if (args != null) {
            return args.getLong("arg_key_album_id", -1L);
        }
        return -1L;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
