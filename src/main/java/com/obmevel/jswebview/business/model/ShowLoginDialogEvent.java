package com.obmevel.jswebview.business.model;

/**
 * Posted when a page asks the app to show its login dialog.
 */
public final class ShowLoginDialogEvent {
}
