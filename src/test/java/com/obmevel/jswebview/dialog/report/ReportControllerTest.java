package com.obmevel.jswebview.dialog.report;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportControllerTest {

    @Test
    public void pickingAReasonOpensTheReasonDialogOnTheControllersScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportController controller = new ReportController(activity);
        controller.showDialog = true;
        ReportController.ReasonCode1Listener pick = new ReportController.ReasonCode1Listener();
        pick.controller = controller;

        pick.onComplete();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof ReportDialog && shown.isShowing());
    }
}
