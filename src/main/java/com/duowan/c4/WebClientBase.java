package com.duowan.c4;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

/**
 * Base client with no-op callbacks for a C4 web view.
 */
public class WebClientBase {
    public interface Callback {

    }

    public abstract static class Result {

    }

    /**
     * Runs the given task directly.
     *
     * @param task Task to be executed
     */
    public void onTask(Task task) {
        // Runs synchronously on the calling thread; a null task throws NullPointerException.
        task.run();
    }

    /**
     * Notify that the task is done
     */
    public void onTaskDone(Task task) {
    }

    public void onReset() {
    }

    public void onPageReady(WebView view) {
    }

    public void onReleased() {

    }

    /**
     * Called when a new window is requested.
     *
     * @return {@code true} if the host application creates the window
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning false means the host does not create the window.
        return false;
    }

    public void onViewDetached(WebView view) {

    }

    /**
     * Report an alert from javascript to the client.
     *
     * @param view    The web view
     * @param url     The url of the requested dialog
     * @param message The Caller supplied message
     * @param result  Holder used to resolve the user input
     */
    public boolean onJsAlert(WebView view, String url, String message, CallbackHolder result) {
        // Returning false leaves the alert unhandled by the client.
        return false;
    }

    public Bitmap getDefaultIcon() {
        // No default icon; callers must handle null.
        return null;
    }

    public View getLoadingView() {
        // No loading view by default; callers must handle null.
        return null;
    }

    /**
     * Report a confirm from javascript to the client.
     *
     * @param view       The web view
     * @param url        The url of the requested dialog
     * @param message    The Caller supplied message
     * @param userResult Holder used to resolve the user input
     */
    public boolean onJsConfirm(WebView view, String url, String message, CallbackHolder userResult) {
        // Returning false leaves the confirm unhandled by the client.
        return false;
    }

    /**
     * Report a prompt from javascript to the client.
     *
     * @param view         The web view
     * @param url          The url of the requested dialog
     * @param message      The Caller supplied message
     * @param defaultValue The Caller supplied default value for the prompt.
     * @param result       Holder used to resolve the user input
     */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, ListenerWrapper result) {
        // Returning false leaves the prompt unhandled by the client.
        return false;
    }

    /**
     * Report a before-unload dialog from javascript to the client.
     *
     * @param view       The web view
     * @param url        The url of the requested dialog
     * @param message    The Caller supplied message
     * @param userResult Holder used to resolve the user input
     */
    public boolean onJsBeforeUnload(WebView view, String url, String message, CallbackHolder userResult) {
        // Returning false leaves the before-unload dialog unhandled by the client.
        return false;
    }

    /**
     * Notify the client of the progress of a load.
     *
     * @param view     The web view
     * @param progress Current page loading progress, represented by
     *                 an integer.
     */
    public void onProgressChanged(WebView view, int progress) {

    }

    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    /**
     * Handle the onReceivedTitle callback
     *
     * @param view    View
     * @param title   Onload Title
     */
    public void onReceivedTitle(WebView view, String title) {

    }

    public void onPageUpdated(WebView view, String url, boolean isReload) {

    }
}
