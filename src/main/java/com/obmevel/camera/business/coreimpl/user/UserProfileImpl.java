/*
 * Core user-profile component that registers itself with CoreManagerBase when constructed. It
 * receives login, logout and kick-off events through a lazily created UserEventBinder. onEventBind
 * and onEventUnBind delegate to that binder, and the same instance is reused across bind cycles.
 * Logout and kick-off both log the current loginPhoneBindState and then reset it to false; the
 * login handler does nothing.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.user.EntUserInfo;
import com.obmevel.baseapi.user.ExtendedUserEvents;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.garvato.core.ent.event.EntertainmentEvent;
import com.garvato.core.ent.event.KickOffEvent;
import com.garvato.core.ent.event.LogoutEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;

/**
 * see {@link com.obmevel.baseapi.user.ExtendedUserEvents}
 */
@DartsRegister(dependent = ExtendedUserEvents.class)
public class UserProfileImpl extends AbstractBaseCore implements ExtendedUserEvents, EventCompat {

    /**
     * Created on the first bind and kept afterward, so later binds reuse the same binder and its
     * guard flag.
     */
    private EventBinder eventBinder;

    /** 个人信息列表 */
    private ArrayList<EntUserInfo> userInfoList = new ArrayList<>(20);

    /** 手机号是否绑定:true-绑定，false-未绑定 , 默认未绑定*/
    private boolean loginPhoneBindState = false;


    public UserProfileImpl(){
        CoreManagerBase.addClient(this);
    }

    @Override
    public void onEventBind() {
        if (this.eventBinder == null) {
            this.eventBinder = new UserEventBinder<>();
        }
        this.eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind finds no binder and does nothing.
        if (this.eventBinder != null) {
            this.eventBinder.unBindEvent();
        }
    }

    @BusEvent()
    public void onLoginStateEvent(EntertainmentEvent event) {

    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {

        MLog.info("ProfileImpl", "onLogout loginPhoneBindState:" + loginPhoneBindState);
        // Returns the flag to its default unbound state, so the next account starts as not bound.
        loginPhoneBindState = false;
    }

    @BusEvent(sync = true)
    public void onKickOff(KickOffEvent event) {

        event.getMobile();
        event.getCode();
        MLog.info("ProfileImpl", "onKickOff loginPhoneBindState:" + loginPhoneBindState);
        // Kick-off clears the flag just as logout does.
        loginPhoneBindState = false;
    }


}
