/*
 * Replaces the statistics API held in a static field of HiidoStatisticHelper with a stub that
 * turns each call into one line of text, then checks which lines the launcher activity and the
 * reporter helpers produce. setUp keeps the API the app start installed, and tearDown puts it
 * back. tearDown also clears StatisticReporter.lastStartTime, so no test sees state left by
 * another.
 */
package com.obmevel.camera.statis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obmevel.basesdk.hiido.HiidoStatisticHelper;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.InstallMultiDexActivity;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.main.camera.statistic.StatisticReporter;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.defs.StatisAPI;
import com.yy.hiidostatis.defs.obj.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Statistics: the app start sets up the statistics API (HiidoManager in the main process init); the launcher's
 * launch report and the screens' events reach it. The API the start set up is swapped for a recording one.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchReportTest {

    /**
     * One entry per call that reaches the stub, in call order: "act dur=..." for content reports
     * and "uid eid/label properties" for times events.
     */
    private final List<String> reports = new ArrayList<>();
    private StatisAPI saved;

    @Before
    public void setUp() throws Exception {
        // Kept so tearDown can restore it; the assertion fails early if the app start left no API
        // to restore.
        saved = HiidoStatisticHelper.getStatisAPI();
        assertNotNull("set up by the app start", saved);
        // The field is static, so the object argument of set is null.
        api().set(null, new StatisAPI() {
            @Override
            public void reportStatisticContent(String act, StatisContent content) {
                // Only the "dur" key is read; in the launch test "dur=null" means the content
                // carried no duration.
                reports.add(act + " dur=" + content.get("dur"));
            }

            @Override
            public void reportTimesEvent(long uid, String eid, String label, Property property) {
                // A null property prints as "null", which is how reportCaptureSave's line ends.
                reports.add(uid + " " + eid + "/" + label + " " + (property == null ? null : property.getConnectedPropertys()));
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        api().set(null, saved);
        // reportDuration measures from this start time; resetting it means a later test again
        // finds no start time and gets a duration of "0".
        StatisticReporter.lastStartTime = 0;
    }

    /**
     * setAccessible lets the test read and write the field whatever its declared access.
     */
    private static Field api() throws Exception {
        Field f = HiidoStatisticHelper.class.getDeclaredField("statisAPI");
        f.setAccessible(true);
        return f;
    }

    @Test
    public void theLauncherReportsTheLaunch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), InstallMultiDexActivity.class.getName());
        // Only create() runs, so the one expected report has to come from the launch's onCreate.
        Robolectric.buildActivity(InstallMultiDexActivity.class, launch).create();

        // List equality also fails if the launch sends any report besides this one.
        assertEquals(Arrays.asList("DefaultStatisContent dur=null"), reports);
    }

    @Test
    public void screenEventsGoOutWithTheirIdsAndKeys() {
        // Read first because every times-event line begins with this user id.
        long uid = LoginUtils.getSdkLongValue();
        CaptureReporter.reportCaptureSave();
        CaptureReporter.reportPageOpen("album");
        StatisticReporter.reportCounters(2, 1, 0, 1);
        StatisticReporter.reportDuration("camera", "edit");   // no start time: the duration is "0"

        assertEquals(4, reports.size());
        assertEquals(uid + " 10001/0004 null", reports.get(0));
        assertEquals(uid + " 10001/0006 key1=album", reports.get(1));
        // Map-built properties come out in HashMap order, so both sides are compared after
        // sorting.
        assertEquals(uid + " 20101/0009 key1=2;key2=1;key3=0;key4=1", sorted(reports.get(2)));
        assertEquals(uid + " 20101/0010 key2=camera;key3=edit;key4=0", sorted(reports.get(3)));
    }

    /** The keys of a map-built report in key order (the maps are HashMaps). */
    private static String sorted(String report) {
        // cut is the index just after the last space, where the property text starts; this relies
        // on the properties holding no spaces. For "7 20101/0009 key3=0;key1=2;key4=1;key2=1", the
        // pairs are sorted to "key1=2;key2=1;key3=0;key4=1" and the prefix is kept.
        int cut = report.lastIndexOf(' ') + 1;
        String[] pairs = report.substring(cut).split(";");
        Arrays.sort(pairs);
        return report.substring(0, cut) + String.join(";", pairs);
    }
}
