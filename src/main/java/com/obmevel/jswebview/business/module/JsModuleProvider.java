/*
 * Core-marker interface for a component that supplies the list of JsModule objects.
 */
package com.obmevel.jswebview.business.module;

import com.obmevel.baseapi.core.CoreMarker;
import com.obmevel.jswebview.web.js.module.JsModule;

import java.util.List;

public interface JsModuleProvider extends CoreMarker {
    List<JsModule> getJsModules();
}
