package com.obmevel.jswebview.web.js.module;

/**
 * Description:模块管理接口
 */

public interface ModuleRegistry {

}
