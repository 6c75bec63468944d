package com.obmevel.jswebview.dialog.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.obmevel.jswebview.R;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void theReasonDialogSubmitsTheReasonPickedBeforeIt() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportController controller = new ReportController(activity);
        controller.showDialog = true;
        final int[] submitted = {-1};
        controller.listener = (reason, detail) -> submitted[0] = reason;
        ReportController.ReasonCode3Listener pick = new ReportController.ReasonCode3Listener();
        pick.controller = controller;

        pick.onComplete();
        Dialog shown = ShadowDialog.getLatestDialog();
        ((EditText) shown.findViewById(R.id.et_report_reason)).setText("spam");
        shown.findViewById(R.id.btn_report).performClick();

        assertEquals(3, submitted[0]);
    }
}
