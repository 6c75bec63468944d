package com.obmevel.baseapi.callbacks;

import com.obmevel.baseapi.core.CoreMarker;

/** 功能: 定义APP的退出事件监听 **/
public interface AppExitListener extends CoreMarker {

    /**
     * APP退出时的行为.
     * 
     * 不要在这里面去处理耗时操作！！！！
     */
    void onAppExit();
}
