/*
 * Shows a full-width popup menu of seven actions anchored to the bottom, reports each tap to a
 * MenuListener, then closes itself. onCreateDialog makes the window 225 dp tall with a transparent
 * background, no dimming, and not focusable. onStart then clears the not-focusable flag, and
 * onResume hides the host's system UI, reapplies full screen, and lifts the window by 32 dp on
 * notched or long screens. Every dismissal ends in onMenuDismissed, so the listener must be set
 * before the menu is shown.
 */
package com.obmevel.camera.main.camera.video.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.R;
import com.yy.mobile.ui.widget.bubblelayout.ArrowDirection;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;

public class MenuDialog extends PopupComponent implements View.OnClickListener {
    /**
     * Seven action callbacks plus onMenuDismissed, which fires on any dismissal, including the one
     * that follows an action.
     */
    public interface MenuListener {
        void onAdjust();
        void onShadow();
        void onCopy();
        void onDownload();
        void onShare();
        void onRemove();
        void onDelete();
        void onMenuDismissed();
    }

    public static MenuDialog newInstance() {
        return new MenuDialog();
    }

    private MenuListener listener;
    /**
     * Chooses the highlighted or plain look of the afterimage button. It is read only when the
     * view is built, so set it before showing the menu.
     */
    private boolean afterimageSelected;

    public void setDismissListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setAfterimageSelected(boolean afterimageSelected) {
        this.afterimageSelected = afterimageSelected;
    }

    public MenuDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window is created not focusable in onCreateDialog; clearing the flag once the
            // dialog starts lets it take input focus.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is expected to be a BaseActivity; a failed cast is caught and only printed.
        if (getActivity() != null) {
            try {
                ((BaseActivity)getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setFullScreen();
        // Example: on a notched device the window's y offset becomes 32 dp converted to pixels,
        // which moves the bottom-gravity window up from the screen's bottom edge.
        if (ScreenUtils.hasNotch(getContext()) || ScreenUtils.isLongScreen(getContext())) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.y = (int)ScreenUtils.dpToPx(32, getContext());
            getDialog().getWindow().setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window cancel the menu.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int)ScreenUtils.dpToPx(225, getContext()));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The not-focusable flag is set only at creation; onStart clears it again.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setFullScreen();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element are not applied.
        final View view = inflater.inflate(R.layout.video_compose_menu_view, null);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, whether from an action button, a touch on the root, or a
        // touch outside the window.
        listener.onMenuDismissed();
    }

    private void initViews(View view) {
        view.findViewById(R.id.adjustBtn).setOnClickListener(this);
        view.findViewById(R.id.shadowBtn).setOnClickListener(this);
        view.findViewById(R.id.copyBtn).setOnClickListener(this);
        view.findViewById(R.id.downloadBtn).setOnClickListener(this);
        view.findViewById(R.id.shareBtn).setOnClickListener(this);
        view.findViewById(R.id.removeBtn).setOnClickListener(this);
        view.findViewById(R.id.deleteBtn).setOnClickListener(this);
        // Any press on the root layout closes the menu.
        view.findViewById(R.id.menuRoot).setOnTouchListener((v, event) -> {
            return onRootTouch(v, event);
        });
        ((BubbleLayout)view.findViewById(R.id.bubbleView)).setArrowDirection(ArrowDirection.BOTTOM.getValue());
        TextView shadowBtn = (TextView) view.findViewById(R.id.shadowBtn);
        // Afterimage on gives the highlight text color and the selected icon; off gives the plain
        // color and the normal icon. Bounds come from each drawable's intrinsic size because
        // setCompoundDrawables does not size drawables itself.
        if (afterimageSelected) {
            shadowBtn.setTextColor(Color.parseColor("#FFF800"));
            final Drawable drawable = getResources().getDrawable(R.drawable.con_pop_afterimage_selected);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            shadowBtn.setCompoundDrawables(null, drawable, null, null);
        } else {
            shadowBtn.setTextColor(Color.parseColor("#FFFFFF"));
            final Drawable drawable = getResources().getDrawable(R.drawable.icon_pop_afterimage);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            shadowBtn.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private boolean onRootTouch(final View v, final MotionEvent event) {
        // Dismisses only on the initial press and returns false, so the touch is not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onClick(final View v) {
        // Each action button notifies the listener first and then dismisses, so the action
        // callback runs before onMenuDismissed.
        if (v.getId() == R.id.adjustBtn) {
            listener.onAdjust();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.shadowBtn) {
            listener.onShadow();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.copyBtn) {
            listener.onCopy();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.downloadBtn) {
            listener.onDownload();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.shareBtn) {
            listener.onShare();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.removeBtn) {
            listener.onRemove();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.deleteBtn) {
            listener.onDelete();
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.menuRoot) {
            dismissAllowingStateLoss();
        }
    }
}
