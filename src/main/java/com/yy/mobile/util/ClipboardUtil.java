package com.yy.mobile.util;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil {

    /**
     * Uses the legacy android.text clipboard, so only plain text is written.
     */
    public static void setText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
    }

    public static String getText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getText() returns null when the clipboard holds nothing, so an empty clipboard yields an
        // empty string.
        CharSequence clipText = clipboardManager.getText();
        return clipText == null ? "" : clipText.toString();
    }

}
