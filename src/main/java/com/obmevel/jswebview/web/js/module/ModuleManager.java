/*
 * Keeps JsModules in a map keyed by their getName value, so lookup and unregistering go by
 * namespace; unregistering or destroying also calls release on the modules removed.
 */
package com.obmevel.jswebview.web.js.module;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:JsModule的管理者
 */
public class ModuleManager implements ModuleRegistry {
    private Map<String, JsModule> modules;//Map<name, jsModule>

    public ModuleManager() {
        modules = new HashMap<String, JsModule>();
    }

    public void register(JsModule module) {
        String name = module.getName();
        if (name != null && name.length() > 0) {
            // A module whose name is already present replaces the old entry without release being
            // called on the old one.
            modules.put(name, module);
        } else {
            MLog.warn("ApiModuleManager", "invalid module name, skip mapping.");
        }
    }

    public void unregister(JsModule module) {
        modules.remove(module.getName());
        module.release();
    }

    /**
     * 通过jsModule的name取消注册
     *
     * @param name
     */
    public void unregisterByName(String name) {
        JsModule module = modules.get(name);
        if (module != null) {
            unregister(module);
        }
    }

    public JsModule getModule(String name) {
        return modules.get(name);
    }

    /**
     * 注销所有的JsModule
     */
    public void destroyAll() {
        // Releases each module before the map is cleared, so none remain registered afterwards.
        for (Map.Entry<String, JsModule> entry : modules.entrySet()) {
            entry.getValue().release();
        }
        modules.clear();
    }


}
