/*
 * Sends like-related requests through sendEntRequest and turns the matching responses into bus
 * events. The requests cover adding, cancelling, checking and counting likes, an unlimited add,
 * and cancelling a like on a tiny-video comment. Responses come in via onReceive and errors via
 * onError. Both are reached only after onEventBind has made the binder subscribe to RxBus.
 * onReceive picks a branch first by protocol max type and then by min type. onError forwards only
 * the errors of comment-like cancel requests to PluginBus. The static time field records when the
 * last add, cancel or unlimited-add request was built.
 */
package com.obmevel.camera.data.core;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.basesdk.PluginBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.event.AddLikeEvent;
import com.obmevel.camera.event.ExtendedParams;
import com.obmevel.camera.event.IsLikedEvent;
import com.obmevel.camera.event.EntErrorHolder;
import com.obmevel.camera.event.TinyVideoCancelCommentLikeEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.events.EntErrorEvent;
import com.garvato.core.ent.events.EntResponseEvent;

@DartsRegister(dependent = ILikeCore.class)
public class LikeCoreImpl extends AbstractBaseCore implements ILikeCore, EventCompat {

    public static final String TAG = "LikeCoreImpl";

    /**
     * Static, so it is shared by every instance. It is written just before the add, cancel and
     * unlimited-add requests are built, and here it is only read in their log lines.
     */
    public static long time;

    public LikeCoreImpl() {
        // Registers this object with CoreManagerBase and calls LikeProtocol.registerProtocols each
        // time an instance is created.
        CoreManagerBase.addClient(this);
        LikeProtocol.registerProtocols();
    }

    @Override
    public void addLike(long sid, long resType) {
        time = System.currentTimeMillis();
        LikeProtocol.AddLikeReq addLikeReq = new LikeProtocol.AddLikeReq();
        try {
            // Each device value is looked up twice, once for the blank check and once to store it;
            // a blank value is stored as an empty string.
            addLikeReq.extendInfo.put("device_imei", BlankUtil.isBlank(TelephonyUtils.getImei(getContext()))
                    ? "" : TelephonyUtils.getImei(getContext()));
            addLikeReq.extendInfo.put("device_mac", BlankUtil.isBlank(NetworkUtils.getWifiMacAddr(getContext()))
                    ? "" : NetworkUtils.getWifiMacAddr(getContext()));
        } catch (Throwable e) {
            MLog.error(TAG, "addLike error! " + e);
        }
        // The long ids are wrapped in the protocol's Int64 and Uint32 types before sending.
        addLikeReq.resId = new Int64(sid);
        addLikeReq.resType = new Uint32(resType);
        this.sendEntRequest(addLikeReq);
        MLog.info(TAG, "addLike:resId=%d,resType=%d,time=%d", sid, resType, time);
    }

    @Override
    public void cancelLike(long sid) {
        time = System.currentTimeMillis();
        LikeProtocol.CancelLikeReq cancelLikeReq = new LikeProtocol.CancelLikeReq();
        try {
            cancelLikeReq.extendInfo.put("device_imei", BlankUtil.isBlank(TelephonyUtils.getImei(getContext()))
                    ? "" : TelephonyUtils.getImei(getContext()));
            cancelLikeReq.extendInfo.put("device_mac", BlankUtil.isBlank(NetworkUtils.getWifiMacAddr(getContext()))
                    ? "" : NetworkUtils.getWifiMacAddr(getContext()));
        } catch (Throwable e) {
            MLog.error(TAG, "addLike error! " + e);
        }
        // Unlike addLike, the cancel request carries only resId and no resType.
        cancelLikeReq.resId = new Int64(sid);

        this.sendEntRequest(cancelLikeReq);
        MLog.info(TAG, "cancelLike:resId=%d,time=%d", sid, time);
    }


    @Override
    public void isLike(long uid, long resId, long resType) {
        // No device info is attached and time is not updated for this query.
        LikeProtocol.IsLikedReq isLikedReq = new LikeProtocol.IsLikedReq();
        isLikedReq.uid = new Uint32(uid);
        isLikedReq.resId = new Int64(resId);
        isLikedReq.resType = new Uint32(resType);

        this.sendEntRequest(isLikedReq);
        MLog.info(TAG, "isLike:uid=%d,resId=%d,resType=%d", uid, resId, resType);
    }

    @Override
    public void queryLikedCount(long uid, long resId) {
        LikeProtocol.QueryLikedCountReq queryLikedCountReq = new LikeProtocol.QueryLikedCountReq();
        queryLikedCountReq.resId = new Int64(uid);
        queryLikedCountReq.resType = new Uint32(resId);

        this.sendEntRequest(queryLikedCountReq);
        MLog.info(TAG, "QueryLikedCount:resId=%d,resType=%d", uid, resId);
    }

    @Override
    public void addUnlimitLike(long resId, long resType) {
        time = System.currentTimeMillis();
        LikeProtocol.AddUnlimitLikeReq addLikeReq = new LikeProtocol.AddUnlimitLikeReq();
        try {
            addLikeReq.extendInfo.put("device_imei", BlankUtil.isBlank(TelephonyUtils.getImei(getContext()))
                    ? "" : TelephonyUtils.getImei(getContext()));
            addLikeReq.extendInfo.put("device_mac", BlankUtil.isBlank(NetworkUtils.getWifiMacAddr(getContext()))
                    ? "" : NetworkUtils.getWifiMacAddr(getContext()));
        } catch (Throwable e) {
            MLog.error(TAG, "addLike error! " + e);
        }
        addLikeReq.resId = new Int64(resId);
        // The second argument, though named resType, is sent as totalNum; this request has no
        // resType field set here.
        addLikeReq.totalNum = new Uint32(resType);
        this.sendEntRequest(addLikeReq);
        MLog.info(TAG, "addLike:resId=%d,resType=%d,time=%d", resId, resType, time);
    }

    @Override
    public void cancelTinyVideoCommentLike(long tid, long cid) {
        // Sends only the resource and comment ids. time is not touched and no device info is
        // attached.
        MLog.info(TAG, "[cancelTinyVideoCommentLike] resId=" + tid + ", commentId=" + cid);
        final LikeProtocol.PTinyVideoCancelCommentLikeReq cancelCommentLikeReq = new LikeProtocol.PTinyVideoCancelCommentLikeReq();
        cancelCommentLikeReq.resId = new Int64(tid);
        cancelCommentLikeReq.commentId = new Int64(cid);
        this.sendEntRequest(cancelCommentLikeReq);
    }

    @BusEvent
    public void onReceive(EntResponseEvent event) {
        ProtocolType entProtocol = event.getProtocol();
        // Checks the MsgMaxType constant. A second, separate check against JAVAMsgMaxType follows,
        // and both match min types against MsgMinType constants.
        if (entProtocol.getMaxType().equals(LikeProtocol.MsgMaxType.MSG_MAX_MOBILE_USERINFO)) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onReceive-->  entProtocol=" + entProtocol);
            }

            if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_ADD_LIKE_RSP)) {
                LikeProtocol.AddLikeRsp addLikeRsp = (LikeProtocol.AddLikeRsp) entProtocol;
                // A result of exactly 0 counts as success and anything else as failure, e.g.
                // result 3 posts AddLikeEvent with isSuccess false.
                boolean isSuccess = addLikeRsp.result.intValue() == 0;
                RxBus.getDefault().post(new AddLikeEvent(isSuccess, addLikeRsp.isShared(), addLikeRsp.isComment(), addLikeRsp.extendInfo, addLikeRsp.resId.longValue()));
                MLog.info(TAG, "onReceive-->SHENQU_ADD_LIKE_RSP");
            } else if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_CANCEL_LIKE_RSP)) {
                LikeProtocol.CancelLikeRsp cancelLikeRsp = (LikeProtocol.CancelLikeRsp) entProtocol;
                boolean isSuccess = cancelLikeRsp.result.intValue() == 0;
                // Cancel outcomes are posted as ExtendedParams carrying the success flag,
                // extendInfo and resId.
                RxBus.getDefault().post(new ExtendedParams(isSuccess, cancelLikeRsp.extendInfo, cancelLikeRsp.resId.longValue()));
                MLog.info(TAG, "onReceive-->SHENQU_ADD_LIKE_RSP");
            } else if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_ISLIKED_RSP)) {
                LikeProtocol.IsLikedRsp isLikedRsp = (LikeProtocol.IsLikedRsp) entProtocol;

                // Only the value 1 means liked, so 0 or 2 both post isLiked false. The raw result
                // is passed along unchanged.
                boolean isLiked = isLikedRsp.isLiked.intValue() == 1;
                RxBus.getDefault().post(new IsLikedEvent(isLiked, isLikedRsp.result.longValue(), isLikedRsp.resId.longValue(), isLikedRsp.uid.longValue()));
                MLog.info(TAG, "onReceive-->SHENQU_ISLIKED_RSP");
            } else if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_LIKED_COUNT_RSP)) {
                LikeProtocol.QueryLikedCountRsp queryLikedCountRsp = (LikeProtocol.QueryLikedCountRsp) entProtocol;
                // The count response is cast and logged only; no event is posted for it.
                MLog.info(TAG, "onReceive-->SHENQU_LIKED_COUNT_RSP");
            } else if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_ADD_UNLIMIT_LIKE_RSP)) {
                LikeProtocol.AddUnlimitLikeRsp rsp = (LikeProtocol.AddUnlimitLikeRsp) entProtocol;
                // The unlimited-add result is only logged; no event is posted.
                MLog.info(TAG, "onReceive-->SHENQU_ADD_UNLIMIT_LIKE_RSP result = " + rsp.result.intValue());
            } else if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.TINYVIDEO_COMMENT_CANCEL_LIKE_RSP)) {
                final LikeProtocol.PTinyVideoCancelCommentLikeRsp cancelCommentLikeRsp = (LikeProtocol.PTinyVideoCancelCommentLikeRsp) entProtocol;
                MLog.info(TAG, "onReceive-->TINYVIDEO_COMMENT_CANCEL_LIKE_RSP result = " + cancelCommentLikeRsp.result.intValue());
                // Unlike the add and cancel branches, the raw int result is passed on rather than
                // reduced to a boolean.
                RxBus.getDefault().post(new TinyVideoCancelCommentLikeEvent(cancelCommentLikeRsp.result.intValue(),
                        cancelCommentLikeRsp.resId.longValue(), cancelCommentLikeRsp.commentId.longValue(),
                        cancelCommentLikeRsp.uid.intValue(), cancelCommentLikeRsp.extendInfo));
            }
        }

        // This block handles only the add, cancel and is-liked responses; count, unlimited-add and
        // comment-cancel responses under this max type are ignored.
        if (entProtocol.getMaxType().equals(LikeProtocol.JAVAMsgMaxType.MSG_MAX_MOBILE_USERINFO)) {
            if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_ADD_LIKE_RSP)) {
                LikeProtocol.AddLikeRsp addLikeRsp = (LikeProtocol.AddLikeRsp) entProtocol;
                boolean isSuccess = addLikeRsp.result.intValue() == 0;
                RxBus.getDefault().post(new AddLikeEvent(isSuccess, addLikeRsp.isShared(), addLikeRsp.isComment(), addLikeRsp.extendInfo, addLikeRsp.resId.longValue()));
                MLog.info(TAG, "onReceive-->SHENQU_ADD_LIKE_RSP");
            } else if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_CANCEL_LIKE_RSP)) {
                LikeProtocol.CancelLikeRsp cancelLikeRsp = (LikeProtocol.CancelLikeRsp) entProtocol;
                boolean isSuccess = cancelLikeRsp.result.intValue() == 0;
                RxBus.getDefault().post(new ExtendedParams(isSuccess, cancelLikeRsp.extendInfo, cancelLikeRsp.resId.longValue()));
                MLog.info(TAG, "onReceive-->SHENQU_ADD_LIKE_RSP");
            } else if (entProtocol.getMinType().equals(LikeProtocol.MsgMinType.SHENQU_ISLIKED_RSP)) {
                LikeProtocol.IsLikedRsp isLikedRsp = (LikeProtocol.IsLikedRsp) entProtocol;
                boolean isLiked = isLikedRsp.isLiked.intValue() == 1;
                RxBus.getDefault().post(new IsLikedEvent(isLiked, isLikedRsp.result.longValue(), isLikedRsp.resId.longValue(), isLikedRsp.uid.longValue()));
                MLog.info(TAG, "onReceive-->SHENQU_ISLIKED_RSP");
            }
        }
    }

    /**
     * Runs synchronously, as registered by the binder.
     */
    @BusEvent(sync = true)
    public void onError(EntErrorEvent event) {
        ProtocolType entProtocol = event.getProtocol();
        EntError entError = event.getError();

        if (entProtocol.getMaxType().equals(LikeProtocol.MsgMaxType.MSG_MAX_MOBILE_USERINFO)) {
            // Matches against the request class's sMinType. Errors for every other like request
            // are dropped without logging.
            if (entProtocol.getMinType().equals(LikeProtocol.PTinyVideoCancelCommentLikeReq.sMinType)) {
                PluginBus.INSTANCE.get().post(new EntErrorHolder(entError));
            }
        }
    }

    /**
     * Created on first bind and then reused, so the binder's own guard blocks a second
     * subscription on repeated onEventBind calls.
     */
    private EventBinder mLikeCoreImplSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mLikeCoreImplSniperEventBinder == null) {
            mLikeCoreImplSniperEventBinder = new LikeCoreImpl$$EventBinder<LikeCoreImpl>();
        }
        mLikeCoreImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind does nothing, since no binder exists yet.
        if (mLikeCoreImplSniperEventBinder != null) {
            mLikeCoreImplSniperEventBinder.unBindEvent();
        }
    }
}
