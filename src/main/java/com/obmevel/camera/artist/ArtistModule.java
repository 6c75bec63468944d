/*
 * Registers the module with the core client manager and initializes the artist protocol on
 * construction. Entertainment events are wired through an RxEventBinder. onEventBind lazily
 * creates that binder and binds this module, so bus events reach onEvent. onEventUnBind releases
 * the binder's subscriptions. The module also holds a fixed two-entry tab list.
 */
package com.obmevel.camera.artist;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.garvato.core.ent.event.EntertainmentEvent;

import java.util.ArrayList;
import java.util.List;

@DartsRegister(dependent = ArtistCallback.class)
public class ArtistModule extends AbstractBaseCore implements ArtistCallback, EventCompat {

    private EventBinder eventBinder;
    /**
     * Double-brace initialization builds an anonymous ArrayList subclass whose initializer adds
     * the two tabs, with ids 1 and 2, both of type 1 and with null descriptions.
     */
    private List<ArtistTab> tabs = new ArrayList<ArtistTab>(){
        {
            add(new ArtistTab(1,"作品",1, null));
            add(new ArtistTab(2,"资料",1, null));
        }
    };

    public ArtistModule() {
        CoreManagerBase.addClient(this);
        ArtistProtocol.init();

    }
    @BusEvent
    public void onEvent(EntertainmentEvent event) {

    }

    @Override
    public void onEventBind() {
        // The binder is created only on the first bind and reused afterwards, so repeated bind and
        // unbind cycles share one RxEventBinder.
        if (eventBinder == null) {
            eventBinder = new RxEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind does nothing, because the binder is still null.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
