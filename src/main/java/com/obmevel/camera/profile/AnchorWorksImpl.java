/*
 * Handles the anchor works query response from the event bus and turns it into PluginBus events.
 * RxEventBinder, created by onEventBind, forwards each AnchorWorksEvent to onAnchorWorksResponse.
 * That method keeps only packets of this service and the V2 response type, stores paging values
 * per workCount and builds a WorksInfo list. A non-empty list is posted as ProfileListPage; a
 * failed result or an empty list is posted as Timestamp when sendEmptyEvent is true.
 */
package com.obmevel.camera.profile;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.basesdk.PluginBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.camera.profile.event.ProfileListPage;
import com.obmevel.camera.profile.event.Timestamp;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.event.AnchorWorksEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作品协议的实现
 */
@DartsRegister(dependent = WorksCallback.class)
public class AnchorWorksImpl extends AbstractBaseCore implements WorksCallback, EventCompat {

    private EventBinder eventBinder;
    /**
     * The three maps are filled together on each successful response, each keyed by that
     * response's workCount.
     */
    private Map<Uint32, Uint32> anchorCounts = new HashMap<>();
    private Map<Uint32, Uint32> anchorTotals = new HashMap<>();
    private Map<Uint32, Uint32> anchorPages = new HashMap<>();

    private Boolean sendEmptyEvent = true;

    /**
     * Registering with CoreManagerBase and initializing the protocols both happen on construction,
     * before any event is bound.
     */
    public AnchorWorksImpl() {
        CoreManagerBase.addClient(this);
        AnchorWorksProtocols.init();
    }

    @BusEvent
    public void onAnchorWorksResponse(AnchorWorksEvent event) {

        ProtocolType packet = event.getProtocol();
        // Packets of other services are ignored here, and other response types of this service are
        // ignored below.
        if (!packet.getMaxType().equals(AnchorWorksProtocols.ServiceTypes.serviceType)) {
            return;
        }

        if (packet.getMinType().equals(AnchorWorksProtocols.QueryAnchorArtisticWorksV2Rsp.minType)) {
            AnchorWorksProtocols.QueryAnchorArtisticWorksV2Rsp rsp = (AnchorWorksProtocols.QueryAnchorArtisticWorksV2Rsp) packet;


            // The level check keeps the log string from being built when debug output is off.
            if (!MLog.isLogLevelAboveDebug())
                MLog.debug("AnchorWorksImpl", "PQueryAnchorArtisticWorksV2Rsp Get result = " + rsp.resultCode);

            // 判断是否成功

            if (rsp.resultCode.intValue() != 0) {//返回非0的失败
                MLog.info("AnchorWorksImpl", "AnchorArtisticWorks Get Failure,Error,Result = " + rsp.resultCode);
                // A nonzero result code still notifies listeners with a Timestamp carrying
                // workCount, and it skips the map updates and parsing.
                if (sendEmptyEvent) {
                    PluginBus.INSTANCE.get().post(new Timestamp(rsp.workCount.longValue()));
                }
                return;
            }
            //初始化Map信息
            anchorCounts.put(rsp.workCount, rsp.pageIndex);
            // Together with the line above, this stores pageIndex, pageSize and cursor under
            // workCount; a repeated workCount overwrites the earlier values.
            anchorTotals.put(rsp.workCount, rsp.pageSize);
            anchorPages.put(rsp.workCount, rsp.cursor);

            List<WorksInfo> list = new ArrayList<WorksInfo>();
            for (Map<String, String> entry : rsp.works) {// 返回作品列表
                String typeStr = entry.get("type");

                // An entry without a type is skipped, and the rest of the response is still handled.
                if (typeStr == null) {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug("AnchorWorksImpl", "AnchorArtisticWorksV2Rsp Type is Failure,Type = " + typeStr);
                    }
                    continue;
                }
                // Example: entries typed "0", "2" and "5" yield a RePlayWorksInfo and a
                // SmallVideoWorksInfo, while "5" is only logged, so the list has two items.
                if (typeStr.equals("0")) {
                    list.add(RePlayWorksInfo.fromMap(entry));
                } else if (typeStr.equals("1") || typeStr.equals("2")) {
                    list.add(SmallVideoWorksInfo.fromMap(entry));
                } else {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug("AnchorWorksImpl", "AnchorArtisticWorksV2Rsp,Ohter Type = " + typeStr);
                    }
                }
            }

            if (list.size() > 0) {
                PluginBus.INSTANCE.get().post(new ProfileListPage(rsp.workCount.longValue(), list, rsp.cursor.intValue()));
            } else {

                MLog.info("AnchorWorksImpl", "PQueryAnchorArtisticWorksV2Rsp works size = " + list.size());
                // Reached when no entry had a known type, which includes an empty works list.
                if (sendEmptyEvent) {
                    PluginBus.INSTANCE.get().post(new Timestamp(rsp.workCount.longValue()));
                }
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused, so binding again after an unbind works on the
        // same binder.
        if (eventBinder == null) {
            eventBinder = new RxEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
