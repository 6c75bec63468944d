/*
 * Routes Lua events to typed template callbacks. onEvent compares the numeric code already read
 * into the LuaEvent, then parses the same raw JSON a second time into the payload class for that
 * code and passes it to the subclass. Codes other than init, update and destroy produce no
 * callback.
 */
package com.obmevel.camera.main.camera.record.lua.uitemplate;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.camera.record.lua.LuaEvent;
import com.obmevel.camera.main.camera.record.lua.LuaEventListener;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public abstract class LuaUITemplateListener implements LuaEventListener {

    @Override
    public void onEvent(String eventJson, LuaEvent eventInfo) {

        // The branches exclude one another, so one event triggers at most one callback.
        if (eventInfo.event == LuaUITemplateEvent.TEMPLATE_INIT)
            onTemplateInit(JsonUtils.fromJson(eventJson, LuaUITemplateEvent.TemplateInit.class));
        else if (eventInfo.event == LuaUITemplateEvent.TEMPLATE_UPDATE)
            onTemplateUpdate(JsonUtils.fromJson(eventJson, LuaUITemplateEvent.TemplateUpdate.class));
        else if (eventInfo.event == LuaUITemplateEvent.TEMPLATE_DESTROY)
            onTemplateDestroy(JsonUtils.fromJson(eventJson, LuaUITemplateEvent.TemplateDestroy.class));
    }

    protected abstract void onTemplateInit(LuaUITemplateEvent.TemplateInit templateInit);

    protected abstract void onTemplateUpdate(LuaUITemplateEvent.TemplateUpdate templateUpdate);

    protected abstract void onTemplateDestroy(LuaUITemplateEvent.TemplateDestroy templateDestroy);
}
