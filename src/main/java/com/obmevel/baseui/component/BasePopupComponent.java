package com.obmevel.baseui.component;

import com.obmevel.baseui.dialog.ConfirmDialog;

/**
 * Full-screen popup page (a DialogFragment) over the camera screen: immersive mode and a confirm
 * dialog shown over it.
 */
public abstract class BasePopupComponent extends PopupComponent {

    /** Hides the system bars of the popup's window. */
    protected void setImmersiveMode() {
        setFullScreen();
    }

    /** Same as {@link #setImmersiveMode()}. */
    protected void enterFullScreen() {
        setImmersiveMode();
    }

    /**
     * Shows a confirm dialog over this popup; the listeners may be null.
     */
    public void showConfirmDialog(String content, String confirmText, String cancelText,
                                  ConfirmDialog.Builder.ConfirmListener confirmListener,
                                  ConfirmDialog.Builder.CancelListener cancelListener) {
        // When not attached nothing is shown, and neither listener is ever called.
        if (!isAdded()) {
            return;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder()
                .content(content)
                .confirmText(confirmText)
                .cancelText(cancelText)
                .showFullScreen(true);
        // Null listeners are left out rather than set.
        if (confirmListener != null) {
            builder.confirmListener(confirmListener);
        }
        if (cancelListener != null) {
            builder.cancelListener(cancelListener);
        }
        builder.build().showIn(this);
    }
}
