/*
 * Bubble popup for an editing tip, placed beside an anchor view and hidden on its own after three
 * seconds. show either positions the bubble or, if it is already visible, dismisses it. In both
 * cases it sets a shared preference flag and schedules the timed hide on a main-looper handler.
 * dismiss cancels that pending hide before closing.
 */
package com.obmevel.camera.main.camera.edit.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.yy.mobile.ui.widget.bubblelayout.BubblePopupWindow;
import com.yy.mobile.util.log.MLog;

public class EffectTipsPopup extends BubblePopupWindow {
    private Handler tipHandler;
    private Runnable hideRunnable;

    protected EffectTipsPopup() {
        super(null);
        tipHandler = new Handler(Looper.getMainLooper());
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
    }

    @Override
    public void show(View pview, int gravity) {
        if (!isShowing()) {
            int[] screenLocation = new int[2];
            pview.getLocationOnScreen(screenLocation);
            int[] windowLocation = new int[2];
            pview.getLocationInWindow(windowLocation);
            MLog.info("EffectTipsPopup", "screen location " + screenLocation[0] + " - " + screenLocation[1]);
            MLog.info("EffectTipsPopup", "windowLocation location " + windowLocation[0] + " - " + windowLocation[1]);
            // Each case turns the anchor's screen position into the bubble's top-left corner. For
            // example, under TOP an anchor at x 100 and 80 wide with a bubble 60 wide gives x 100
            // + 40 - 30 = 110, centred above the anchor. Any other gravity shows nothing.
            switch (gravity) {
                case Gravity.LEFT:
                    showAtLocation(pview, Gravity.NO_GRAVITY, screenLocation[0] - getMeasuredWidth(), screenLocation[1]);
                    break;
                case Gravity.RIGHT:
                    showAtLocation(pview, Gravity.NO_GRAVITY, screenLocation[0] + pview.getWidth(), screenLocation[1] - pview.getHeight() / 2);
                    break;
                case Gravity.TOP:
                    showAtLocation(pview, Gravity.NO_GRAVITY, screenLocation[0] + pview.getWidth() / 2 - getMeasuredWidth() / 2, screenLocation[1] - getMeasureHeight());
                    break;
                case Gravity.BOTTOM:
                    showAsDropDown(pview);
                    break;
                default:
                    break;
            }
        } else {
            dismiss();
        }

        markTipShown();
    }

    private void markTipShown() {
        SharedPrefs.getInstance().putBoolean("pref_edit_tag_remind_popup_state", true);
        // tipHandler and hideRunnable are assigned in the constructor.
        tipHandler.postDelayed(hideRunnable, 3000);
    }

    @Override
    public void dismiss() {
        // Removing the callback first means a manual dismiss leaves no stale hide to fire later,
        // and the isShowing check makes repeated calls harmless.
        tipHandler.removeCallbacks(hideRunnable);
        if (!isShowing()) {
            return;
        }

        super.dismiss();
    }
}
