// Stand-in for the YY SDK's JavaScript API module registry: modules by name.
package com.yy.mobile.util.javascript.apiModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiModuleManager {
    private final Map<String, IApiModule> modules = new ConcurrentHashMap<>();

    public void addModule(IApiModule module) {
        if (module != null && module.moduleName() != null) {
            modules.put(module.moduleName(), module);
        }
    }

    public IApiModule getModule(String name) {
        return name == null ? null : modules.get(name);
    }

    public void removeModuleByName(String name) {
        if (name != null) {
            IApiModule m = modules.remove(name);
            if (m != null) {
                m.release();
            }
        }
    }

    public void release() {
        for (IApiModule m : modules.values()) {
            m.release();
        }
        modules.clear();
    }
}
