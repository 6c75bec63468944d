/*
 * Exercises ReportController through its reason listeners, each given the controller through a
 * field before onComplete is called. With showDialog set, a pick opens a ReportDialog whose button
 * submits the reason through the controller's callback. With neither dialog nor callback, the pick
 * goes straight to the StatisticsReporter found through the Darts registry. Each test builds a
 * plain activity so that dialogs have a window.
 */
package com.obmevel.jswebview.dialog.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.obmevel.baseapi.stats.StatisticsReporter;
import com.obmevel.jswebview.R;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportControllerTest {

    @Test
    public void pickingAReasonOpensTheReasonDialogOnTheControllersScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Zeros and nulls fill the other constructor arguments; only the activity and showDialog
        // matter here.
        ReportController controller = new ReportController(activity, 0, 0, 0, null, null, null, null, null, null);
        // showDialog is set after construction; with it true, the pick opens a dialog instead of
        // reporting.
        controller.showDialog = true;
        ReportController.ReasonCode1Listener pick = new ReportController.ReasonCode1Listener();
        pick.controller = controller;

        pick.onComplete();

        // getLatestDialog returns the last dialog shown, and the assert message prints it so a
        // wrong type shows on failure.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof ReportDialog && shown.isShowing());
    }

    @Test
    public void theReasonDialogSubmitsTheReasonPickedBeforeIt() {
        // Unlike the first test, this one gives the config an app context, because it goes on to
        // submit through the dialog.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the submitted reason; -1 means the callback
        // never ran.
        final int[] submitted = {-1};
        ReportController controller = new ReportController(activity, 0, 0, 0, null, null, null, null,
                (reason, detail) -> submitted[0] = reason, null);
        controller.showDialog = true;
        ReportController.ReasonCode3Listener pick = new ReportController.ReasonCode3Listener();
        pick.controller = controller;

        pick.onComplete();
        Dialog shown = ShadowDialog.getLatestDialog();
        ((EditText) shown.findViewById(R.id.et_report_reason)).setText("spam");
        shown.findViewById(R.id.btn_report).performClick();

        // The reason comes from ReasonCode3Listener, picked before the dialog opened, so it
        // arrives as 3.
        assertEquals(3, submitted[0]);
    }

    /** Keeps what the report core is asked to send. */
    static final class RecordingReporter implements StatisticsReporter {
        /**
         * Each call becomes one space-separated line so the whole call compares as one string;
         * extendInfo is left out.
         */
        final List<String> sent = new ArrayList<>();

        @Override
        public void reportEvent(int type, long channelId, int reason, long userId, String content, String urlParams,
                String productParams, Map<String, String> extendInfo) {
            sent.add(type + " " + channelId + " " + reason + " " + userId + " " + content + " " + urlParams + " "
                    + productParams);
        }
    }

    @Test
    public void aReasonPickedWithoutDialogOrInterceptorIsReportedWithTheControllersDetails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Distinct values (1, 22, 33, a text, URL params and JSON product params) make the
        // recorded line show where each value lands.
        ReportController controller = new ReportController(activity, 1, 22, 33, "a video", "u=1", "{\"a\":1}", null,
                null, null);
        ReportController.ReasonCode2Listener pick = new ReportController.ReasonCode2Listener();
        pick.controller = controller;
        // The current reporter is read after init so that finally can register it again for later
        // tests.
        DartsApi.init();
        final StatisticsReporter before = DartsApi.getDartsNullable(StatisticsReporter.class);
        final RecordingReporter reporter = new RecordingReporter();
        register(reporter);
        try {
            pick.onComplete();
        } finally {
            register(before);
        }

        // In reportEvent's order the line reads: type 1, channel 22, reason 2 from
        // ReasonCode2Listener, user 33, then the three texts.
        assertEquals(Collections.singletonList("1 22 2 33 a video u=1 {\"a\":1}"), reporter.sent);
    }

    private static void register(final StatisticsReporter reporter) {
        // Registers a factory named report-test whose map hands out the given reporter for
        // StatisticsReporter; calling it again with the earlier reporter is how the test restores
        // it.
        DartsApi.registerDartsFactory(new DartsFactory() {
            @Override
            public Map<Class, Darts> getDartsMap() {
                Map<Class, Darts> map = new HashMap<>();
                map.put(StatisticsReporter.class, new Darts<>(true, () -> reporter));
                return map;
            }

            @Override
            public String getDartsFactoryName() {
                return "report-test";
            }
        });
    }
}
