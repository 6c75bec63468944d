/*
 * Checks how abnormal log-collect status answers become alert events. Each answer is posted on the
 * RxBus as the ent channel would deliver it. The alert manager is read out of the live core by
 * reflection, and its private count map and waiting-report list are inspected after every answer.
 * The first abnormal answer for a key only sets its count to 1. The second moves the key's events
 * into a waiting group and drops the count. A normal result leaves the count map unchanged.
 */
package com.obmevel.camera.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garvato.core.ent.event.EntRequestEvent;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.lifecycle.ComponentLifecycle;
import com.obmevel.camera.business.coreimpl.logupload.LogUploadCoreImpl;
import com.obmevel.camera.upload.log.LogCollectProtocol;
import com.obmevel.camera.upload.log.UploadErrorListener;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Alerts: the log-collect core the app start creates turns abnormal server results into alert events; the
 * AlertEventManager counts them per key and moves a key's events to the waiting reports at the second one.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertEventsTest {

    /**
     * The manager held by the log-collect core, read in setUp, whose private maps and lists the
     * tests inspect.
     */
    private AlertEventManager alerts;

    @Before
    public void setUp() throws Exception {
        // The core exists only after initialize runs, so the lookup below must come after this
        // call.
        ComponentLifecycle.ComponentHolder.getInstance().initialize();
        LogUploadCoreImpl core = (LogUploadCoreImpl) CoreManagerBase.getCore(UploadErrorListener.class);
        // alertManager is private in the core, so it is read reflectively instead of through an
        // accessor.
        Field f = LogUploadCoreImpl.class.getDeclaredField("alertManager");
        f.setAccessible(true);
        alerts = (AlertEventManager) f.get(core);
    }

    /**
     * Groups left in waitingReports would break the size checks of the next test, so they are
     * cleared after each one.
     */
    @After
    public void tearDown() throws Exception {
        ((List<?>) field("waitingReports")).clear();
    }

    /**
     * Returns the live field object rather than a snapshot, so a map fetched before posting
     * answers already shows their effect when it is read later.
     */
    private Object field(String name) throws Exception {
        Field f = AlertEventManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(alerts);
    }

    /** The server's answer to a status request, as the ent channel hands it to the core. */
    private void statusAnswer(int result) throws Exception {
        LogCollectProtocol.LogCollectStatusRsp rsp = new LogCollectProtocol.LogCollectStatusRsp();
        rsp.result = new Uint32(result);
        RxBus.getDefault().post(new EntRequestEvent(rsp));
        // Idling the main looper runs what the post queued; the sleep leaves time for any work the
        // handling starts elsewhere before assertions read the manager.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
    }

    @Test
    public void aRepeatedAbnormalResultIsGroupedForReportingAndANormalOneAddsNothing() throws Exception {
        // The count key joins the event class, alert type, error type and the response's
        // maxType:minType pair.
        String key = "ProtocolAlertEvent-PROTOCOL-PROTOCOL_RESULT_ABNORMAL-" + LogCollectProtocol.LogCollectStatusRsp.maxType
                + ":" + LogCollectProtocol.LogCollectStatusRsp.minType;
        Map<?, ?> counts = (Map<?, ?>) field("eventCounts");

        // Result 0 adds no count, result 3 sets it to 1, and a second 3 moves both events out and
        // removes the key.
        statusAnswer(0);
        assertTrue(counts.toString(), !counts.containsKey(key));
        statusAnswer(3);
        assertEquals(1, counts.get(key));
        assertTrue(((List<?>) field("waitingReports")).isEmpty());

        statusAnswer(3);
        assertTrue(!counts.containsKey(key));
        List<?> waiting = (List<?>) field("waitingReports");
        assertEquals(1, waiting.size());
        Object group = waiting.get(0);
        Field eventKey = group.getClass().getDeclaredField("eventKey");
        eventKey.setAccessible(true);
        assertEquals("alert_type:PROTOCOL,alert_error_type:PROTOCOL_RESULT_ABNORMAL,maxType:" + LogCollectProtocol.LogCollectStatusRsp.maxType
                + ",minType:" + LogCollectProtocol.LogCollectStatusRsp.minType, eventKey.get(group));
        Field events = group.getClass().getDeclaredField("events");
        events.setAccessible(true);
        List<?> sent = (List<?>) events.get(group);
        assertEquals(2, sent.size());
        Field eventId = sent.get(0).getClass().getDeclaredField("eventId");
        eventId.setAccessible(true);
        // The event id records the result value followed by a null second part.
        assertEquals("result:3,null", eventId.get(sent.get(0)));
    }

    @Test
    public void aKeyReachingTheThresholdAgainAddsItsEventsToTheWaitingGroup() throws Exception {
        // Answer two moves two events and clears the count. Answer three counts 1, and answer four
        // reaches 2 again and adds two more events to the same group, giving one group holding 4.
        statusAnswer(3);
        statusAnswer(3);
        statusAnswer(3);
        statusAnswer(3);
        List<?> waiting = (List<?>) field("waitingReports");
        assertEquals(1, waiting.size());
        Field events = waiting.get(0).getClass().getDeclaredField("events");
        events.setAccessible(true);
        assertEquals(4, ((List<?>) events.get(waiting.get(0))).size());
    }
}
