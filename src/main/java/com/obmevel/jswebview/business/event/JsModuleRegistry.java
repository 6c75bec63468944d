/*
 * Registers, via the DartsRegister annotation, a JsModuleProvider whose module list starts empty
 * and is returned as the live list itself, so any change a caller makes alters the registry's
 * list.
 */
package com.obmevel.jswebview.business.event;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.jswebview.business.module.JsModuleProvider;
import com.obmevel.jswebview.web.js.module.JsModule;
import com.yy.android.sniper.annotation.sneak.DartsRegister;

import java.util.ArrayList;
import java.util.List;

@DartsRegister(dependent = JsModuleProvider.class)
public class JsModuleRegistry extends AbstractBaseCore implements JsModuleProvider {

    List<JsModule> modules = new ArrayList<>();

    @Override
    public List<JsModule> getJsModules() {
        return modules;
    }
}
