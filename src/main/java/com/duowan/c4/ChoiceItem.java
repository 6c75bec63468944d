/*
 * Deprecated list entry whose string form is its label field; the nested listener, on any dialog
 * click, dismisses the AlertDialog held in its own field and then sets that field to null.
 */
package com.duowan.c4;

import android.app.AlertDialog;
import android.content.DialogInterface;

@Deprecated
public class ChoiceItem {
    @Deprecated
    private class ChoiceClickListener implements Selectable, DialogInterface.OnClickListener {
        private AlertDialog dialog;

        @Deprecated
        @Override
        public void onClick(DialogInterface dialog, int which) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    public interface Selectable {

    }

    private String label;

    @Deprecated
    @Override
    public String toString() {
        return label;
    }
}
