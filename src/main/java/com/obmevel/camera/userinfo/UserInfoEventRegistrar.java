/*
 * Core registered through DartsRegister with UserInfoListener as its dependent, implementing
 * EventCompat with bind and unbind hooks that do nothing.
 */
package com.obmevel.camera.userinfo;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;

@DartsRegister(dependent = UserInfoListener.class)
public class UserInfoEventRegistrar extends AbstractBaseCore implements UserInfoListener, EventCompat {

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
