/*
 * Implements the favorite tiny-video operations: add, paged query, count and delete. Each builds a
 * FavoriteVideoProtocol request, fills its fields with unsigned wrappers, and returns whatever
 * sendEntRequest gives back. The constructor registers the protocols and adds this core as a
 * client before any request can be sent. Bus events arrive through the generated binder, which
 * onEventBind creates lazily and onEventUnBind detaches. onError turns one specific failed request
 * type into a FavorTinyVideoQueryErrorEvent.
 */
package com.obmevel.camera.data.core;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.camera.events.core.FavorTinyVideoQueryErrorEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.event.EntErrorEvent;
import com.garvato.core.ent.event.EntertainmentEvent;

import java.util.List;

@DartsRegister(dependent = IFavoriteVideoCore.class)
public class FavoriteVideoCoreImpl extends AbstractBaseCore implements IFavoriteVideoCore, EventCompat {

    private static final String TAG = "FavoriteVideoCoreImpl";

    @Override
    public String addMyFavorTinyVideo(long resid) {
        MLog.info(TAG, "[addMyFavorTinyVideo]");
        FavoriteVideoProtocol.PAddMyFavorTinyVideoReq req = new FavoriteVideoProtocol.PAddMyFavorTinyVideoReq();
        req.resid = new Uint64(resid);
        return sendEntRequest(req);
    }

    @Override
    public String queryMyFavorTinyVideo(long anchorUid, int pageIndex, int pageSize) {
        MLog.info(TAG, "[queryMyFavorTinyVideo] pageIndex=" + pageIndex + ", pageSize=" + pageSize);
        FavoriteVideoProtocol.PQueryMyFavorTinyVideoReq req = new FavoriteVideoProtocol.PQueryMyFavorTinyVideoReq();
        req.pageIndex = new Uint32(pageIndex);
        req.pageSize = new Uint32(pageSize);
        // A zero or negative anchorUid leaves anchoruid out of extendInfo, so the request carries
        // only paging.
        if (anchorUid > 0) {
            req.extendInfo.put("anchoruid", String.valueOf(anchorUid));
        }
        return sendEntRequest(req);
    }

    @Override
    public String queryFavorTinyVideoCount(long anchorUid){
        FavoriteVideoProtocol.PQueryMyFavorTinyVideoCountReq req = new FavoriteVideoProtocol.PQueryMyFavorTinyVideoCountReq();
        req.anchorUid = new Uint32(anchorUid);
        return sendEntRequest(req);
    }

    @Override
    public String delMyFavorTinyVideo(List<Uint64> resids) {
        MLog.info(TAG, "[delMyFavorTinyVideo] resids=" + resids);
        FavoriteVideoProtocol.PDelMyFavorTinyVideoReq req = new FavoriteVideoProtocol.PDelMyFavorTinyVideoReq();
        // The caller's list is assigned directly to the request rather than copied.
        req.resids = resids;
        return sendEntRequest(req);
    }

    @BusEvent
    public void onReceive(EntertainmentEvent event) {
    }

    // Posts an error event when the favorite video query request fails.
    @BusEvent
    public void onError(EntErrorEvent event) {
        // The event is posted only when both the max type and the query min type match; every
        // other protocol error is ignored here.
        ProtocolType protocolType = event.getProtocolType();
        if (protocolType.getMaxType().equals(FavoriteVideoProtocol.MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO)) {
            if (protocolType.getMinType().equals(FavoriteVideoProtocol.MsgMinType.QUERY_MY_FAVOR_TINY_VIDEO_REQ)) {
                RxBus.getDefault().post(new FavorTinyVideoQueryErrorEvent());
            }
        }
    }

    /**
     * Protocol registration happens in the constructor, so it is in place before any request
     * method can run on this instance.
     */
    public FavoriteVideoCoreImpl() {
        FavoriteVideoProtocol.registerProtocols();
        CoreManagerBase.addClient(this);
    }


    /**
     * Created on first bind and then reused, so its own AtomicBoolean decides whether a repeated
     * bind actually subscribes again.
     */
    private EventBinder mFavoriteVideoCoreImplSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mFavoriteVideoCoreImplSniperEventBinder == null) {
            mFavoriteVideoCoreImplSniperEventBinder = new FavoriteVideoCoreImpl$$EventBinder();
        }
        mFavoriteVideoCoreImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind finds no binder and does nothing.
        if (mFavoriteVideoCoreImplSniperEventBinder != null) {
            mFavoriteVideoCoreImplSniperEventBinder.unBindEvent();
        }
    }

}
