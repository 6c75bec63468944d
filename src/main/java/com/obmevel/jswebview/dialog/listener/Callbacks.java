/*
 * Holds one public, mutable Listener slot whose only method signals completion.
 */
package com.obmevel.jswebview.dialog.listener;

public class Callbacks {

    public interface Listener {

        void onComplete();
    }

    public Listener listener;

}
