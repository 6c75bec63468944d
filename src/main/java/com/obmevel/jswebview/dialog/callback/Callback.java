/*
 * Contract with two outcomes: one method for acceptance and one for rejection.
 */
package com.obmevel.jswebview.dialog.callback;

public interface Callback {

    void onAccept();

    void onReject();

}
