package com.obmevel.camera.main.camera.capture.component;

/**
 * 每个component都可以有自己单独的api，其他component通过manager按key获取后使用
 */

public interface ComponentApi {
}
