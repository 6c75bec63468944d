/*
 * Turns incoming protocol messages into report results on the RxBus. onEventBind creates one
 * SubscriptionBinder on first use and binds this object, after which each ProtocolEvent on the bus
 * reaches onProtocolEvent. Messages whose max and min types match the report response are cast and
 * reposted as a ReportEvent carrying the result code and extras. onEventUnBind releases the
 * subscription but keeps the binder, so a later bind reuses it.
 */
package com.obmevel.jswebview.business.event;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.baseapi.stats.StatisticsReporter;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.jswebview.business.model.ProtocolEvent;
import com.obmevel.jswebview.business.model.ReportEvent;
import com.obmevel.jswebview.business.protocol.ReportProtocol;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

@DartsRegister(dependent = StatisticsReporter.class)
public class ReportCoreImpl extends AbstractBaseCore implements StatisticsReporter, EventCompat {
    private EventBinder eventBinder;

    /**
     * Registration with CoreManagerBase and the protocol init call happen once per instance, at
     * construction, before any event binding.
     */
    public ReportCoreImpl() {
        CoreManagerBase.addClient(this);
        ReportProtocol.init();
    }

    @Override
    public void reportEvent(int action, long hostId, int eventId, long mayBeNode, String gid, String trid, String parentGid, Map<String, String> map) {
        MLog.error("ReportCoreImpl", "sendReport not impl");
    }

    @BusEvent
    public void onProtocolEvent(final ProtocolEvent protocolEvent) {
        ProtocolType protocolType = protocolEvent.getProtocol();
        // Both the service id and the response min type must match before the cast below; a
        // request message shares the same service id but has min type 1, and casting it to
        // ReportResponse would throw ClassCastException.
        if (ReportProtocol.ServiceIds.serviceId.equals(protocolType.getMaxType()) && ReportProtocol.ReportResponse.minType.equals(protocolType.getMinType())) {
            postReport((ReportProtocol.ReportResponse) protocolType);
        }
    }

    private void postReport(ReportProtocol.ReportResponse reportResponse) {
        int resultCode = reportResponse.resultCode;
        RxBus.getDefault().post(new ReportEvent(resultCode, reportResponse.extras));
    }

    @Override
    public void onEventBind() {
        // The binder is created only on the first bind and reused across bind and unbind cycles;
        // the binder's own flag turns a repeated bind without an unbind into a no-op.
        if (eventBinder == null) eventBinder = new SubscriptionBinder<>();
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}
